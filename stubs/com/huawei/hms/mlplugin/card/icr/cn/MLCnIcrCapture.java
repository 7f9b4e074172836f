// Stand-in for Huawei ML Kit ID-card capture (not served by any registry here). There is no
// camera recogniser in this build, so a capture reports onCanceled and recognises nothing.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.graphics.Bitmap;

public class MLCnIcrCapture {

    public interface CallBack {

        void onSuccess(MLCnIcrCaptureResult result);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }

    MLCnIcrCapture() {
    }

    public void capture(CallBack callBack, Context context) {
        callBack.onCanceled();
    }
}
