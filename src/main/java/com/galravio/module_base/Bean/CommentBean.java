/*
 * Holds a comment list response with nested data: total, then a list of comments, each with its
 * own list of replies of the same type. The only logic is getCreateTime, which turns the stored
 * time text into seconds. Every other member is a plain getter or setter.
 */
package com.galravio.module_base.Bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表响应 {code, msg, data:{total, list:[...]}}，每条评论的 list 为其回复。
 */
public class CommentBean implements Serializable {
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

    public static class DataBean implements Serializable {
        /**
         * Reported by the server, so it can differ from the size of the list on this page.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * Kept as a string id.
             */
            private String webCommentId;
            private String webHeadPath;
            private String webUserName;
            private String webCommentInfo;
            /**
             * 服务端给的是时间文本（yyyy-MM-dd HH:mm:ss）或秒数，getCreateTime 统一换算为秒，
             * 本地刚发出的评论置 "0"。
             */
            private String createTime;
            private String commentAddress;
            /**
             * Stored as an int; its values are not set in this class.
             */
            private int loveFlag;
            /**
             * Zero when the field is missing.
             */
            private int likeCount;
            /**
             * Starts as an empty list, so a comment with no replies key reads as empty;
             * setList(null) or an explicit null in the data can still make it null.
             */
            private List<ListBean> list = new ArrayList<>();

            public String getWebCommentId() {
                return webCommentId;
            }

            public void setWebCommentId(String webCommentId) {
                this.webCommentId = webCommentId;
            }

            public String getWebHeadPath() {
                return webHeadPath;
            }

            public void setWebHeadPath(String webHeadPath) {
                this.webHeadPath = webHeadPath;
            }

            public String getWebUserName() {
                return webUserName;
            }

            public void setWebUserName(String webUserName) {
                this.webUserName = webUserName;
            }

            public String getWebCommentInfo() {
                return webCommentInfo;
            }

            public void setWebCommentInfo(String webCommentInfo) {
                this.webCommentInfo = webCommentInfo;
            }

            /**
             * 秒数；为空或无法解析时返回 0。
             */
            public long getCreateTime() {
                // Both null and empty text return 0.
                if (TextUtils.isEmpty(createTime)) {
                    return 0;
                }
                try {
                    // Numeric text comes first; "120" gives 120, and spaces around the digits are
                    // trimmed.
                    return Long.parseLong(createTime.trim());
                } catch (NumberFormatException e) {
                    try {
                        // A text date is parsed in the device's default time zone, and its
                        // milliseconds are divided by 1000. The text is not trimmed here. A new
                        // formatter is made on each call, so no instance is shared.
                        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createTime).getTime() / 1000;
                    } catch (ParseException ex) {
                        // Text that is neither digits nor a date in the pattern, such as "abc",
                        // gives 0.
                        return 0;
                    }
                }
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCommentAddress() {
                return commentAddress;
            }

            public void setCommentAddress(String commentAddress) {
                this.commentAddress = commentAddress;
            }

            public int getLoveFlag() {
                return loveFlag;
            }

            public void setLoveFlag(int loveFlag) {
                this.loveFlag = loveFlag;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                // Replaces the replies list reference without copying it.
                this.list = list;
            }
        }
    }
}
