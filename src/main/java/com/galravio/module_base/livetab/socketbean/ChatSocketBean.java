/*
 * Envelope for a chat socket message: numeric type codes, a sequence string, an address and an
 * untyped data payload, all exposed through plain accessors.
 */
package com.galravio.module_base.livetab.socketbean;

public class ChatSocketBean {

    private String address;
    /**
     * Int codes default to 0 when never set, so a zero cannot be told apart from an absent value.
     */
    private int busType;
    /**
     * Declared as Object, so readers must test or convert the payload before using it.
     */
    private Object data;
    private int deviceType;
    private int operationType;
    private String seq;
    private int topFlag;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }
}
