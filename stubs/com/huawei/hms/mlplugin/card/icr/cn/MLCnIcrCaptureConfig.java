// Stand-in for Huawei ML Kit ID-card capture (not served by any registry here): which side of
// the card to capture.
package com.huawei.hms.mlplugin.card.icr.cn;

public class MLCnIcrCaptureConfig {

    private final boolean front;

    private MLCnIcrCaptureConfig(boolean front) {
        this.front = front;
    }

    public static class Factory {

        private boolean front = true;

        public Factory setFront(boolean front) {
            this.front = front;
            return this;
        }

        public MLCnIcrCaptureConfig create() {
            return new MLCnIcrCaptureConfig(front);
        }
    }
}
