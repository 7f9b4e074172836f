/*
 * Lets the user write a reply to one bill, identified by the politicsId extra, and posts it as
 * webBilId together with the trimmed text. On success the screen closes; on failure it stays open
 * with the text kept, so the user can send again.
 */
package com.galravio.module_net_ask_politics.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_net_ask_politics.R;

import java.util.HashMap;

/**
 * 追加回复：对留言（extra "politicsId"，标题 "title"）写一条回复，提交后关闭；详情页回到前台时重新加载。
 */
@Route(path = "/module_net_ask_politics/WriteBackActivity")
public class WriteBackActivity extends BaseAppCompatActivity {

    /**
     * Read at each submit tap, so edits made after a failed post are included in the next one.
     */
    private EditText contentEd;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_write_back;
    }

    @Override
    protected void initView() {
        // Captured once, so every submit tap on this screen sends the same bill id.
        final String politicsId = getIntent().getStringExtra("politicsId");
        findViewById(R.id.write_back_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.write_back_title)).setText(getIntent().getStringExtra("title"));
        contentEd = findViewById(R.id.write_back_content);
        findViewById(R.id.write_back_commit).setOnClickListener(v -> {
            // Trimming first means input of only spaces or line breaks counts as empty and is
            // rejected before any request is made.
            String content = contentEd.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入回复内容");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("webBilId", politicsId);
            params.put("webRpyContent", content);
            BaseServiceImp.getInstance().doPost(UrlConstant.POLITICS_BILL_REPLY, params, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean bean) {
                    ToastUtils.show("回复成功");
                    // The screen closes only after the server confirms, so the typed reply
                    // survives a failed post.
                    finish();
                }

                @Override
                public void fail(OkHttpException error) {
                    // The screen stays open with the text intact, so the user can tap submit
                    // again.
                    ToastUtils.show(error.getEmsg());
                }
            }, CommonBean.class);
        });
    }
}
