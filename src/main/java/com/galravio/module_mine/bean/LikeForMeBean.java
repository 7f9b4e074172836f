/*
 * Holds one row for the likes-on-me list as plain String fields: the liker's avatar, name, time
 * and text, plus the picture, title, author and time of the liked post. LikeForMeRecAdapter hands
 * each instance to its row holder. It has no logic.
 */
package com.galravio.module_mine.bean;

/**
 * 赞我的（演示数据行）：头像、昵称、时间、内容和被赞的稿件。
 */
public class LikeForMeBean {
    /**
     * Every field is a String, the times included, so sorting or comparing by time needs parsing
     * first.
     */
    private String userHead;
    private String userName;
    private String likeTime;
    private String myComment;
    /**
     * The fields from here down describe the post that was liked.
     */
    private String sourcePic;
    private String sourceTitle;
    private String sourceAuthor;
    private String sourceTime;

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    public String getMyComment() {
        return myComment;
    }

    public void setMyComment(String myComment) {
        this.myComment = myComment;
    }

    public String getSourcePic() {
        return sourcePic;
    }

    public void setSourcePic(String sourcePic) {
        this.sourcePic = sourcePic;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getSourceAuthor() {
        return sourceAuthor;
    }

    public void setSourceAuthor(String sourceAuthor) {
        this.sourceAuthor = sourceAuthor;
    }

    public String getSourceTime() {
        return sourceTime;
    }

    public void setSourceTime(String sourceTime) {
        this.sourceTime = sourceTime;
    }
}
