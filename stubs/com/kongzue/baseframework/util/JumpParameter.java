// Stand-in for kongzue BaseFramework's JumpParameter (not served by any registry here): named
// values passed to an activity opened with BaseActivity.jump(...) and handed back with
// setResponse(...). Getters give "" / 0 for missing values.
package com.kongzue.baseframework.util;

import java.util.HashMap;
import java.util.Map;

public class JumpParameter {

    private final Map<String, Object> values = new HashMap<>();

    public JumpParameter() {
    }

    public JumpParameter put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public int getInt(String key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(String.valueOf(value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return "JumpParameter" + values;
    }
}
