/*
 * Plain data holder for the advert list response: a code, a message and data holding the list of
 * entries. Every nested class is Serializable, so the whole response can be serialized. Each field
 * has a bean-style getter and setter and no other logic.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 启动页/广告列表接口（UrlConstant.ADVERT_LIST）响应 {code, msg, data:{list:[...]}}。
 */
public class AdvertDataBean implements Serializable {
    /**
     * Comes straight from the response; no success value is checked in this class.
     */
    private int code;
    private String msg;
    /**
     * Null when the response has no data object.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the list because the response nests it under data.
     */
    public static class DataBean implements Serializable {
        /**
         * Null when the list key is absent, so callers must check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条广告：webAdvertArea 1 为启动页；fileObjId 为图片文件 id（>0 才有图）；fileType 2 为 gif；webAdvertDuration 为展示秒数。
         */
        public static class ListBean implements Serializable {
            /**
             * The advert id is kept as a string.
             */
            private String webAdvertId;
            /**
             * Only the value 1 has a meaning written down here; other areas are stored but not
             * named.
             */
            private int webAdvertArea;
            private int webAdvertType;
            /**
             * A long, so ids above the int range still fit; 0 or below means there is no image.
             */
            private long fileObjId;
            /**
             * Compared as an int; 2 marks a gif.
             */
            private int fileType;
            /**
             * A string id, unlike fileObjId, which is numeric.
             */
            private String logoObjId;
            private String webAdvertLinkurl;
            /**
             * A whole number of seconds; 0 when the field is missing.
             */
            private int webAdvertDuration;
            private int webAdvertFlag;
            /**
             * Kept as the raw text from the response, not parsed.
             */
            private String editTime;

            public String getWebAdvertId() {
                return webAdvertId;
            }

            public void setWebAdvertId(String webAdvertId) {
                this.webAdvertId = webAdvertId;
            }

            public int getWebAdvertArea() {
                return webAdvertArea;
            }

            public void setWebAdvertArea(int webAdvertArea) {
                this.webAdvertArea = webAdvertArea;
            }

            public int getWebAdvertType() {
                return webAdvertType;
            }

            public void setWebAdvertType(int webAdvertType) {
                this.webAdvertType = webAdvertType;
            }

            public long getFileObjId() {
                return fileObjId;
            }

            public void setFileObjId(long fileObjId) {
                this.fileObjId = fileObjId;
            }

            public int getFileType() {
                return fileType;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
            }

            public String getLogoObjId() {
                return logoObjId;
            }

            public void setLogoObjId(String logoObjId) {
                this.logoObjId = logoObjId;
            }

            public String getWebAdvertLinkurl() {
                return webAdvertLinkurl;
            }

            public void setWebAdvertLinkurl(String webAdvertLinkurl) {
                this.webAdvertLinkurl = webAdvertLinkurl;
            }

            public int getWebAdvertDuration() {
                return webAdvertDuration;
            }

            public void setWebAdvertDuration(int webAdvertDuration) {
                this.webAdvertDuration = webAdvertDuration;
            }

            public int getWebAdvertFlag() {
                return webAdvertFlag;
            }

            public void setWebAdvertFlag(int webAdvertFlag) {
                this.webAdvertFlag = webAdvertFlag;
            }

            public String getEditTime() {
                return editTime;
            }

            public void setEditTime(String editTime) {
                this.editTime = editTime;
            }
        }
    }
}
