/*
 * Models a manuscript-detail response made of an int code, a msg text and a DataBean payload. The
 * payload holds one manuscript's counts, titles, author, channel, platform and cover fields, plus
 * a list of FileBeansData file entries and a list of ScriptsBean entries. Nearly every member is a
 * plain getter and setter, so values read back exactly as set, and unset ones stay null or 0. The
 * exception is createTime, which has no plain getter: getCreateTimeStr returns it URL-encoded as
 * UTF-8, and getCreateTime turns it into epoch seconds only when AppConstant.publishTimeSwitch is
 * 1. Both readers expect setCreateTime to have been called first.
 */
package com.galravio.module_base.Bean;

import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 稿件详情
 */

public class ManuscriptDetailBean {
    /**
     * Status code of the response, stored as given; this class does not check it or tie it to msg
     * or data.
     */
    private int code;
    private String msg;
    /**
     * Payload that stays null until setData is called, so callers reading its fields must allow
     * for a missing payload.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * This nested class implements Serializable. Serializing it works only if the elements of
     * fileBeans and webManuscriptPublishEntities are serializable too; FileBeansData implements
     * Serializable.
     */
    public static class DataBean implements Serializable {
	    /**
	     * Kept as text rather than a boolean; whatever string is set is returned unchanged, and it
	     * is null by default.
	     */
	    private String followFlag;
	    public String getFollowFlag() {
		    return followFlag;
	    }

	    public void setFollowFlag(String followFlag) {
		    this.followFlag = followFlag;
	    }

        private int commentCount;//评论总数

        private String createUserName;//发布者昵称
        private String editTime;//修改时间
        private String editUser;//修改人
        private int fileDuration;//文件视频时长
        private int filesCount;//图片数量
        private int likeCount;//喜欢总数

        public String getWebSrcWord() {
            return webSrcWord;
        }

        public void setWebSrcWord(String webSrcWord) {
            this.webSrcWord = webSrcWord;
        }

        /**
         * Stored as given; this class never derives it from webSrcHtml or the reverse, so the two
         * can disagree if they are set separately.
         */
        private String webSrcWord;
        /**
         * A count field without its own comment; as an int it reads 0 when never set, which looks
         * the same as a real count of zero.
         */
        private int collectionCount;

        public String getWebSrcHtml() {
            return webSrcHtml;
        }

        public void setWebSrcHtml(String webSrcHtml) {
            this.webSrcHtml = webSrcHtml;
        }

        private String webSrcHtml;
        private int pageViews;//点击总数
        private int rowStatus;//该记录的状态
        private String webColId;//频道ID
        private String webColName;//频道名称
        private String webMsStar;//是否为头条
        private String webPlatLogo;//平台图标
        private String webPlatLogoPath;//URL地址
        private String webPlatName;//平台名称
        private String webSoleId;//稿件唯一Id
        private int webSrcAcmt;//消息后台评论数
        private String webSrcAuthor;//作者
        /**
         * These expected counts sit beside the real counts above (commentCount, likeCount,
         * pageViews); no method here compares or combines them.
         */
        private int webSrcBcmt;//期望评论
        private int webSrcBdiggs;//期望点赞
        private int webSrcBviews;//期望点击
        private String webSrcFilePath;//文件路径
        private int webSrcFile;//文件数量
        private String webSrcKeyword;//关键词
        private String webSrcLink;//外链地址
        private String webSrcReporter;//记者
        private String webSrcSource;//来源
        private String webSrcSummary;//摘要
        private String webSrcTitle;//标题
        private int webSrcType;//消息类型
        private int webTenId;

        public int getWebTenId() {
            return webTenId;
        }

        public void setWebTenId(int webTenId) {
            this.webTenId = webTenId;
        }

        public int getWebSrcId() {
            return webSrcId;
        }

        public void setWebSrcId(int webSrcId) {
            this.webSrcId = webSrcId;
        }

        public int getWebSubsId() {
            return webSubsId;
        }

        public void setWebSubsId(int webSubsId) {
            this.webSubsId = webSubsId;
        }

        /**
         * Declared after their accessors, which does not change behavior in Java; both read 0
         * until set.
         */
        private  int webSrcId;
        private  int webSubsId;

        public int getWebSrcType() {
            return webSrcType;
        }

        public void setWebSrcType(int webSrcType) {
            this.webSrcType = webSrcType;
        }

        public String getWebSrcTitle() {
            return webSrcTitle;
        }

        public void setWebSrcTitle(String webSrcTitle) {
            this.webSrcTitle = webSrcTitle;
        }

        public String getWebSrcSummary() {
            return webSrcSummary;
        }

        public void setWebSrcSummary(String webSrcSummary) {
            this.webSrcSummary = webSrcSummary;
        }

        public String getWebSrcSource() {
            return webSrcSource;
        }

        public void setWebSrcSource(String webSrcSource) {
            this.webSrcSource = webSrcSource;
        }

        public String getWebSrcLink() {
            return webSrcLink;
        }

        public void setWebSrcLink(String webSrcLink) {
            this.webSrcLink = webSrcLink;
        }

        public String getWebSrcAuthor() {
            return webSrcAuthor;
        }

        public void setWebSrcAuthor(String webSrcAuthor) {
            this.webSrcAuthor = webSrcAuthor;
        }

        public String getWebSrcReporter() {
            return webSrcReporter;
        }

        public void setWebSrcReporter(String webSrcReporter) {
            this.webSrcReporter = webSrcReporter;
        }

        public int getWebSrcAcmt() {
            return webSrcAcmt;
        }

        public void setWebSrcAcmt(int webSrcAcmt) {
            this.webSrcAcmt = webSrcAcmt;
        }

        public String getWebSrcKeyword() {
            return webSrcKeyword;
        }

        public void setWebSrcKeyword(String webSrcKeyword) {
            this.webSrcKeyword = webSrcKeyword;
        }

        public int getWebSrcBviews() {
            return webSrcBviews;
        }

        public void setWebSrcBviews(int webSrcBviews) {
            this.webSrcBviews = webSrcBviews;
        }

        public int getWebSrcBdiggs() {
            return webSrcBdiggs;
        }

        public void setWebSrcBdiggs(int webSrcBdiggs) {
            this.webSrcBdiggs = webSrcBdiggs;
        }

        public int getWebSrcBcmt() {
            return webSrcBcmt;
        }

        public void setWebSrcBcmt(int webSrcBcmt) {
            this.webSrcBcmt = webSrcBcmt;
        }

        public String getWebSoleId() {
            return webSoleId;
        }

        public void setWebSoleId(String webSoleId) {
            this.webSoleId = webSoleId;
        }

        public String getWebUserId() {
            return webUserId;
        }

        public void setWebUserId(String webUserId) {
            this.webUserId = webUserId;
        }

        /**
         * A String, unlike the int ids webSrcId, webSubsId, webTenId and webConeId, so it is null
         * rather than 0 when absent.
         */
        private String webUserId;//用户ID

        private int webConeId;

        public int getWebConeId() {
            return webConeId;
        }

        public void setWebConeId(int webConeId) {
            this.webConeId = webConeId;
        }

        public String getWebConePath() {
            return webConePath;
        }

        public void setWebConePath(String webConePath) {
            this.webConePath = webConePath;
        }

        private String webConePath;//封面图


        /**
         * Returns createTime percent-encoded with UTF-8 by URLEncoder, which turns a space into +
         * and a colon into %3A. A value in yyyy-MM-dd HH:mm:ss form therefore comes back with +
         * between date and time and %3A between the time parts, while dashes and digits pass
         * through unchanged. Expects createTime to be set.
         */
        public String getCreateTimeStr() {
            try {
                return URLEncoder.encode(createTime, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this path does not run
                // in practice; if it did, the trace would be printed and the method would return
                // an empty string below.
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Returns createTime as whole seconds since the epoch, or 0 when the switch is off or the
         * text does not parse, so the return value alone cannot tell those cases apart.
         */
        public long getCreateTime() {
            long l = 0;
            try {
                // Only the exact value 1 parses; 0 and any other value fall to the else branch and
                // give 0.
                if (AppConstant.publishTimeSwitch == 1){//1显示日期时间 0显示日期
                    // A new SimpleDateFormat is made on each call because that class is not
                    // thread-safe, and one shared instance used across threads can corrupt its
                    // parsing. With no zone given, it reads the text in the device's default time
                    // zone.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // getTime is in milliseconds, and integer division by 1000 drops the
                    // remainder, so 1234567890999 ms becomes 1234567890 s. Only ParseException is
                    // caught here, so any other exception from parse propagates to the caller.
                    l = format.parse(createTime).getTime()/1000;
                } else {
                    l = 0;
                }

            } catch (ParseException e) {
                // l keeps its initial 0 when parsing fails, so a malformed time reads the same as
                // a switched-off one.
                e.printStackTrace();
            }
            return l;
        }

        /**
         * Expected as "yyyy-MM-dd HH:mm:ss" text. There is no plain getter; both accessors above
         * transform the value before returning it.
         */
        private String createTime;

        /**
         * Stores the raw text with no check; both readers above parse or encode it again on every
         * call, and nothing is cached.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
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

        public int getFileDuration() {
            return fileDuration;
        }

        public void setFileDuration(int fileDuration) {
            this.fileDuration = fileDuration;
        }

        public int getFilesCount() {
            return filesCount;
        }

        public void setFilesCount(int filesCount) {
            this.filesCount = filesCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public int getPageViews() {
            return pageViews;
        }

        public void setPageViews(int pageViews) {
            this.pageViews = pageViews;
        }

        public int getRowStatus() {
            return rowStatus;
        }

        public void setRowStatus(int rowStatus) {
            this.rowStatus = rowStatus;
        }

        public String getWebColId() {
            return webColId;
        }

        public void setWebColId(String webColId) {
            this.webColId = webColId;
        }

        public String getWebColName() {
            return webColName;
        }

        public void setWebColName(String webColName) {
            this.webColName = webColName;
        }

        public String getWebMsStar() {
            return webMsStar;
        }

        public void setWebMsStar(String webMsStar) {
            this.webMsStar = webMsStar;
        }

        public String getWebPlatLogo() {
            return webPlatLogo;
        }

        public void setWebPlatLogo(String webPlatLogo) {
            this.webPlatLogo = webPlatLogo;
        }

        public String getWebPlatLogoPath() {
            return webPlatLogoPath;
        }

        public void setWebPlatLogoPath(String webPlatLogoPath) {
            this.webPlatLogoPath = webPlatLogoPath;
        }

        public String getWebPlatName() {
            return webPlatName;
        }

        public String getWebSrcFilePath() {
            return webSrcFilePath;
        }

        public void setWebSrcFilePath(String webSrcFilePath) {
            this.webSrcFilePath = webSrcFilePath;
        }

        public int getWebSrcFile() {
            return webSrcFile;
        }

        public void setWebSrcFile(int webSrcFile) {
            this.webSrcFile = webSrcFile;
        }

        public void setWebPlatName(String webPlatName) {
            this.webPlatName = webPlatName;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it are visible through
         * this bean; it is null until setFileBeans is called.
         */
        public List<FileBeansData> getFileBeans() {
            return fileBeans;
        }

        public void setFileBeans(List<FileBeansData> fileBeans) {
            this.fileBeans = fileBeans;
        }

        private List<FileBeansData> fileBeans;

        public List<ScriptsBean> getWebManuscriptPublishEntities() {
            return webManuscriptPublishEntities;
        }

        public void setWebManuscriptPublishEntities(List<ScriptsBean> webManuscriptPublishEntities) {
            this.webManuscriptPublishEntities = webManuscriptPublishEntities;
        }

        /**
         * Like fileBeans, this list is stored and returned by reference and is null until set.
         */
        private List<ScriptsBean> webManuscriptPublishEntities;

        /**
         * Every field is a String or an int, so this entry serializes without relying on other
         * classes. No serialVersionUID is declared, so Java derives one from the class structure,
         * and changing its fields changes that id.
         */
        public static class FileBeansData implements Serializable {


            private String fileDesc;
            /**
             * An int type code that is 0 when never set; this class attaches no meaning to its
             * values.
             */
            private int    objType;
            private String fileObjId;
            /**
             * resourcePath and transcodePath are separate fields, and neither getter falls back to
             * the other, so a caller wanting one when the other is missing must check for null
             * itself.
             */
            private String resourcePath;
            private String transcodePath;

            public String getFileDesc() {
                return fileDesc;
            }

            public void setFileDesc(String fileDesc) {
                this.fileDesc = fileDesc;
            }

            public int getObjType() {
                return objType;
            }

            public void setObjType(int objType) {
                this.objType = objType;
            }

            public String getFileObjId() {
                return fileObjId;
            }

            public void setFileObjId(String fileObjId) {
                this.fileObjId = fileObjId;
            }

            public String getResourcePath() {
                return resourcePath;
            }

            public void setResourcePath(String resourcePath) {
                this.resourcePath = resourcePath;
            }

            public String getTranscodePath() {
                return transcodePath;
            }

            public void setTranscodePath(String transcodePath) {
                this.transcodePath = transcodePath;
            }

            public String getCoverPath() {
                return coverPath;
            }

            public void setCoverPath(String coverPath) {
                this.coverPath = coverPath;
            }

            /**
             * Declared after its accessors; like the other String fields, it is null until set.
             */
            private String coverPath;

        }
    }
}
