// Stand-in for kongzue BaseOkHttp's JsonList (not served by any registry here): a JSON array as a
// List. Elements read from JSON are JsonMap (objects), JsonList (arrays) or plain values;
// getJsonMap(i) gives an element as a JsonMap (empty when it is not an object). toString() writes
// JSON text.
package com.kongzue.baseokhttp.util;

import java.util.ArrayList;
import java.util.Map;

public class JsonList extends ArrayList<Object> {

    public JsonList() {
    }

    public JsonMap getJsonMap(int index) {
        Object value = get(index);
        if (value instanceof JsonMap) {
            return (JsonMap) value;
        }
        if (value instanceof Map) {
            JsonMap map = (JsonMap) JsonMap.wrap(value);
            set(index, map);
            return map;
        }
        if (value instanceof String) {
            return JsonMap.parse((String) value);
        }
        return new JsonMap();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        JsonMap.writeJson(out, this);
        return out.toString();
    }
}
