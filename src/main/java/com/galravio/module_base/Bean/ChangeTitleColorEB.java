/*
 * Carries one title-color change: a source code, a tab index, a banner id and a color text, each
 * read and written through a plain getter and setter.
 */
package com.galravio.module_base.Bean;

public class ChangeTitleColorEB {
  /**
   * These are instance fields rather than static ones, so each object carries its own copy of
   * these codes; source starts at 0, the same value as sourceType_BannerChange.
   */
  public int sourceType_BannerChange = 0;
  public int sourceType_PageManage = 1;

  /**
   * 标识来源
   */
  private int source = 0;
  private String tabIndex;
  private String bannerId = "";
  private String color = "";

  public int getSource() {
    return source;
  }

  public void setSource(int source) {
    this.source = source;
  }

  public String getTabIndex() {
    return tabIndex;
  }

  public void setTabIndex(String tabIndex) {
    this.tabIndex = tabIndex;
  }

  public String getBannerId() {
    return bannerId;
  }

  public void setBannerId(String bannerId) {
    this.bannerId = bannerId;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }
}
