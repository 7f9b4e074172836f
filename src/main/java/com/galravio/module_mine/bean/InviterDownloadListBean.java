/*
 * Holds the list of devices that downloaded the app with the user's invite code: code and msg,
 * then a data block with a total and rows. Each row has a creation time and a device type. It has
 * no logic; the parser fills fields by matching key names.
 */
package com.galravio.module_mine.bean;

import java.util.List;

/**
 * 用我的邀请码下载的设备（UrlConstant.InviterDownloadList）：{code, msg, data: {list, total}}。
 */
public class InviterDownloadListBean {
    private int code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private int total;
        /**
         * list stays null when the key is absent, and total is then 0, the int default.
         */
        private List<ListDTO> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            private String createTime;
            /** 1 Android，其它 iOS */
            private int deviceType;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * An absent key leaves the int at 0, and under the rule above 0 counts as iOS; only
             * the exact value 1 counts as Android.
             */
            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }
        }
    }
}
