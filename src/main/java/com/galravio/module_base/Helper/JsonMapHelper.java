/*
 * Lets a JsonMap be built in one expression: getMap returns a new empty instance, and each with
 * call puts one pair and returns that same instance for the next call.
 */
package com.galravio.module_base.Helper;

import com.kongzue.baseokhttp.util.JsonMap;

/**
 * 链式构造 JsonMap：JsonMapHelper.getMap().with("k", v).with(...)
 */
public class JsonMapHelper extends JsonMap {

    public static JsonMapHelper getMap() {
        return new JsonMapHelper();
    }

    public JsonMapHelper with(String key, Object value) {
        put(key, value);
        return this;
    }
}
