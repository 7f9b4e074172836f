/*
 * Tree node from the older column response. children nests nodes of the same type without a depth
 * limit, and scripts holds the leaf items of the node. ScriptsBean holds one item's fields; setAll
 * copies them from another instance field by field. Apart from setAll, every member is a plain
 * getter or setter.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 旧版栏目接口（{status, data}，fastjson 解析）中的一个栏目节点：columnId 为栏目 id，
 * children 为子栏目，scripts 为栏目下的稿件。新版接口对应 Bean.column.ColumnChildConfigBean
 * 与 Bean.column.ScriptsBean，二者字段名不同，故另立此类。
 */
public class ColumnChildBean implements Serializable {
    /**
     * The id is kept as a string.
     */
    private String columnId;
    /**
     * Recursive, so callers walking the tree must handle null or empty lists at every level.
     */
    private List<ColumnChildBean> children;
    /**
     * Null when the node has no scripts key.
     */
    private List<ScriptsBean> scripts;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public List<ColumnChildBean> getChildren() {
        return children;
    }

    public void setChildren(List<ColumnChildBean> children) {
        this.children = children;
    }

    public List<ScriptsBean> getScripts() {
        return scripts;
    }

    public void setScripts(List<ScriptsBean> scripts) {
        this.scripts = scripts;
    }

    /**
     * 旧版接口中的一条稿件。releaseCreateTime 为秒，releaseSourceType 为稿件类型，
     * releaseStyle 为列表样式。
     */
    public static class ScriptsBean implements Serializable {
        /**
         * Field names follow the older response keys.
         */
        private String title;
        private String author;
        private String releaseSourceId;
        private int releaseSourceType;
        private String releaseStyle;
        /**
         * Seconds; multiply by 1000 for a Date or a millisecond timestamp.
         */
        private long releaseCreateTime;
        /**
         * Zero when the field is missing.
         */
        private int pageviews;
        /**
         * Cover image paths, next to the low-resolution list below.
         */
        private List<String> coverimgPathList;
        /**
         * Holds separate low-resolution covers; may be null on its own.
         */
        private List<String> coverimgLowPathList;

        /**
         * 复制 other 的全部字段。
         */
        public void setAll(ScriptsBean other) {
            // A shallow copy: the two list fields end up pointing at the same list objects, so
            // changing one instance's list changes the other's. A null argument throws.
            this.title = other.title;
            this.author = other.author;
            this.releaseSourceId = other.releaseSourceId;
            this.releaseSourceType = other.releaseSourceType;
            this.releaseStyle = other.releaseStyle;
            this.releaseCreateTime = other.releaseCreateTime;
            this.pageviews = other.pageviews;
            this.coverimgPathList = other.coverimgPathList;
            this.coverimgLowPathList = other.coverimgLowPathList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getReleaseSourceId() {
            return releaseSourceId;
        }

        public void setReleaseSourceId(String releaseSourceId) {
            this.releaseSourceId = releaseSourceId;
        }

        public int getReleaseSourceType() {
            return releaseSourceType;
        }

        public void setReleaseSourceType(int releaseSourceType) {
            this.releaseSourceType = releaseSourceType;
        }

        public String getReleaseStyle() {
            return releaseStyle;
        }

        public void setReleaseStyle(String releaseStyle) {
            this.releaseStyle = releaseStyle;
        }

        public long getReleaseCreateTime() {
            return releaseCreateTime;
        }

        public void setReleaseCreateTime(long releaseCreateTime) {
            this.releaseCreateTime = releaseCreateTime;
        }

        public int getPageviews() {
            return pageviews;
        }

        public void setPageviews(int pageviews) {
            this.pageviews = pageviews;
        }

        public List<String> getCoverimgPathList() {
            return coverimgPathList;
        }

        public void setCoverimgPathList(List<String> coverimgPathList) {
            this.coverimgPathList = coverimgPathList;
        }

        public List<String> getCoverimgLowPathList() {
            return coverimgLowPathList;
        }

        public void setCoverimgLowPathList(List<String> coverimgLowPathList) {
            this.coverimgLowPathList = coverimgLowPathList;
        }
    }
}
