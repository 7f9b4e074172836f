/*
 * Holds one scroll-speed constant for page scrolling, read through a static getter. Nothing here
 * can be changed at runtime.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.PageRecHelper;

/**
 * 分页网格的配置
 */
public class PagerConfig {

    /*** 翻页滚动速度：滚过一英寸用的毫秒数 */
    private static final float MILLISECONDS_PER_INCH = 60f;

    public static float getMillisecondsPreInch() {
        return MILLISECONDS_PER_INCH;
    }
}
