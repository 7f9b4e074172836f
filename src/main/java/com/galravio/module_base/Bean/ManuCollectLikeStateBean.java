/*
 * Carries collection and like state for one or more manuscripts, with one DataBean per manuscript
 * in the data list, matched through webSoleId. Both flags are ints, so a flag missing from the
 * response reads as 0, which is not the set value 1 named in the DataBean comment.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 稿件收藏/点赞状态（UrlConstant.MANUSCRIPT_OPERATE_STATE）响应 {code, msg, data:[...]}。
 */
public class ManuCollectLikeStateBean implements Serializable {
    private int code;
    private String msg;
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

    /**
     * isCollection / isLike：1 为已收藏 / 已点赞。
     */
    public static class DataBean implements Serializable {
        /**
         * Ties this state entry back to its manuscript. Nothing here prevents two entries with the
         * same id, so a lookup by id takes whichever match it finds.
         */
        private String webSoleId;
        private int isCollection;
        private int isLike;

        public String getWebSoleId() {
            return webSoleId;
        }

        public void setWebSoleId(String webSoleId) {
            this.webSoleId = webSoleId;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }
    }
}
