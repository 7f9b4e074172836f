/*
 * Stands in for MMKV under Robolectric: defaultMMKV hands out one MMKV object built once, and
 * every encode and decode on any MMKV object goes to a single static map shared by the whole run.
 * A value written with encode is read back by the matching decode. Robolectric calls reset between
 * tests, which empties the map and drops the cached instance, so no test sees another's values.
 */
package com.galravio.host;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for MMKV: on a device its native library keeps the values in a mapped file; the
 * JVM has no such library, so the default instance keeps them in memory for the run.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    /**
     * One map serves all instances and all value types: encoding an int and then a String under
     * the same key leaves only the String.
     */
    private static final Map<String, Object> values = new HashMap<>();
    private static MMKV defaultInstance;

    @Resetter
    public static void reset() {
        values.clear();
        defaultInstance = null;
    }

    @Implementation
    protected static String initialize(Context context) {
        // Only reports a directory path under the app's files folder; nothing is created there,
        // since the values stay in memory.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        if (defaultInstance == null) {
            // Built through MMKV's constructor that takes a long, and reused by every later call
            // until reset.
            defaultInstance = ReflectionHelpers.callConstructor(MMKV.class,
                    ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }
        return defaultInstance;
    }

    private boolean put(String key, Object value) {
        values.put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T defaultValue) {
        // A key never written, a removed key, or a key written with a null String all read as the
        // caller's default. A key stored as one type and read as another fails with
        // ClassCastException, for example an int read by decodeLong.
        Object v = values.get(key);
        return v == null ? defaultValue : (T) v;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, int value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, long value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, float value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, double value) {
        return put(key, value);
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected long decodeLong(String key, long defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected float decodeFloat(String key, float defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected double decodeDouble(String key, double defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected void removeValueForKey(String key) {
        values.remove(key);
    }
}
