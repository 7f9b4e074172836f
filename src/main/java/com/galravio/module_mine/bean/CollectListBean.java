/*
 * Holds a favourites-list response as nested plain beans: an outer object, a data wrapper and
 * ListBean rows that carry covers, title, view count, creation time and author. It has no logic;
 * the parser fills fields by matching key names.
 */
package com.galravio.module_mine.bean;

import java.util.List;

/**
 * 旧版收藏列表的数据（只有 CollectListAdapter 用到）：{data: {list}}。
 */
public class CollectListBean {
    /**
     * Stays null when the JSON has no data key, so callers need to check both data and its list
     * for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Null when the key is missing, so callers need to check for null, and for an empty
             * list, before taking a first cover.
             */
            private List<String> coverimgPathList;
            private String title;
            /**
             * The view count is a String, so it must be parsed before any numeric comparison or
             * sum.
             */
            private String pageviews;
            /** 秒 */
            private String releaseCreateTime;
            private String author;

            public List<String> getCoverimgPathList() {
                return coverimgPathList;
            }

            public void setCoverimgPathList(List<String> coverimgPathList) {
                this.coverimgPathList = coverimgPathList;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPageviews() {
                return pageviews;
            }

            public void setPageviews(String pageviews) {
                this.pageviews = pageviews;
            }

            public String getReleaseCreateTime() {
                return releaseCreateTime;
            }

            public void setReleaseCreateTime(String releaseCreateTime) {
                this.releaseCreateTime = releaseCreateTime;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }
        }
    }
}
