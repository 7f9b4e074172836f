/*
 * One entry in the share bar: an icon resource id, a label, and a nested ShareDataBean with the
 * target platform, title, detail, the link or id to share, and a thumbnail URL. Neither class
 * implements Serializable, so entries are passed by reference rather than through Bundle extras.
 */
package com.fentato.module_live_event.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 直播播放器全屏分享栏的一项：图标、名称和要分享的内容。
 */
public class PlayLiveEventShareBean {
    /**
     * An int resource id that reads as 0 when unset.
     */
    private int imgResId;
    private String name;
    private ShareDataBean shareDataBean;

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ShareDataBean getShareDataBean() {
        return shareDataBean;
    }

    public void setShareDataBean(ShareDataBean shareDataBean) {
        this.shareDataBean = shareDataBean;
    }

    /**
     * Static, so it can be created on its own and attached to an entry with setShareDataBean.
     */
    public static class ShareDataBean {
        private SHARE_MEDIA shareType;//为空时是复制链接
        private String title;
        private String detail;
        /**
         * Stays null until set.
         */
        private String urlOrId;
        private String thumbUrl;

        public SHARE_MEDIA getShareType() {
            return shareType;
        }

        public void setShareType(SHARE_MEDIA shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getUrlOrId() {
            return urlOrId;
        }

        public void setUrlOrId(String urlOrId) {
            this.urlOrId = urlOrId;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }
}
