/*
 * Plain holder for a comment event: a status string plus a document ID, a comment ID and an int
 * count. It has no logic, so receivers get back exactly what the sender set, and any field the
 * sender skipped stays null.
 */
package com.galravio.module_base.Bean.eventBusBean;

public class CommentStatusEB {
    /**
     * activity/fragment发送的eventbus参数
     * 用于判断 评论，还是回复
     */
    private String commentStatus;
    private String 被评论的文稿ID;
    private String 评论ID;
    /**
     * Defaults to 0 when set评论数 is never called, so an unset count looks the same as a real zero.
     */
    private int 评论数;

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String get被评论的文稿ID() {
        return 被评论的文稿ID;
    }

    public void set被评论的文稿ID(String 被评论的文稿ID) {
        this.被评论的文稿ID = 被评论的文稿ID;
    }

    public String get评论ID() {
        return 评论ID;
    }

    public void set评论ID(String 评论ID) {
        this.评论ID = 评论ID;
    }

    public int get评论数() {
        return 评论数;
    }

    public void set评论数(int 评论数) {
        this.评论数 = 评论数;
    }
}
