// Stand-in for zxinglibrary (not served by any registry here): the QR capture screen. There is
// no camera scanner in this build, so it closes at once with RESULT_CANCELED and no
// "codedContent".
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
