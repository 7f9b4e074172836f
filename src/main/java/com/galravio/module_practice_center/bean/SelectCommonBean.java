/*
 * Models a dictionary list in a code, msg and data envelope. The same DataBean shape is used for
 * several dictionaries, such as political status and highest education. Each entry holds an id, a
 * type, a display name and a value. Only getters and setters are defined.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 字典列表（/web-basic/common/dictionary/list）：政治面貌、最高学历。 */
public class SelectCommonBean {

    private int code;
    private String msg;
    /**
     * Null until set, so callers guard against it before building a picker from it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String comDicId;
        /**
         * Because one class serves several dictionaries, this field is what tells an entry's
         * dictionary apart.
         */
        private String comDicType;
        /**
         * The name and the value are separate fields, so the shown text and the stored value can
         * differ.
         */
        private String comDicName;
        private String comDicValue;

        public String getComDicId() {
            return comDicId;
        }

        public void setComDicId(String comDicId) {
            this.comDicId = comDicId;
        }

        public String getComDicType() {
            return comDicType;
        }

        public void setComDicType(String comDicType) {
            this.comDicType = comDicType;
        }

        public String getComDicName() {
            return comDicName;
        }

        public void setComDicName(String comDicName) {
            this.comDicName = comDicName;
        }

        public String getComDicValue() {
            return comDicValue;
        }

        public void setComDicValue(String comDicValue) {
            this.comDicValue = comDicValue;
        }
    }
}
