// Stand-in for kongzue BaseOkHttp's JsonMap (not served by any registry here): a JSON object as an
// ordered Map. parse() reads JSON text with fastjson; nested objects become JsonMap and arrays
// JsonList. Typed getters never return null: a missing or unreadable value gives "", 0, or an
// empty JsonMap/JsonList. toString() writes the map back as JSON text.
package com.kongzue.baseokhttp.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsonMap extends LinkedHashMap<String, Object> {

    public JsonMap() {
    }

    /** Parses a JSON object; null, blank, non-object or broken text gives an empty map. */
    public static JsonMap parse(String json) {
        Object value = parseText(json);
        return value instanceof JsonMap ? (JsonMap) value : new JsonMap();
    }

    public String getString(String key) {
        return asString(get(key));
    }

    /** The value as text, or defaultValue when the key is missing or null. */
    public String getString(String key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : asString(value);
    }

    public int getInt(String key) {
        return asInt(get(key));
    }

    public long getLong(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        BigDecimal number = asNumber(value);
        return number == null ? 0 : number.longValue();
    }

    public float getFloat(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        BigDecimal number = asNumber(value);
        return number == null ? 0 : number.floatValue();
    }

    public JsonMap getJsonMap(String key) {
        Object value = get(key);
        if (value instanceof JsonMap) {
            return (JsonMap) value;
        }
        if (value instanceof Map) {
            JsonMap map = (JsonMap) wrap(value);
            put(key, map);
            return map;
        }
        if (value instanceof String) {
            return parse((String) value);
        }
        return new JsonMap();
    }

    public JsonList getList(String key) {
        Object value = get(key);
        if (value instanceof JsonList) {
            return (JsonList) value;
        }
        if (value instanceof Collection) {
            JsonList list = (JsonList) wrap(value);
            put(key, list);
            return list;
        }
        if (value instanceof String) {
            Object parsed = parseText((String) value);
            if (parsed instanceof JsonList) {
                return (JsonList) parsed;
            }
        }
        return new JsonList();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        writeJson(out, this);
        return out.toString();
    }

    // ---- shared with JsonList ----

    static Object parseText(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return wrap(JSON.parse(json, Feature.OrderedField));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Turns parsed maps and lists (fastjson's, Gson's or plain ones) into JsonMap / JsonList. */
    static Object wrap(Object value) {
        if (value instanceof JsonMap || value instanceof JsonList) {
            return value;
        }
        if (value instanceof Map) {
            JsonMap map = new JsonMap();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), wrap(e.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            JsonList list = new JsonList();
            for (Object o : (Collection<?>) value) {
                list.add(wrap(o));
            }
            return list;
        }
        return value;
    }

    static String asString(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            return numberText((Number) value);
        }
        return String.valueOf(value);
    }

    static int asInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        BigDecimal number = asNumber(value);
        return number == null ? 0 : number.intValue();
    }

    /** A number read from text (or a boolean as 1/0); null when there is none. */
    private static BigDecimal asNumber(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whole numbers print without a fraction (a JSON 1 read back as the double 1.0 prints "1"). */
    private static String numberText(Number n) {
        if (n instanceof Double || n instanceof Float || n instanceof BigDecimal) {
            double d = n.doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return String.valueOf(d);
            }
            BigDecimal exact = n instanceof BigDecimal ? (BigDecimal) n : new BigDecimal(n.toString());
            if (exact.signum() == 0) {
                return "0";
            }
            BigDecimal stripped = exact.stripTrailingZeros();
            if (stripped.scale() <= 0) {
                return stripped.toPlainString();
            }
            return n instanceof BigDecimal ? exact.toPlainString() : n.toString();
        }
        return n.toString();
    }

    static void writeJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                writeString(out, String.valueOf(e.getKey()));
                out.append(':');
                writeJson(out, e.getValue());
            }
            out.append('}');
        } else if (value instanceof Collection) {
            out.append('[');
            Iterator<?> it = ((Collection<?>) value).iterator();
            while (it.hasNext()) {
                writeJson(out, it.next());
                if (it.hasNext()) {
                    out.append(',');
                }
            }
            out.append(']');
        } else if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                out.append("null");
            } else if (value instanceof BigDecimal) {
                out.append(((BigDecimal) value).toPlainString());
            } else {
                out.append(value);
            }
        } else if (value instanceof Boolean) {
            out.append(value);
        } else {
            writeString(out, String.valueOf(value));
        }
    }

    private static void writeString(StringBuilder out, String s) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }
}
