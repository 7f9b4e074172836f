/*
 * Item click and long-click callback whose default methods do nothing, so implementers override
 * either one.
 */
package com.galravio.module_base.inter;

import com.kongzue.baseokhttp.util.JsonMap;

public interface ItemClickInter {
    default void onViewClick(String jsonObject,int position, JsonMap itemMap){};

    default void onViewLongClick(String jsonObject,int position,JsonMap itemMap){};
}
