/*
 * Carries one choice made on a selection page back to the page that asked for it. type tells which
 * kind of selection it was, name is the text to show, value is the chosen id, and pValue is its
 * parent's id. Nothing is validated, so a receiver must switch on type before it reads the rest.
 */
package com.galravio.module_practice_center.bean;

/** 选择页经 EventBus 送回的结果。type：5 阵地，6 服务类别，7 地区，8 地点，9 关联活动。 */
public class RegisterCallbackValueBean {

    /**
     * An int with no range check. An unset type reads as 0, which matches none of the listed
     * kinds.
     */
    private int type;
    private String name;
    /**
     * The id of the chosen item, kept as a string even where the source id was numeric.
     */
    private String value;
    private String pValue;  // 上级 id

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPValue() {
        return pValue;
    }

    public void setpValue(String pValue) {
        this.pValue = pValue;
    }
}
