/*
 * Maps the hot-topic response: a code and message envelope around a DataBean with a total and a
 * list of ListBean topics. Each topic stores its id, name, tag label and creation time as strings.
 */
package com.galravio.module_fact.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot topics (话题) for posts: id, name, tag ("热", "新", ...) and creation time.
 */
public class HotListBean {

    private int code;
    private String msg;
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

    public static class DataBean {

        /**
         * total is stored apart from list, and nothing here checks one against the other.
         */
        private int total;
        /**
         * Starts empty, but setList(null) or a response with a null list makes getList return
         * null, because the getter adds no fallback.
         */
        private List<ListBean> list = new ArrayList<>();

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

        public static class ListBean {

            /**
             * Topic ids are strings, so compare them with equals.
             */
            private String webTopicId;
            private String webTopicName;
            private String webTopicTagName;
            /**
             * createTime keeps the raw string from the response; nothing here parses it.
             */
            private String createTime;

            public String getWebTopicId() {
                return webTopicId;
            }

            public void setWebTopicId(String webTopicId) {
                this.webTopicId = webTopicId;
            }

            public String getWebTopicName() {
                return webTopicName;
            }

            public void setWebTopicName(String webTopicName) {
                this.webTopicName = webTopicName;
            }

            public String getWebTopicTagName() {
                return webTopicTagName;
            }

            public void setWebTopicTagName(String webTopicTagName) {
                this.webTopicTagName = webTopicTagName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
