/*
 * Shows a special topic with its introduction and, below it, the content of the column the topic
 * is tied to. One GET using "personSpecialId" returns the detail. The callback sets the title and
 * intro, then asks PageUtils for a fragment built from the column id and column number and places
 * it in the content container. It uses the same layout and detail bean as DissertationActivity but
 * keeps the intro view visible.
 */
package com.galravio.module_service;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_service.bean.DissertationBean;

import java.util.HashMap;

/**
 * 新闻专题 / 课程专题（webSrcType 23、24）：按 personSpecialId 取专题详情（UrlConstant.SPECIAL_DETAIL），
 * 显示标题、简介，专题所挂栏目的稿件列表放在下面。
 */
@Route(path = "/module_service/NewsFeatureDetailActivity")
public class NewsFeatureDetailActivity extends BaseAppCompatActivity {

    private TextView special_title;
    private TextView special_intro;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_special_detail;
    }

    @Override
    protected void initView() {
        ImageView back = findViewById(R.id.special_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        special_title = findViewById(R.id.special_title);
        special_intro = findViewById(R.id.special_intro);

        HashMap<String, String> params = new HashMap<>();
        params.put("webSpId", getIntent().getStringExtra("personSpecialId"));
        BaseServiceImp.getInstance().doGet(UrlConstant.SPECIAL_DETAIL, params, new OnLoadListener<DissertationBean>() {
            @Override
            public void success(DissertationBean bean) {
                // Nothing is updated once the activity is finishing, so no views or fragments are
                // touched after the user has left.
                if (bean == null || bean.getData() == null || isFinishing()) {
                    return;
                }
                DissertationBean.DataBean data = bean.getData();
                // The title falls back to the name when it is null or empty.
                special_title.setText(TextUtils.isEmpty(data.getWebSpTitle()) ? data.getWebSpName() : data.getWebSpTitle());
                special_intro.setText(data.getWebSpIntro());
                // Without a column id, only the title and intro are shown.
                if (!TextUtils.isEmpty(data.getWebColId())) {
                    // The remaining arguments are passed as zeros, empty strings and an empty
                    // array.
                    Fragment fragment = PageUtils.getInstance().getComponentViewFragment(data.getWebColId(), data.getWebColNum(), 0, 0, "", "", new String[0]);
                    // When PageUtils returns null, the content area simply stays empty.
                    if (fragment != null) {
                        // commitAllowingStateLoss lets the replace go through even if the response
                        // arrives after the state was saved.
                        getSupportFragmentManager().beginTransaction().replace(R.id.special_content, fragment).commitAllowingStateLoss();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // A null error is skipped, so no toast appears.
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
            }
        }, DissertationBean.class);
    }
}
