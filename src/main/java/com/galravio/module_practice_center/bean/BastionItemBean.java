/*
 * Models one node of a tree that can be expanded and selected. Each node keeps its own id, a pid,
 * a level, a number, a name and a list of child nodes of the same type. There is no parent
 * reference, so finding a node's parent means matching its webBtnPid against another node's
 * webBtnId.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

public class BastionItemBean {


    private int webBtnId;          // id
    private int webBtnPid;         // pid
    private int webBtnLevel;       // 类别
    private String webBtnNum;      // 编号
    private String webBtnName;     // 名称
    /**
     * Both flags start false. Under JavaBeans naming, isExpand/setExpand and
     * isSelected/setSelected expose properties named expand and selected, not isExpand.
     */
    private boolean isExpand = false;   // 是否展开
    private boolean isSelected = false; // 是否被选中
    /**
     * Null until setChildren is called, so a node may hold a null list rather than an empty one;
     * check for null before iterating.
     */
    private List<BastionItemBean> children;

    public int getWebBtnId() {
        return webBtnId;
    }

    public void setWebBtnId(int webBtnId) {
        this.webBtnId = webBtnId;
    }

    public int getWebBtnPid() {
        return webBtnPid;
    }

    public void setWebBtnPid(int webBtnPid) {
        this.webBtnPid = webBtnPid;
    }

    public int getWebBtnLevel() {
        return webBtnLevel;
    }

    public void setWebBtnLevel(int webBtnLevel) {
        this.webBtnLevel = webBtnLevel;
    }

    public String getWebBtnNum() {
        return webBtnNum;
    }

    public void setWebBtnNum(String webBtnNum) {
        this.webBtnNum = webBtnNum;
    }

    public String getWebBtnName() {
        return webBtnName;
    }

    public void setWebBtnName(String webBtnName) {
        this.webBtnName = webBtnName;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<BastionItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<BastionItemBean> children) {
        this.children = children;
    }
}
