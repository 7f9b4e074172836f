/*
 * Models a result made of an int code, a msg text and one DataBean record. DataBean carries text,
 * contact, status and time fields, plus three lists: reply entries as ReplyListBean, file object
 * ids, and steps as RateListBean, which is the item type ProgressListAdapter renders. Every member
 * is a plain field with a getter and setter, and nothing is validated or converted. Getters return
 * the stored objects themselves.
 */
package com.galravio.module_net_ask_politics.bean;

import java.util.List;

public class ChatListBean {

    /**
     * Defaults to 0 when never set, and this class does not check its value.
     */
    private int code;
    private String msg;
    /**
     * This is null until setData runs, so callers that reach into getData() need it set first.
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
     * One record whose only int fields are rowStatus and webBilStatus; all other scalar fields are
     * Strings, including webBilType and webAttType, which AddPoliticsBillRequestBean holds as
     * ints, and no conversion happens here.
     */
    public static class DataBean {

        private int rowStatus;
        /**
         * The create, edit, solve and accept times are plain Strings, and no date parsing or
         * format check happens in this class.
         */
        private String createTime;
        private String createUser;
        private String editTime;
        private String editUser;
        private String remark;
        private String webBilId;
        private String webPolId;
        private String webBilType;
        private String createUserAvatar;
        private String createUserName;
        private String webBilTitle;
        private String webBilContent;
        private String webRealName;
        private String webUserMobile;
        private String webAttType;
        private String webPreId;
        private int webBilStatus;
        private String webBilAhid;
        private String webBilAtop;
        private String webClasName;     //咨询类型
        private String webGsScore;
        private String solveTime;
        private String webPlatName;//问政平台名称
        private String acceptTime;
        /**
         * Reply entries in ReplyListBean form; the field is null until set, and the list keeps the
         * order it was given.
         */
        private List<ReplyListBean> webPoliticsReplyEntities;
        /**
         * These are plain id strings, the same List<String> shape as AddPoliticsBillRequestBean's
         * fileObjIds.
         */
        private List<String> fileObjIds;
        /**
         * Steps in RateListBean form, each holding a time and a message.
         */
        private List<RateListBean> rateList;

        /**
         * List getters and setters pass the list reference straight through, so editing a returned
         * list edits this bean's list too.
         */
        public List<String> getFileObjIds() {
            return fileObjIds;
        }

        public void setFileObjIds(List<String> fileObjIds) {
            this.fileObjIds = fileObjIds;
        }
        public String getWebPlatName() {
            return webPlatName;
        }

        public void setWebPlatName(String webPlatName) {
            this.webPlatName = webPlatName;
        }

        public String getWebClasName() {
            return webClasName;
        }

        public void setWebClasName(String webClasName) {
            this.webClasName = webClasName;
        }


        public List<ReplyListBean> getWebPoliticsReplyEntities() {
            return webPoliticsReplyEntities;
        }

        public void setWebPoliticsReplyEntities(List<ReplyListBean> webPoliticsReplyEntities) {
            this.webPoliticsReplyEntities = webPoliticsReplyEntities;
        }


        public List<RateListBean> getRateList() {
            return rateList;
        }

        public void setRateList(List<RateListBean> rateList) {
            this.rateList = rateList;
        }

        public String getWebBilId() {
            return webBilId;
        }

        public void setWebBilId(String webBilId) {
            this.webBilId = webBilId;
        }

        public String getWebPolId() {
            return webPolId;
        }

        public void setWebPolId(String webPolId) {
            this.webPolId = webPolId;
        }

        /**
         * This returns text, so compare it as a String and not as an int code.
         */
        public String getWebBilType() {
            return webBilType;
        }

        public void setWebBilType(String webBilType) {
            this.webBilType = webBilType;
        }


        public String getCreateUserAvatar() {
            return createUserAvatar;
        }

        public void setCreateUserAvatar(String createUserAvatar) {
            this.createUserAvatar = createUserAvatar;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getWebBilTitle() {
            return webBilTitle;
        }

        public void setWebBilTitle(String webBilTitle) {
            this.webBilTitle = webBilTitle;
        }

        public String getWebBilContent() {
            return webBilContent;
        }

        public void setWebBilContent(String webBilContent) {
            this.webBilContent = webBilContent;
        }

        public String getWebRealName() {
            return webRealName;
        }

        public void setWebRealName(String webRealName) {
            this.webRealName = webRealName;
        }

        public String getWebUserMobile() {
            return webUserMobile;
        }

        public void setWebUserMobile(String webUserMobile) {
            this.webUserMobile = webUserMobile;
        }

        public String getWebAttType() {
            return webAttType;
        }

        public void setWebAttType(String webAttType) {
            this.webAttType = webAttType;
        }

        public String getWebPreId() {
            return webPreId;
        }

        public void setWebPreId(String webPreId) {
            this.webPreId = webPreId;
        }

        /**
         * getWebBilStatus and setWebBilStatus are separated by the remark accessors, but both
         * still read and write the same int field.
         */
        public int getWebBilStatus() {
            return webBilStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setWebBilStatus(int webBilStatus) {
            this.webBilStatus = webBilStatus;
        }

        public String getWebBilAhid() {
            return webBilAhid;
        }

        public void setWebBilAhid(String webBilAhid) {
            this.webBilAhid = webBilAhid;
        }

        public String getWebBilAtop() {
            return webBilAtop;
        }

        public void setWebBilAtop(String webBilAtop) {
            this.webBilAtop = webBilAtop;
        }

        public String getWebGsScore() {
            return webGsScore;
        }

        public void setWebGsScore(String webGsScore) {
            this.webGsScore = webGsScore;
        }

        public String getSolveTime() {
            return solveTime;
        }

        public void setSolveTime(String solveTime) {
            this.solveTime = solveTime;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getEditTime() {
            return editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public String getEditUser() {
            return editUser;
        }

        public void setEditUser(String editUser) {
            this.editUser = editUser;
        }

        public int getRowStatus() {
            return rowStatus;
        }

        public void setRowStatus(int rowStatus) {
            this.rowStatus = rowStatus;
        }

        /**
         * One reply, with creation time, responder, portrait, id, webRpyType and the reply text;
         * only webRpyType is not a String, and it defaults to 0.
         */
        public static class ReplyListBean {
            private String createTime;
            private String responder;
            private String portrait;
            private String webRpyId;
            private int webRpyType;
            private String webRpyContent;

            public String getResponder() {
                return responder;
            }

            public void setResponder(String responder) {
                this.responder = responder;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getWebRpyId() {
                return webRpyId;
            }

            public void setWebRpyId(String webRpyId) {
                this.webRpyId = webRpyId;
            }

            public int getWebRpyType() {
                return webRpyType;
            }

            public void setWebRpyType(int webRpyType) {
                this.webRpyType = webRpyType;
            }

            public String getWebRpyContent() {
                return webRpyContent;
            }

            public void setWebRpyContent(String webRpyContent) {
                this.webRpyContent = webRpyContent;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * One step of two Strings; ProgressListAdapter puts time into progress_list_time and
         * message into progress_list_content.
         */
        public static class RateListBean {
            /**
             * time : string
             * message : string
             */

            private String time;
            private String message;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }
}
