/*
 * One mutable item type serves a grid list with both title rows and channel rows, told apart by
 * layoutId; spanSize gives the number of grid cells a row takes. The column fields are set only
 * through the seven-argument constructor and have getters but no setters. Membership, span, layout
 * and title style can still be changed afterwards.
 */
package com.galravio.module_home.bean;

/**
 * 栏目管理列表的一项：标题行（layoutId 为 item_channel_title，占 4 格，titleStyle 1 我的频道 / 2 更多频道）
 * 或频道行（layoutId 为 item_channel，占 1 格）。isMyChannelData 1 为我的频道，0 为其他频道。
 */
public class ChannelBean {

    private String columnName;
    private int columnStyle;
    private String columnId;
    private String columnWebUrl;
    private int isMyChannelData;
    private int spanSize;
    private int layoutId;
    private int titleStyle;

    /**
     * Leaves every string null and every int 0.
     */
    public ChannelBean() {
    }

    /**
     * titleStyle is not a parameter, so it stays 0 until setTitleStyle is called; channel rows
     * built here keep 0.
     */
    public ChannelBean(String columnName, int columnStyle, String columnId, String columnWebUrl, int isMyChannelData, int spanSize, int layoutId) {
        this.columnName = columnName;
        this.columnStyle = columnStyle;
        this.columnId = columnId;
        this.columnWebUrl = columnWebUrl;
        this.isMyChannelData = isMyChannelData;
        this.spanSize = spanSize;
        this.layoutId = layoutId;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnStyle() {
        return columnStyle;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnWebUrl() {
        return columnWebUrl;
    }

    public int getIsMyChannelData() {
        return isMyChannelData;
    }

    public void setIsMyChannelData(int isMyChannelData) {
        this.isMyChannelData = isMyChannelData;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
    }

    @Override
    public String toString() {
        // Omits columnStyle, columnWebUrl and layoutId, so two beans that differ only in those
        // fields print the same text.
        return "ChannelBean{columnName='" + columnName + "', columnId='" + columnId + "', isMyChannelData=" + isMyChannelData
                + ", spanSize=" + spanSize + ", titleStyle=" + titleStyle + "}";
    }
}
