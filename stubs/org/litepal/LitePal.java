// Stand-in for LitePal (org.litepal, not served by any registry here): a working replacement that
// keeps model objects in Android's SQLite, one table per model class.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;

import java.util.List;

/**
 * Entry point for queries and bulk deletes. Conditions are given as in LitePal: the first string
 * is an SQL where clause with "?" placeholders, the rest are its arguments, bound as parameters.
 */
public class LitePal {

    /** Remembers the application context; the database opens on first use. */
    public static void initialize(Context context) {
        LitePalStore.initialize(context);
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    /** column is an SQL ORDER BY term such as "timeStamp desc". */
    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.orderBy = column;
        return query;
    }

    /** Every row of the model's table, in insertion order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.find(modelClass, null, null, null);
    }

    /** The first row in insertion order, or null if the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = LitePalStore.find(modelClass, null, null, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Deletes the matching rows (all rows without conditions); returns how many were deleted. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.delete(modelClass, conditions);
    }
}
