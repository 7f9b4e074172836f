/*
 * Describes the bastion hierarchy as a recursive tree. data is the list of top-level nodes, and
 * each DataBean nests its children as a list of the same type, so walking the tree means recursing
 * through getChildren. Apart from open, every field comes from the response; open is local view
 * state kept on the same object.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 阵地树（/platform/bastion/tree）。open 只在本地展开/收起时用。 */
public class BastionTreeBean {

    private int code;
    private String msg;
    /**
     * The list of top-level nodes; deeper levels live only inside each node's children.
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

        private int webBtnId;
        /**
         * Holds the parent's webBtnId, while webBtnLevel gives the depth. Neither is checked
         * against where the node actually sits in the nested lists.
         */
        private int webBtnPid;
        private int webBtnLevel;
        private String webBtnNum;
        private String webBtnName;
        /**
         * Null or empty at a leaf, so any recursive walk must guard against null before
         * descending.
         */
        private List<DataBean> children;
        /**
         * A boolean that defaults to false, so every node starts collapsed until setOpen(true) is
         * called on it. Toggling one node does not change its children.
         */
        private boolean open;

        public int getWebBtnId() {
            return webBtnId;
        }

        public void setWebBtnId(int webBtnId) {
            this.webBtnId = webBtnId;
        }

        public int getWebBtnPid() {
            return webBtnPid;
        }

        public void setWebBtnPid(int webBtnPid) {
            this.webBtnPid = webBtnPid;
        }

        public int getWebBtnLevel() {
            return webBtnLevel;
        }

        public void setWebBtnLevel(int webBtnLevel) {
            this.webBtnLevel = webBtnLevel;
        }

        public String getWebBtnNum() {
            return webBtnNum;
        }

        public void setWebBtnNum(String webBtnNum) {
            this.webBtnNum = webBtnNum;
        }

        public String getWebBtnName() {
            return webBtnName;
        }

        public void setWebBtnName(String webBtnName) {
            this.webBtnName = webBtnName;
        }

        public List<DataBean> getChildren() {
            return children;
        }

        public void setChildren(List<DataBean> children) {
            this.children = children;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
