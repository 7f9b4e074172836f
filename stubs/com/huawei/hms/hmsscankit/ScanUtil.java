// Stand-in for Huawei HMS Scan Kit (not served by any registry here): opens the scanner screen
// for a result. The stand-in screen (ScanKitActivity) has no camera and returns
// RESULT_CANCELED, so no code is ever scanned.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {

    public static final int SUCCESS = 0;

    private ScanUtil() {
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
        return SUCCESS;
    }
}
