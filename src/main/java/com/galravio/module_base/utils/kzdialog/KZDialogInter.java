/*
 * Callback contract for the dialog helpers in this package: every method is an empty default, so
 * an implementer overrides only the events it cares about.
 */
package com.galravio.module_base.utils.kzdialog;

import android.view.View;

import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.FullScreenDialog;

public interface KZDialogInter<D> {

    /**
     * 子视图点击监听<br/>
     * action 操作字符串<br/>
     * data 携带数据
     */
    default void onChildViewClick(CustomDialog dialog, String action, JsonMap data) {
    }

    default void onSelectData(CustomDialog dialog, String tag, JsonMap data) {
    }

    default void onPassWordInput(CustomDialog dialog, String password) {
    }

    default void getInputInfo(String input) {
    }

    default void onFullScreenBindView(FullScreenDialog dialog, View rootView) {
    }

    /**
     * Overload of the CustomDialog version whose dialog type is the type parameter D, so callers
     * can pass another dialog class.
     */
    default void onChildViewClick(D dialog, String action, JsonMap data) {
    }

    default void onRecRefresh() {
    }

    default void onRecLoadMore() {
    }
}
