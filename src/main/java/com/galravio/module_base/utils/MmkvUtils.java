/*
 * Lazily created singleton over MMKV's default instance. encode chooses the MMKV writer from the
 * value's runtime type, and decode chooses the reader from the default value's type. A caller must
 * therefore read a key with a default of the same type it was written with. Values of other types
 * are stored as text and come back only through the string path.
 */
package com.galravio.module_base.utils;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * MMKV 默认实例的读写（接口返回的缓存用）。须在 MMKV.initialize 之后使用。
 */
public class MmkvUtils {

    private static MmkvUtils instance;
    private final MMKV mmkv;

    private MmkvUtils() {
        mmkv = MMKV.defaultMMKV();
    }

    public static synchronized MmkvUtils getInstance() {
        if (instance == null) {
            instance = new MmkvUtils();
        }
        return instance;
    }

    /** 按值的类型保存；其他类型存 toString() */
    public void encode(String key, Object value) {
        // A null value removes the key instead of storing anything.
        if (value == null) {
            mmkv.removeValueForKey(key);
        } else if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Double) {
            mmkv.encode(key, (Double) value);
        } else {
            // Other types, such as Short or a bean, are stored as their toString() text. Example:
            // encode(k, (short) 3) stores "3", and decode(k, "0") returns "3".
            mmkv.encode(key, value.toString());
        }
    }

    /** 按默认值的类型读取；没有时返回默认值 */
    public Object decode(String key, Object defaultValue) {
        // Integer, Boolean, Long, Float and Double defaults pick the matching reader and come back
        // boxed, for example decode(k, 0) after encode(k, 5) returns 5.
        if (defaultValue instanceof Integer) {
            return mmkv.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mmkv.decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mmkv.decodeLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mmkv.decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            return mmkv.decodeDouble(key, (Double) defaultValue);
        }
        // A String, null or other default reads the key as a string, and null stays null when the
        // key is missing.
        return mmkv.decodeString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void remove(String key) {
        mmkv.removeValueForKey(key);
    }
}
