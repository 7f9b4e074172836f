/*
 * Shows a special topic whose content is only its introduction text. One GET using the
 * "personSpecialId" extra fetches the detail. The callback then sets the title and places
 * CurriculumVitaeFragment, built from the intro text, in the content container. A failed request
 * only shows a toast.
 */
package com.galravio.module_service;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_service.bean.DissertationBean;

import java.util.HashMap;

/**
 * 专题（专家文稿 / 系列论文，webSrcType 21、22）：按 personSpecialId 取专题详情（UrlConstant.SPECIAL_DETAIL），
 * 显示标题，专题简介放在文字页 CurriculumVitaeFragment 里。
 */
@Route(path = "/module_service/DissertationActivity")
public class DissertationActivity extends BaseAppCompatActivity {

    private TextView special_title;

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
        // The layout's own intro view is hidden because the intro is shown inside the fragment
        // instead.
        findViewById(R.id.special_intro).setVisibility(View.GONE);

        HashMap<String, String> params = new HashMap<>();
        // The extra is sent to the server as webSpId.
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
                // commitAllowingStateLoss lets the replace go through even if the response arrives
                // after the state was saved, though that change may be lost when the activity is
                // restored.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.special_content, CurriculumVitaeFragment.getInstance(data.getWebSpIntro()))
                        .commitAllowingStateLoss();
            }

            @Override
            public void fail(OkHttpException error) {
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
            }
        }, DissertationBean.class);
    }
}
