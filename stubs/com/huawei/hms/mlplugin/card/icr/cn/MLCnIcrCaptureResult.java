// Stand-in for Huawei ML Kit ID-card capture (not served by any registry here): a recognised
// Chinese ID card. The stand-in capture never produces one.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;

public class MLCnIcrCaptureResult {

    public String name;
    public String idNum;
    public Bitmap cardBitmap;
}
