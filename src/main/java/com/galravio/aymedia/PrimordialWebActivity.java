/*
 * Opens the page given by the "url" intent extra in a WebView, with a back control that finishes
 * the activity. The WebView client logs each navigation and lets the WebView load it itself.
 */
package com.galravio.aymedia;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class PrimordialWebActivity extends AppCompatActivity {

    /**
     * The WebView is bound in onCreate and destroyed and cleared in onDestroy, so it must not be
     * used after that.
     */
    private WebView primordialWeb_web;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("PrimordialWeb", "拦截url:" + url);
            // Returning false lets the WebView load every navigation itself, server redirects
            // included. Links are logged and followed. The first loadUrl does not pass through here.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primordial_web);

        findViewById(R.id.primordialWeb_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        primordialWeb_web = findViewById(R.id.primordialWeb_web);
        // The URL comes only from the "url" extra. The client and settings below are attached
        // after this call starts loading.
        primordialWeb_web.loadUrl(getIntent().getStringExtra("url"));
        primordialWeb_web.setWebViewClient(webViewClient);
        WebSettings webSettings = primordialWeb_web.getSettings();
        //支持JS
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //设置不显示缩放工具
        webSettings.setDisplayZoomControls(false);
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //webView的内容自适应屏幕
        webSettings.setUseWideViewPort(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView to release its resources, then drops the field so no later call can
        // reach it.
        primordialWeb_web.destroy();
        primordialWeb_web = null;
    }
}
