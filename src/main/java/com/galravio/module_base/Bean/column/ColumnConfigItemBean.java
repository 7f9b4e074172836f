/*
 * Holds the layout settings of one column area as a flat set of fields: area id and order, page,
 * logo, group, indicator and matrix style codes, theme colour, logo ids and URLs, advertisement
 * height and margins, immersive title texts, polling values, line counts and link targets. Every
 * member is a plain getter or setter with no checks, so an unset int reads as 0 and an unset
 * String as null. The show-more accessors are the one place where a method name does not match the
 * field it reads and writes.
 */
package com.galravio.module_base.Bean.column;

import java.io.Serializable;

public class ColumnConfigItemBean implements Serializable{
    /**
     * Area identifier kept as a String; no format is checked here.
     */
    private String colAreaId;
    private int colOrder;
    private int pageStyle;
    private String themeColor;
    /**
     * Logo settings come in two forms, these int fields and the String URL fields below; the bean
     * stores both and does not choose between them.
     */
    private int selectedLogo;
    private int unselectedLogo;
    private String selectedLogoURL;
    private String unselectedLogoURL;
    private int colRowCount;
    /**
     * Stored as a String, not a boolean, so callers compare its text; null when unset.
     */
    private String isImmerse;
    private String immerseTitle;
    private String immerseSubtitle;
    private int colNameIsShow;
    /**
     * Read and written by getColShowMore and setColShowMore, not by accessors carrying its own
     * name.
     */
    private int colTitleShowMore;
    /**
     * Read and written by getColBottomShowMore and setColBottomShowMore; no accessor here uses the
     * name colShowMore for this field.
     */
    private int colShowMore;
    /**
     * Advertisement height and the four margins below are plain ints with no unit or range
     * enforced here; each is 0 unless set.
     */
    private int colAdHeight;
    private int colAdMarginTop;
    private int colAdMarginBottom;
    private int colAdMarginLeft;
    private int colAdMarginRight;
    private int logoStyle;
    /**
     * Kept as a String, while pollInteval below is an int, so the two polling values arrive in
     * different forms.
     */
    private String pollScale;
    private int colIsFix;
    private int colLineCount;
    private int colPageLine;
    /**
     * colJumpUrl and colLink are separate String fields with no link between them in this class.
     */
    private String colJumpUrl;
    private int pollInteval;
    private int groupStyle;
    private String colLink;
    private int terminalShowType;
    private int indicatorStyle;
    private int colMatrixStyle;
    /**
     * An int code read through getDefaultEnter; 0 when nothing sets it.
     */
    private int defaultEnter;
    /**
     * Kept as a String, unlike the int style codes above.
     */
    private String colManuStyle;

    public int getDefaultEnter() {
        return defaultEnter;
    }

    public void setDefaultEnter(int defaultEnter) {
        this.defaultEnter = defaultEnter;
    }

    public String getColLink() {
        return colLink;
    }

    public void setColLink(String colLink) {
        this.colLink = colLink;
    }

    public int getTerminalShowType() {
        return terminalShowType;
    }

    public void setTerminalShowType(int terminalShowType) {
        this.terminalShowType = terminalShowType;
    }

    public int getColAdMarginRight() {
        return colAdMarginRight;
    }

    public void setColAdMarginRight(int colAdMarginRight) {
        this.colAdMarginRight = colAdMarginRight;
    }

    public int getColIsFix() {
        return colIsFix;
    }

    public void setColIsFix(int colIsFix) {
        this.colIsFix = colIsFix;
    }

    public int getSelectedLogo() {
        return selectedLogo;
    }

    public void setSelectedLogo(int selectedLogo) {
        this.selectedLogo = selectedLogo;
    }

    public int getColAdMarginBottom() {
        return colAdMarginBottom;
    }

    public void setColAdMarginBottom(int colAdMarginBottom) {
        this.colAdMarginBottom = colAdMarginBottom;
    }

    public int getLogoStyle() {
        return logoStyle;
    }

    public void setLogoStyle(int logoStyle) {
        this.logoStyle = logoStyle;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public String getSelectedLogoURL() {
        return selectedLogoURL;
    }

    public void setSelectedLogoURL(String selectedLogoURL) {
        this.selectedLogoURL = selectedLogoURL;
    }

    /**
     * Returns colTitleShowMore, not the field named colShowMore; for example, after
     * setColShowMore(1) and setColBottomShowMore(0) this returns 1.
     */
    public int getColShowMore() {
        return colTitleShowMore;
    }

    /**
     * Writes colTitleShowMore, pairing with getColShowMore.
     */
    public void setColShowMore(int colShowMore) {
        this.colTitleShowMore = colShowMore;
    }

    /**
     * Returns the field named colShowMore; after setColBottomShowMore(2) this returns 2 while
     * getColShowMore is unaffected.
     */
    public int getColBottomShowMore() {
        return colShowMore;
    }

    /**
     * Writes colShowMore despite the different method name, so it pairs with getColBottomShowMore.
     */
    public void setColBottomShowMore(int colShowMore) {
        this.colShowMore = colShowMore;
    }

    public int getColRowCount() {
        return colRowCount;
    }

    public void setColRowCount(int colRowCount) {
        this.colRowCount = colRowCount;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }

    public int getColAdHeight() {
        return colAdHeight;
    }

    public void setColAdHeight(int colAdHeight) {
        this.colAdHeight = colAdHeight;
    }

    public int getColOrder() {
        return colOrder;
    }

    public void setColOrder(int colOrder) {
        this.colOrder = colOrder;
    }

    public int getUnselectedLogo() {
        return unselectedLogo;
    }

    public void setUnselectedLogo(int unselectedLogo) {
        this.unselectedLogo = unselectedLogo;
    }

    public String getImmerseSubtitle() {
        return immerseSubtitle;
    }

    public void setImmerseSubtitle(String immerseSubtitle) {
        this.immerseSubtitle = immerseSubtitle;
    }

    public int getColNameIsShow() {
        return colNameIsShow;
    }

    public void setColNameIsShow(int colNameIsShow) {
        this.colNameIsShow = colNameIsShow;
    }

    public String getImmerseTitle() {
        return immerseTitle;
    }

    public void setImmerseTitle(String immerseTitle) {
        this.immerseTitle = immerseTitle;
    }

    public int getColAdMarginLeft() {
        return colAdMarginLeft;
    }

    public void setColAdMarginLeft(int colAdMarginLeft) {
        this.colAdMarginLeft = colAdMarginLeft;
    }

    public String getPollScale() {
        return pollScale;
    }

    public void setPollScale(String pollScale) {
        this.pollScale = pollScale;
    }

    public int getColLineCount() {
        return colLineCount;
    }

    public void setColLineCount(int colLineCount) {
        this.colLineCount = colLineCount;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public int getColAdMarginTop() {
        return colAdMarginTop;
    }

    public void setColAdMarginTop(int colAdMarginTop) {
        this.colAdMarginTop = colAdMarginTop;
    }

    public int getColMatrixStyle() {
        return colMatrixStyle;
    }

    public void setColMatrixStyle(int colMatrixStyle) {
        this.colMatrixStyle = colMatrixStyle;
    }

    public int getGroupStyle() {
        return groupStyle;
    }

    public void setGroupStyle(int groupStyle) {
        this.groupStyle = groupStyle;
    }

    public int getColPageLine() {
        return colPageLine;
    }

    public void setColPageLine(int colPageLine) {
        this.colPageLine = colPageLine;
    }

    public String getColJumpUrl() {
        return colJumpUrl;
    }

    public void setColJumpUrl(String colJumpUrl) {
        this.colJumpUrl = colJumpUrl;
    }

    public int getPollInteval() {
        return pollInteval;
    }

    /**
     * The setter keeps the field's spelling pollInteval, so any code matching accessor names must
     * use that spelling too.
     */
    public void setPollInteval(int pollInteval) {
        this.pollInteval = pollInteval;
    }

    public String getUnselectedLogoURL() {
        return unselectedLogoURL;
    }

    public void setUnselectedLogoURL(String unselectedLogoURL) {
        this.unselectedLogoURL = unselectedLogoURL;
    }

    public String getColAreaId() {
        return colAreaId;
    }

    public void setColAreaId(String colAreaId) {
        this.colAreaId = colAreaId;
    }

    public String getIsImmerse() {
        return isImmerse;
    }

    public void setIsImmerse(String isImmerse) {
        this.isImmerse = isImmerse;
    }

    public String getColManuStyle() {
        return colManuStyle;
    }

    public void setColManuStyle(String colManuStyle) {
        this.colManuStyle = colManuStyle;
    }
}
