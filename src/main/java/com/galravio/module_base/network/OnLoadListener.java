/*
 * Generic result callback: success with a value, or fail with OkHttpException; cacheData does
 * nothing by default.
 */
package com.galravio.module_base.network;

public interface OnLoadListener<T> {

    void success(T result);

    void fail(OkHttpException e);

    default void cacheData(){};

}
