/*
 * Shows a web page inside PlayWebFragment, placed in web_container; the activity owns only the
 * title bar and the back key. A non-empty ScriptsBean title from the dataBean extra fixes the
 * title. Otherwise, titles reported by the fragment through OnWebListener replace it, and the
 * fragment can also hide the whole title bar. Back first walks the WebView's history before
 * closing the page.
 */
package com.galravio.module_base.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebView;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.view.fragment.PlayWebFragment;

/**
 * 应用内网页：打开 Intent 里的 webUrl（网页和 JS 交互都在 PlayWebFragment 里）。
 * 标题先用 dataBean（稿件）的标题，没有时用网页标题；返回键先回网页上一页。
 */
@Route(path = "/module_base/WebActivity")
public class WebActivity extends BaseAppCompatActivity {

    private PlayWebFragment webFragment;
    private TextView web_title;
    private View web_title_layout;
    /**
     * Set at most once in initView and read by every onGetTitle callback afterwards.
     */
    private boolean fixedTitle = false;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        web_title_layout = findViewById(R.id.web_title_layout);
        web_title = findViewById(R.id.web_title);
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Object dataBean = getIntent().getSerializableExtra("dataBean");
        // The instanceof check skips a null extra or any other serializable type, leaving the
        // title to the page.
        if (dataBean instanceof ScriptsBean && !TextUtils.isEmpty(((ScriptsBean) dataBean).getWebSrcTitle())) {
            web_title.setText(((ScriptsBean) dataBean).getWebSrcTitle());
            fixedTitle = true;
        }

        webFragment = new PlayWebFragment();
        Bundle args = new Bundle();
        // webUrl is forwarded unchanged, even when absent.
        args.putString("webUrl", getIntent().getStringExtra("webUrl"));
        webFragment.setArguments(args);
        webFragment.setOnWebListener(new PlayWebFragment.OnWebListener() {
            @Override
            public void onGetTitle(String title) {
                // A page may report its title several times; each report is ignored while a story
                // title is fixed.
                if (!fixedTitle) {
                    web_title.setText(title);
                }
            }

            @Override
            public void onPageLoad(WebView webView) {
            }

            @Override
            public void onGetPermissions() {
            }

            @Override
            public void onShowTitle(boolean isShow) {
                // Lets the page hide the native title bar; GONE also frees its space for the web
                // content.
                web_title_layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.web_container, webFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The WebView field can still be null before the fragment has built its view, so each link
        // is checked before history is used.
        if (webFragment != null && webFragment.playWebFragment_web != null && webFragment.playWebFragment_web.canGoBack()) {
            webFragment.playWebFragment_web.goBack();
            return;
        }
        super.onBackPressed();
    }
}
