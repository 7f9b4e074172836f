/*
 * Starts the scanner as soon as the activity is created, then routes the scanned text: text framed
 * as SMDL|...|SMDL goes to the QR login screen with the "code" value read from the JSON between
 * the frames, and any other text opens in the web screen as its URL. The activity finishes after
 * every result, including a cancelled scan.
 */
package com.galravio.module_base.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class CaptureScanActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_SCAN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result comes back through onActivityResult under REQUEST_CODE_SCAN.
        ScanUtil.startScan(this, REQUEST_CODE_SCAN, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).create());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && data != null) {
            if (requestCode == REQUEST_CODE_SCAN) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    String result = obj.originalValue;
                    //扫码登录二维码格式为 SMDL|{json}|SMDL，其余内容按网址打开
                    if (!TextUtils.isEmpty(result) && result.startsWith("SMDL|") && result.endsWith("|SMDL")) {
                        String code = parseData(result);
                        ARouter.getInstance().build("/module_mine/QrCodeLoginActivity")
                                .withString("code", code)
                                .navigation();
                    } else {
                        // Empty scan text also lands here, since the login branch needs non-empty
                        // text.
                        ARouter.getInstance().build("/module_base/WebActivity")
                                .withString("webUrl", result)
                                .navigation();
                    }
                }
            }
            finish();
        } else {
            finish();
        }
    }

    private String parseData(String result) {
        if (result.startsWith("SMDL|") && result.endsWith("|SMDL")) {
            // The pipe is escaped because split takes a regex; for SMDL|{"code":"ab"}|SMDL the
            // middle element is the JSON, yielding "ab".
            String[] data = result.split("\\|");
            JSONObject jsonObject;
            try {
                jsonObject = JSON.parseObject(data[1]);
            } catch (RuntimeException e) {
                return "";
            }
            if (jsonObject != null && jsonObject.containsKey("code")) {
                return jsonObject.getString("code");
            }
        }
        return "";
    }
}
