/*
 * Confirms a login on the desktop side using the code from a scanned QR code. initView reads the
 * code extra. When the code is null or empty the confirm button is hidden and a rescan hint is
 * shown; otherwise a tap on confirm posts the code. Success shows a toast and closes the page.
 * Failure shows the server message and keeps the page open. Cancel closes the page in every case.
 */
package com.galravio.module_mine.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_mine.R;

import java.util.HashMap;

/**
 * 扫码登录电脑端（扫到 "SMDL|{json}|SMDL" 二维码后打开）：extra code 为二维码里的登录码，
 * 确认后提交 UrlConstant.QRCODE_LOGIN，取消则关闭。
 */
@Route(path = "/module_mine/QrCodeLoginActivity")
public class QrCodeLoginActivity extends BaseAppCompatActivity {

    /**
     * Read once in initView and sent unchanged as the code parameter.
     */
    private String code;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_qr_code_login;
    }

    @Override
    protected void initView() {
        code = getIntent().getStringExtra("code");
        TextView hint = findViewById(R.id.qrCodeLogin_hint);
        TextView confirm = findViewById(R.id.qrCodeLogin_confirm);
        if (TextUtils.isEmpty(code)) {
            hint.setText("二维码无效，请重新扫描");
            // Hiding the button is the only guard, because confirmLogin does not check the code
            // itself.
            confirm.setVisibility(View.GONE);
        } else {
            hint.setText("确认登录电脑端？");
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLogin();
            }
        });
        findViewById(R.id.qrCodeLogin_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void confirmLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        BaseServiceImp.getInstance().doPost(UrlConstant.QRCODE_LOGIN, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("登录成功");
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                // Because the page stays open, the user can tap confirm again with the same code.
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
            }
        }, CommonBean.class);
    }
}
