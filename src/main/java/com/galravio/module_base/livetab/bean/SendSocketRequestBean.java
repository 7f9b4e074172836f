package com.galravio.module_base.livetab.bean;

/**
 * 直播间 socket 的请求外层（拉取历史 getall 时用）：{seq, type:"chat", data}，由 Gson 转成 JSON 发出。
 */
public class SendSocketRequestBean {

    private String seq;
    private String type;
    private SendSocketRequestDataBean data;

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(SendSocketRequestDataBean data) {
        this.data = data;
    }
}
