/*
 * Describes one node of a column configuration: its identifiers, display style codes, default row
 * count, nested child nodes of the same type, the published items it holds, and per-item view and
 * activity maps. The constructor leaves every reference null except customMap, which starts as an
 * empty HashMap. setAll pulls most fields from another node through its getters. The two nodes
 * then share the same children list, item list and maps rather than holding copies.
 */
package com.galravio.module_base.Bean.column;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnChildConfigBean implements Serializable{

    /**
     * 信息源subscribeId
     */
    private String webColId;
    /**
     * 资讯名称
     */
    private String webColName;
    /**
     * 栏目id
     */
    private String webColNum;
    /**
     * 图片类型
     */
    private int comIdxType;
    /**
     * 资讯样式
     */
    private int webColStyle;
    /**
     * 区域ID
     */
    private String webColConf;
    /**
     * 默认显示行数
     */
    private int colRowCount;
    /**
     * Child nodes of the same type, so a configuration can nest into a tree; null until set, and
     * after setAll two nodes share one list.
     */
    private List<ColumnChildConfigBean> children;
    /**
     * Created empty by the constructor so callers can put entries without a null check;
     * setCustomMap can replace it, even with null, and setAll leaves it as it is.
     */
    private Map<String, String> customMap;

    /**
     * Published items shown under this node; null until setWebPublishAppEntities or setAll assigns
     * a list.
     */
    private List<ScriptsBean> webPublishAppEntities;

    /**
     * 非通道类tag中存放浏览量
     */
    public Map<String, String> viewsMap;

    /**
     * 非通道类tag中存放活跃量
     */
    public Map<String, String> activeMap;

    /*
     * 自定义 栏目中选中  未选中  用来区分选中标识图片
     */
    private boolean isSelect;


    public ColumnChildConfigBean() {
        customMap = new HashMap<>();
    }

    public List<ColumnChildConfigBean> getChildren() {
        return children;
    }

    public void setChildren(List<ColumnChildConfigBean> children) {
        this.children = children;
    }

    public List<ScriptsBean> getWebPublishAppEntities() {
        return webPublishAppEntities;
    }

    public void setWebPublishAppEntities(List<ScriptsBean> webPublishAppEntities) {
        this.webPublishAppEntities = webPublishAppEntities;
    }

    /**
     * Copies the other node field by field through its getters. Lists and maps are assigned by
     * reference, so later changes to them show in both nodes. customMap and the isSelect flag are
     * not copied, so each node keeps its own selection state and custom entries. Passing null
     * throws NullPointerException at the first getter call.
     */
    public void setAll(ColumnChildConfigBean childConfigBean) {
        setWebColId(childConfigBean.getWebColId());
        setWebColName(childConfigBean.getWebColName());
        setWebColNum(childConfigBean.getWebColNum());
        setComIdxType(childConfigBean.getComIdxType());
        setWebColStyle(childConfigBean.getWebColStyle());
        setWebColConf(childConfigBean.getWebColConf());
        setColRowCount(childConfigBean.getColRowCount());
        setChildren(childConfigBean.getChildren());
        setWebPublishAppEntities(childConfigBean.getWebPublishAppEntities());
        setViewsMap(childConfigBean.getViewsMap());
        setActiveMap(childConfigBean.getActiveMap());
    }

    public Map<String, String> getViewsMap() {
        return viewsMap;
    }

    public Map<String, String> getActiveMap() {
        return activeMap;
    }

    public void setViewsMap(Map<String, String> viewsMap) {
        this.viewsMap = viewsMap;
    }

    public void setActiveMap(Map<String, String> activeMap) {
        this.activeMap = activeMap;
    }

    public String getWebColId() {
        return webColId;
    }

    public void setWebColId(String webColId) {
        this.webColId = webColId;
    }

    public String getWebColName() {
        return webColName;
    }

    public void setWebColName(String webColName) {
        this.webColName = webColName;
    }

    public String getWebColNum() {
        return webColNum;
    }

    public void setWebColNum(String webColNum) {
        this.webColNum = webColNum;
    }

    public int getComIdxType() {
        return comIdxType;
    }

    public void setComIdxType(int comIdxType) {
        this.comIdxType = comIdxType;
    }

    public int getWebColStyle() {
        return webColStyle;
    }

    public void setWebColStyle(int webColStyle) {
        this.webColStyle = webColStyle;
    }

    public String getWebColConf() {
        return webColConf;
    }

    public void setWebColConf(String webColConf) {
        this.webColConf = webColConf;
    }

    public int getColRowCount() {
        return colRowCount;
    }

    public void setColRowCount(int colRowCount) {
        this.colRowCount = colRowCount;
    }

    public Map<String, String> getCustomMap() {
        return customMap;
    }

    public void setCustomMap(Map<String, String> customMap) {
        this.customMap = customMap;
    }

    /**
     * Selection flag for this node; false until setSelect is called, and setAll never touches it.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
