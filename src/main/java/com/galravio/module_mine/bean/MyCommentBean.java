/*
 * Holds one row for the my-comments list as plain String fields: the user's own avatar, name,
 * comment and time, plus the text of the comment being answered and the picture, title, author and
 * time of the post. It has no logic, and the values are stored as given.
 */
package com.galravio.module_mine.bean;

/**
 * 我的评论（演示数据行）：我的头像、昵称、评论内容、时间和被评论的稿件。
 */
public class MyCommentBean {
    private String myHead;
    private String myName;
    /**
     * The current user's comment text, kept separate from sourceCommentMsg below.
     */
    private String myCommentMsg;
    private String commentTime;
    /**
     * The text of the comment that was replied to. It is separate from myCommentMsg, so a row can
     * show both.
     */
    private String sourceCommentMsg;
    /**
     * The fields from here down describe the post under which the comment was written.
     */
    private String sourcePic;
    private String sourceTitle;
    private String sourceAuthor;
    private String sourceTime;

    public String getMyHead() {
        return myHead;
    }

    public void setMyHead(String myHead) {
        this.myHead = myHead;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getMyCommentMsg() {
        return myCommentMsg;
    }

    public void setMyCommentMsg(String myCommentMsg) {
        this.myCommentMsg = myCommentMsg;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getSourceCommentMsg() {
        return sourceCommentMsg;
    }

    public void setSourceCommentMsg(String sourceCommentMsg) {
        this.sourceCommentMsg = sourceCommentMsg;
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
