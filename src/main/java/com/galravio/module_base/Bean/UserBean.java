/*
 * Models a user result: an int code and String msg at the top, and a Serializable DataBean with
 * account fields plus an optional nested DetailEntity of further profile fields. Values pass only
 * through getters and setters that store and return references unchanged; no method checks,
 * converts or copies anything. The outer accessors are named status and desc, though they read and
 * write the fields code and msg. toString prints those fields under their field names. Fields
 * never set read 0 for int, and null for String, Object and the nested objects.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;

/**
 * 用户bean
 */
public class UserBean {

    /**
     * Reached only through getStatus and setStatus; no getCode or setCode exists, so anything that
     * looks up a property named code through accessors finds none.
     */
    private int code;
    /**
     * Reached only through getDesc and setDesc, in the same way code is reached through the status
     * accessors.
     */
    private String msg;
    /**
     * Null until setData is called; toString then prints data=null.
     */
    private DataBean data;

    /**
     * Returns code under the name status. The two names refer to one field, so after setStatus(5),
     * getStatus() returns 5 and toString prints code=5.
     */
    public int getStatus() {
        return code;
    }

    public void setStatus(int status) {
        this.code = status;
    }

    public String getDesc() {
        return msg;
    }

    /**
     * Stores the value as given. A null desc is kept, and toString then shows it as msg='null'
     * with the quotes around it.
     */
    public void setDesc(String desc) {
        this.msg = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation. A null msg appears as 'null' inside the quotes and a
        // null data as data=null. A non-null data prints through Object's default toString,
        // because DataBean does not override it, so none of its fields are shown. For code 1, msg
        // "ok" and no data, the result is UserBean{code=1, msg='ok', data=null}.
        return "UserBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * This class and DetailEntity implement Serializable; UserBean does not. Java
     * serialization of a DataBean also writes webUserDetailEntity when it is set. No
     * serialVersionUID is declared, so the runtime derives one from the class members, and adding,
     * removing or retyping a member makes bytes written earlier unreadable.
     */
    public static class DataBean implements Serializable {
        /**
         * Holds the nested profile. It is null until setWebUserDetailEntity is called, and a null
         * value is written as null when the DataBean is serialized.
         */
        private DetailEntity webUserDetailEntity;
        private int childType;
        private String clientIp;
        private String createTime;
        private String createUser;
        private String editTime;
        private String editUser;
        private int invCount;
        private int invDownCount;
        private String loginType;
        /**
         * Declared as Object, so it can hold any value, and callers must cast what getLotPriLevel
         * returns. For a DataBean to serialize, the object stored here must itself be
         * Serializable; otherwise writeObject throws NotSerializableException.
         */
        private Object lotPriLevel;
        private int mobileExist;
        /**
         * No field of DataBean is marked transient, so password, webUserPassword and token are all
         * written whenever a DataBean is serialized. password and webUserPassword are separate
         * fields, so setting one leaves the other unchanged.
         */
        private String password;
        /**
         * Declared int, not boolean, like mobileExist, so any int can be stored. An unset value
         * reads 0.
         */
        private int passwordExist;
        private String registerSourceName;
        private String remark;
        private int rowStatus;
        private String rowStatusName;
        private String token;
        private int validPolId;
        private int validSubsId;
        private String webDepName;
        /**
         * A String here, but an int in VersionInfoBean.DataBean. Moving a value from here to there
         * needs a conversion such as Integer.parseInt, which throws NumberFormatException on text
         * that is not a number.
         */
        private String webTenId;
        private String webUserAccount;
        private String webUserAvatar;
        /**
         * Independent of DetailEntity.webUserGender; setting either one does not update the other.
         */
        private String webUserGenderName;
        private String webUserId;
        private String webUserMobile;
        private String webUserName;
        private String webUserPassword;
        private int webUserType;
        private int fansCount;
        private int followCount;
        /**
         * A String, unlike the int flags beside it, so tests on it need equals rather than ==, and
         * it reads null when unset.
         */
        private String isRelation;
        private int likesCount;

        /**
         * Returns the stored reference, not a copy. Changes the caller makes to the returned
         * DetailEntity show up in this DataBean and in anything serialized from it later.
         */
        public UserBean.DataBean.DetailEntity getWebUserDetailEntity() {
            return webUserDetailEntity;
        }

        /**
         * Keeps the passed reference as is; passing null drops the nested profile.
         */
        public void setWebUserDetailEntity(UserBean.DataBean.DetailEntity webUserDetailEntity) {
            this.webUserDetailEntity = webUserDetailEntity;
        }

        public int getChildType() {
            return childType;
        }

        public void setChildType(int childType) {
            this.childType = childType;
        }

        public String getClientIp() {
            return clientIp;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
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

        public int getInvCount() {
            return invCount;
        }

        public void setInvCount(int invCount) {
            this.invCount = invCount;
        }

        public int getInvDownCount() {
            return invDownCount;
        }

        public void setInvDownCount(int invDownCount) {
            this.invDownCount = invDownCount;
        }

        public String getLoginType() {
            return loginType;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public Object getLotPriLevel() {
            return lotPriLevel;
        }

        /**
         * Accepts any object, Serializable or not, with no check. A non-Serializable value only
         * fails later, when the DataBean is serialized.
         */
        public void setLotPriLevel(Object lotPriLevel) {
            this.lotPriLevel = lotPriLevel;
        }

        public int getMobileExist() {
            return mobileExist;
        }

        public void setMobileExist(int mobileExist) {
            this.mobileExist = mobileExist;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getPasswordExist() {
            return passwordExist;
        }

        public void setPasswordExist(int passwordExist) {
            this.passwordExist = passwordExist;
        }

        public String getRegisterSourceName() {
            return registerSourceName;
        }

        public void setRegisterSourceName(String registerSourceName) {
            this.registerSourceName = registerSourceName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getRowStatus() {
            return rowStatus;
        }

        public void setRowStatus(int rowStatus) {
            this.rowStatus = rowStatus;
        }

        public String getRowStatusName() {
            return rowStatusName;
        }

        public void setRowStatusName(String rowStatusName) {
            this.rowStatusName = rowStatusName;
        }

        public String getToken() {
            return token;
        }

        /**
         * Stored exactly as given; nothing here checks its format or whether it is empty.
         */
        public void setToken(String token) {
            this.token = token;
        }

        public int getValidPolId() {
            return validPolId;
        }

        public void setValidPolId(int validPolId) {
            this.validPolId = validPolId;
        }

        public int getValidSubsId() {
            return validSubsId;
        }

        public void setValidSubsId(int validSubsId) {
            this.validSubsId = validSubsId;
        }

        public String getWebDepName() {
            return webDepName;
        }

        public void setWebDepName(String webDepName) {
            this.webDepName = webDepName;
        }

        public String getWebTenId() {
            return webTenId;
        }

        public void setWebTenId(String webTenId) {
            this.webTenId = webTenId;
        }

        public String getWebUserAccount() {
            return webUserAccount;
        }

        public void setWebUserAccount(String webUserAccount) {
            this.webUserAccount = webUserAccount;
        }

        public String getWebUserAvatar() {
            return webUserAvatar;
        }

        public void setWebUserAvatar(String webUserAvatar) {
            this.webUserAvatar = webUserAvatar;
        }

        public String getWebUserGenderName() {
            return webUserGenderName;
        }

        public void setWebUserGenderName(String webUserGenderName) {
            this.webUserGenderName = webUserGenderName;
        }

        public String getWebUserId() {
            return webUserId;
        }

        public void setWebUserId(String webUserId) {
            this.webUserId = webUserId;
        }

        public String getWebUserMobile() {
            return webUserMobile;
        }

        public void setWebUserMobile(String webUserMobile) {
            this.webUserMobile = webUserMobile;
        }

        public String getWebUserName() {
            return webUserName;
        }

        public void setWebUserName(String webUserName) {
            this.webUserName = webUserName;
        }

        public String getWebUserPassword() {
            return webUserPassword;
        }

        public void setWebUserPassword(String webUserPassword) {
            this.webUserPassword = webUserPassword;
        }

        public int getWebUserType() {
            return webUserType;
        }

        public void setWebUserType(int webUserType) {
            this.webUserType = webUserType;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public String getIsRelation() {
            return isRelation;
        }

        public void setIsRelation(String isRelation) {
            // Stores the String as given, so a value set here is read back by getIsRelation
            // unchanged, case and spacing included.
            this.isRelation = isRelation;
        }

        public int getLikesCount() {
            return likesCount;
        }

        public void setLikesCount(int likesCount) {
            this.likesCount = likesCount;
        }

        /**
         * Static, so it can be built without a DataBean instance. Like DataBean, it is
         * Serializable.
         */
        public static class DetailEntity implements Serializable {
            /**
             * Each field of DetailEntity is a String or an int, both serializable, so writing a
             * DetailEntity cannot fail because of a field type. It declares no serialVersionUID
             * either, so adding, removing or retyping a member makes earlier written bytes
             * unreadable.
             */
            private String groupRelationTime;
            private String webAppleNick;
            private String webAppleOpenId;
            private int webBackUser;
            private String webBirthday;
            private String webCivId;
            private String webDepId;
            private String webInvCode;
            private String webInvGroupId;
            private String webOicqNick;
            private String webOicqOpenId;
            private String webOpenId;
            /**
             * A plain int with no bounds check in its setter, so negative values are kept as
             * given.
             */
            private int webPointsNum;
            private String webPolId;
            private String webProcId;
            private String webRoleId;
            private String webSubsId;
            private String webSubsProcId;
            private String webUnionId;
            private String webUserEmail;
            /**
             * An int code kept apart from DataBean.webUserGenderName; the two are never
             * synchronized by this class.
             */
            private int webUserGender;
            private String webUserSign;
            private String webVolId;
            private String webWechatNick;
            /**
             * An int kept apart from DataBean.registerSourceName, a String; setting one does not
             * change the other.
             */
            private int registerSource;

            public int getRegisterSource() {
                return registerSource;
            }

            public void setRegisterSource(int registerSource) {
                this.registerSource = registerSource;
            }

            public int getWebUserGender() {
                return webUserGender;
            }

            public void setWebUserGender(int webUserGender) {
                this.webUserGender = webUserGender;
            }

            public String getWebBirthday() {
                return webBirthday;
            }

            public void setWebBirthday(String webBirthday) {
                this.webBirthday = webBirthday;
            }

            public String getWebUserSign() {
                return webUserSign;
            }

            public void setWebUserSign(String webUserSign) {
                this.webUserSign = webUserSign;
            }

            public String getWebVolId() {
                return webVolId;
            }

            public void setWebVolId(String webVolId) {
                this.webVolId = webVolId;
            }

            public String getWebCivId() {
                return webCivId;
            }

            public void setWebCivId(String webCivId) {
                this.webCivId = webCivId;
            }

            public String getWebUserEmail() {
                return webUserEmail;
            }

            public void setWebUserEmail(String webUserEmail) {
                this.webUserEmail = webUserEmail;
            }

            public String getWebUnionId() {
                return webUnionId;
            }

            public void setWebUnionId(String webUnionId) {
                this.webUnionId = webUnionId;
            }

            public String getWebOpenId() {
                return webOpenId;
            }

            public void setWebOpenId(String webOpenId) {
                this.webOpenId = webOpenId;
            }

            public String getWebWechatNick() {
                return webWechatNick;
            }

            public void setWebWechatNick(String webWechatNick) {
                this.webWechatNick = webWechatNick;
            }

            public String getWebOicqOpenId() {
                return webOicqOpenId;
            }

            public void setWebOicqOpenId(String webOicqOpenId) {
                this.webOicqOpenId = webOicqOpenId;
            }

            public String getWebOicqNick() {
                return webOicqNick;
            }

            public void setWebOicqNick(String webOicqNick) {
                this.webOicqNick = webOicqNick;
            }

            public String getWebAppleOpenId() {
                return webAppleOpenId;
            }

            public void setWebAppleOpenId(String webAppleOpenId) {
                this.webAppleOpenId = webAppleOpenId;
            }

            public String getWebAppleNick() {
                return webAppleNick;
            }

            public void setWebAppleNick(String webAppleNick) {
                this.webAppleNick = webAppleNick;
            }

            public String getWebSubsId() {
                return webSubsId;
            }

            public void setWebSubsId(String webSubsId) {
                this.webSubsId = webSubsId;
            }

            public String getWebPolId() {
                return webPolId;
            }

            public void setWebPolId(String webPolId) {
                this.webPolId = webPolId;
            }

            public String getWebDepId() {
                return webDepId;
            }

            public void setWebDepId(String webDepId) {
                this.webDepId = webDepId;
            }

            public String getWebRoleId() {
                return webRoleId;
            }

            public void setWebRoleId(String webRoleId) {
                this.webRoleId = webRoleId;
            }

            public String getWebProcId() {
                return webProcId;
            }

            public void setWebProcId(String webProcId) {
                this.webProcId = webProcId;
            }

            public String getWebSubsProcId() {
                return webSubsProcId;
            }

            public void setWebSubsProcId(String webSubsProcId) {
                this.webSubsProcId = webSubsProcId;
            }

            public int getWebPointsNum() {
                return webPointsNum;
            }

            public void setWebPointsNum(int webPointsNum) {
                this.webPointsNum = webPointsNum;
            }

            public String getWebInvCode() {
                return webInvCode;
            }

            public void setWebInvCode(String webInvCode) {
                this.webInvCode = webInvCode;
            }

            public String getWebInvGroupId() {
                return webInvGroupId;
            }

            public void setWebInvGroupId(String webInvGroupId) {
                this.webInvGroupId = webInvGroupId;
            }

            public String getGroupRelationTime() {
                return groupRelationTime;
            }

            public void setGroupRelationTime(String groupRelationTime) {
                this.groupRelationTime = groupRelationTime;
            }

            public int getWebBackUser() {
                return webBackUser;
            }

            public void setWebBackUser(int webBackUser) {
                // Like every setter here, it stores the value with no validation.
                this.webBackUser = webBackUser;
            }
        }
    }
}
