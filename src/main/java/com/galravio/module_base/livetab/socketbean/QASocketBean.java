/*
 * Envelope for Q&A socket messages, with the same fields and accessors as PictureTextSocketBean:
 * int codes, a sequence string, a text type and an Object payload.
 */
package com.galravio.module_base.livetab.socketbean;

public class QASocketBean {

    private int busType;
    /**
     * The payload is untyped, so a QASocketDataBean inside it must be cast or converted by the
     * reader; ints such as topFlag read 0 when never set.
     */
    private Object data;
    private int deviceType;
    private int operationType;
    private String seq;
    private int topFlag;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
