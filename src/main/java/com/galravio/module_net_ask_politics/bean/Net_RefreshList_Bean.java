package com.galravio.module_net_ask_politics.bean;

/**
 * EventBus message from the bill detail page: the bill whose status changed and its new status, so
 * the newest-bills list can update that row.
 */
public class Net_RefreshList_Bean {

    private String politicsId;
    private int state;

    public String getPoliticsId() {
        return politicsId;
    }

    public void setPoliticsId(String politicsId) {
        this.politicsId = politicsId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
