// Stand-in for Huawei ML Kit ID-card capture (not served by any registry here): hands out the
// capture for a config.
package com.huawei.hms.mlplugin.card.icr.cn;

public class MLCnIcrCaptureFactory {

    private static final MLCnIcrCaptureFactory INSTANCE = new MLCnIcrCaptureFactory();

    private MLCnIcrCaptureFactory() {
    }

    public static MLCnIcrCaptureFactory getInstance() {
        return INSTANCE;
    }

    public MLCnIcrCapture getIcrCapture(MLCnIcrCaptureConfig config) {
        return new MLCnIcrCapture();
    }
}
