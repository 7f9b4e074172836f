/*
 * LitePal-mapped row for one channel tab: its ID, name, style, URL, sort fields and flags. It also
 * holds the user ID and base address it belongs to, so rows from different users or sites can
 * share one table. The @Column defaults apply to the database columns only. In Java the String
 * fields start null and the int fields start 0 until set.
 */
package com.galravio.module_base.Bean.litePalTable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class ChannelTabBean extends LitePalSupport{
    //栏目id
    @Column(defaultValue = "")
    private String columnId;
    //栏目排序
    @Column(defaultValue = "0")
    private String columnSort;
    //栏目名称
    @Column(defaultValue = "")
    private String columnName;
    //栏目显示样式
    @Column(defaultValue = "")
    private int columnStyle;
    //栏目URL
    @Column(defaultValue = "")
    private String columnWebUrl;
    //栏目是否固定
    @Column(defaultValue = "0")
    private int columnIsFixed;
    //记录是否为我的频道的数据
    @Column(defaultValue = "0")
    private int isMyChannelData;
    //所属的用户id
    @Column(defaultValue = "")
    private String userId;
    //所属的网站地址
    @Column(defaultValue = "")
    private String baseUrl;
    //栏目排序编号
    @Column(defaultValue = "")
    private String columnNum;
    //添加加入第几个
    @Column(defaultValue = "0")
    private String tabIndex;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    /**
     * columnNum is a String with an empty-string database default, separate from columnSort and
     * tabIndex.
     */
    public String getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(String columnNum) {
        this.columnNum = columnNum;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getColumnStyle() {
        return columnStyle;
    }

    public void setColumnStyle(int columnStyle) {
        this.columnStyle = columnStyle;
    }

    public String getColumnWebUrl() {
        return columnWebUrl;
    }

    public void setColumnWebUrl(String columnWebUrl) {
        this.columnWebUrl = columnWebUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getColumnIsFixed() {
        return columnIsFixed;
    }

    /**
     * columnIsFixed is an int with a database default of 0; this class gives no meaning to other
     * values.
     */
    public void setColumnIsFixed(int columnIsFixed) {
        this.columnIsFixed = columnIsFixed;
    }

    public int getIsMyChannelData() {
        return isMyChannelData;
    }

    /**
     * isMyChannelData is also an int with a database default of 0. It marks rows that belong to
     * the "my channel" set rather than a separate table.
     */
    public void setIsMyChannelData(int isMyChannelData) {
        this.isMyChannelData = isMyChannelData;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getColumnSort() {
        return columnSort;
    }

    /**
     * columnSort is stored as text with default "0". Any ordering by the database compares it as
     * text, so "10" sorts before "2".
     */
    public void setColumnSort(String columnSort) {
        this.columnSort = columnSort;
    }

    public String getTabIndex() {
        return tabIndex;
    }

    /**
     * tabIndex is text with default "0", like columnSort, so the same text-ordering rule applies
     * if the database sorts by it.
     */
    public void setTabIndex(String tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * The output lists every field except columnNum and tabIndex, so those two never show up in
     * logs built from toString.
     */
    @Override
    public String toString() {
        return "ChannelTabBean{" +
                "columnId='" + columnId + '\'' +
                ", columnName='" + columnName + '\'' +
                ", columnStyle=" + columnStyle +
                ", columnWebUrl='" + columnWebUrl + '\'' +
                ", userId='" + userId + '\'' +
                ", columnIsFixed=" + columnIsFixed+
                ", isMyChannelData="+isMyChannelData+
                ", baseUrl='"+baseUrl+ '\'' +
                ", columnSort='"+columnSort+ '\'' +
                '}';
    }
}
