/*
 * Loads a font from assets and writes it, by reflection, into Typeface's static DEFAULT,
 * SANS_SERIF and MONOSPACE fields and into the sans-serif entry of its system font map. Each
 * replacement is tried on its own and a failure is only logged, so some targets may change while
 * others stay. Only lookups of those fields and of the map made after the call see the new font.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 把 assets 里的字体设为全局默认字体：替换 Typeface 的默认字体（DEFAULT、SANS_SERIF、MONOSPACE）
 * 及系统字体表里的 sans-serif。系统不允许替换时保持原字体，只记日志。
 */
public class TypefaceUtil {

    private static final String TAG = "TypefaceUtil";

    public static void replaceSystemDefaultFont(Context context, String fontPath) {
        Typeface typeface;
        try {
            // A missing or unreadable asset throws a RuntimeException. The method then returns
            // without touching any system font.
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot load font " + fontPath, e);
            return;
        }
        for (String name : new String[]{"DEFAULT", "SANS_SERIF", "MONOSPACE"}) {
            replaceField(name, typeface);
        }
        replaceInSystemFontMap("sans-serif", typeface);
    }

    private static void replaceField(String name, Typeface typeface) {
        try {
            Field field = Typeface.class.getDeclaredField(name);
            field.setAccessible(true);
            // The receiver is null because the field is static. Any reflection failure is logged
            // and leaves that one field unchanged.
            field.set(null, typeface);
        } catch (Exception e) {
            Log.w(TAG, "cannot replace Typeface." + name + ": " + e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void replaceInSystemFontMap(String family, Typeface typeface) {
        try {
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            // The map is changed in place rather than replaced, so only the given family changes
            // and the other entries stay.
            Map<String, Typeface> map = (Map<String, Typeface>) field.get(null);
            if (map != null) {
                map.put(family, typeface);
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot replace system font " + family + ": " + e);
        }
    }
}
