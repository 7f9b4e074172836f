/*
 * Holder for a subscription ID and an int Flag. No Flag constants are defined in this class, so
 * sender and receiver must agree on the values between themselves.
 */
package com.galravio.module_base.Bean.eventBusBean;

public class SubscriptionStatusEB {
    /**
     * activity/fragment发送的eventbus参数
     * 用于判断 订阅，取消订阅
     */
    private String SubscriptionNumberId;
    /**
     * Defaults to 0 when setFlag is never called.
     */
    private int Flag;

    public String getSubscriptionNumberId() {
        return SubscriptionNumberId;
    }

    public void setSubscriptionNumberId(String subscriptionNumberId) {
        SubscriptionNumberId = subscriptionNumberId;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }
}
