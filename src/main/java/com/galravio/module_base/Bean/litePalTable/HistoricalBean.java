/*
 * LitePal row for one search-history entry. searchText is a unique column, so each text is stored
 * at most once, and isCanDraggable is an ordinary column that starts false.
 */
package com.galravio.module_base.Bean.litePalTable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class HistoricalBean extends LitePalSupport {
    @Column(unique = true, defaultValue = "unknown")
    private String searchText;
    private boolean isCanDraggable=false;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public boolean isCanDraggable() {
        return isCanDraggable;
    }

    public void setCanDraggable(boolean canDraggable) {
        isCanDraggable = canDraggable;
    }
}
