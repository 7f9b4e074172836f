/*
 * Looks up a field declared directly on a class by name using reflection. It returns the field
 * only if the field is public and not synthetic, or if the caller forces access.
 */
package com.galravio.module_base.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class FieldUtils {
    /**
     * 获取本类声明的Field(不包括父类)
     *
     * @param forceAccess 是否强制允许访问
     */
    public static Field getDeclaredField(final Class<?> clazz,
                                         final String fieldName,
                                         final boolean forceAccess) {
        // A null class or an empty name returns null without a lookup.
        if (clazz == null || TextUtils.isEmpty(fieldName)) return null;

        try {
            // Class.getDeclaredField finds fields of any visibility declared on clazz itself, but
            // not inherited ones. A missing name throws an exception, which is printed before the
            // method returns null.
            Field field = clazz.getDeclaredField(fieldName);
            if (!isAccessible(field)) {
                if (forceAccess) {
                    field.setAccessible(true);
                } else {
                    return null;
                }
            }
            return field;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isAccessible(final Member member) {
        // Only the field's own modifiers are checked, whatever the caller is. A private or
        // package-level field therefore counts as not accessible.
        return member != null
                && Modifier.isPublic(member.getModifiers())
                && !member.isSynthetic();
    }
}
