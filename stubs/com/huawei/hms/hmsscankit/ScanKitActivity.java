// Stand-in for Huawei HMS Scan Kit (not served by any registry here): the scanner screen. There
// is no camera scanner in this build, so it closes at once with RESULT_CANCELED.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.os.Bundle;

public class ScanKitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
