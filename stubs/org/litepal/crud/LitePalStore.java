// Stand-in for LitePal (org.litepal, not served by any registry here): the storage behind LitePal
// and LitePalSupport, on android.database.sqlite.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Opens the database named in assets/litepal.xml and maps model classes to tables by reflection:
 * the table is the class's simple name, an "id" integer primary key, and one column per field.
 * Tables of the classes listed in litepal.xml are created when the database opens; any other
 * LitePalSupport class gets its table on first use. Columns added to a model later are added to
 * its table.
 */
public final class LitePalStore {
    private static final String TAG = "LitePal";
    private static final String ID = "id";

    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> tablesReady = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columnsByClass = new HashMap<>();

    private LitePalStore() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    // ---- operations ----

    public static <T> List<T> find(Class<T> modelClass, String[] conditions, String orderBy,
                                   String limit) {
        SQLiteDatabase db = database(modelClass);
        List<Field> fields = columns(modelClass);
        String[] projection = new String[fields.size() + 1];
        projection[0] = ID;
        for (int i = 0; i < fields.size(); i++) {
            projection[i + 1] = fields.get(i).getName();
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(table(modelClass), projection, where(conditions), whereArgs(conditions),
                null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                T row = newInstance(modelClass);
                long id = cursor.getLong(0);
                if (row instanceof LitePalSupport) {
                    ((LitePalSupport) row).baseObjId = id;
                }
                setIdField(row, id);
                for (int i = 0; i < fields.size(); i++) {
                    readColumn(cursor, i + 1, fields.get(i), row);
                }
                result.add(row);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public static int delete(Class<?> modelClass, String[] conditions) {
        SQLiteDatabase db = database(modelClass);
        return db.delete(table(modelClass), where(conditions), whereArgs(conditions));
    }

    static boolean save(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = database(modelClass);
        String table = table(modelClass);
        try {
            if (model.baseObjId > 0) {
                ContentValues values = values(model, true);
                int changed = db.update(table, values, ID + " = ?",
                        new String[]{String.valueOf(model.baseObjId)});
                if (changed > 0) {
                    return true;
                }
            }
            // A row that no longer exists is written again as a new row.
            long id = db.insert(table, ID, values(model, false));
            if (id == -1) {
                return false;
            }
            model.baseObjId = id;
            setIdField(model, id);
            return true;
        } catch (SQLException e) {
            Log.w(TAG, "save failed for " + table, e);
            return false;
        }
    }

    static int updateAll(LitePalSupport model, String[] conditions) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = database(modelClass);
        Object blank = null;
        try {
            blank = newInstance(modelClass);
        } catch (RuntimeException e) {
            // No usable constructor: compare with the types' zero values instead.
        }
        ContentValues changed = new ContentValues();
        ContentValues all = values(model, true);
        for (Field field : columns(modelClass)) {
            Object value = get(field, model);
            Object base = blank != null ? get(field, blank) : zeroValue(field.getType());
            if (value == null ? base != null : !value.equals(base)) {
                copy(all, changed, field.getName());
            }
        }
        if (changed.size() == 0) {
            return 0;
        }
        return db.update(table(modelClass), changed, where(conditions), whereArgs(conditions));
    }

    // ---- database and tables ----

    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (appContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (helper == null) {
            helper = openHelper();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // In this stub a class gets its table here on first use even when litepal.xml does not map
        // it, whereas LitePal only works with the tables of the classes in that mapping list.
        if (!tablesReady.contains(modelClass)) {
            ensureTable(db, modelClass);
            tablesReady.add(modelClass);
        }
        return db;
    }

    private static SQLiteOpenHelper openHelper() {
        String name = "litepal";
        int version = 1;
        final List<String> mapped = new ArrayList<>();
        try (InputStream in = appContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                 event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                String cls = parser.getAttributeValue(null, "class");
                if ("dbname".equals(parser.getName()) && value != null) {
                    name = value.trim();
                } else if ("version".equals(parser.getName()) && value != null) {
                    version = Integer.parseInt(value.trim());
                } else if ("mapping".equals(parser.getName()) && cls != null) {
                    mapped.add(cls.trim());
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "assets/litepal.xml not read, using database " + name, e);
        }
        if (!name.endsWith(".db")) {
            name = name + ".db";
        }
        return new SQLiteOpenHelper(appContext, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // In this stub a version increase only leads to missing columns being added, whereas
            // LitePal also drops the columns of fields that were removed from a model when the
            // version rises.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Tables keep their rows; missing columns are added when each table is checked.
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                for (String className : mapped) {
                    try {
                        Class<?> modelClass = Class.forName(className);
                        ensureTable(db, modelClass);
                        tablesReady.add(modelClass);
                    } catch (ClassNotFoundException e) {
                        Log.w(TAG, "litepal.xml maps a missing class: " + className);
                    }
                }
            }
        };
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = table(modelClass);
        List<Field> fields = columns(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(table)).append(" (").append(ID)
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", ").append(columnDefinition(field, true));
        }
        db.execSQL(sql.append(")").toString());

        Set<String> existing = new HashSet<>();
        Cursor info = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = info.getColumnIndexOrThrow("name");
            while (info.moveToNext()) {
                existing.add(info.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        } finally {
            info.close();
        }
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase(Locale.ROOT))) {
                // SQLite cannot add a UNIQUE column to an existing table.
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN "
                        + columnDefinition(field, false));
            }
        }
    }

    private static String columnDefinition(Field field, boolean withUnique) {
        String type = sqlType(field.getType());
        StringBuilder def = new StringBuilder(quote(field.getName())).append(' ').append(type);
        Column column = field.getAnnotation(Column.class);
        if (column != null) {
            if (withUnique && column.unique()) {
                def.append(" UNIQUE");
            }
            // An empty default is kept only for text columns: '' in a number column means none.
            String defaultValue = column.defaultValue();
            if (!defaultValue.isEmpty() || "TEXT".equals(type)) {
                def.append(" DEFAULT '").append(defaultValue.replace("'", "''")).append('\'');
            }
        }
        return def.toString();
    }

    // ---- reflection ----

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> fields = columnsByClass.get(modelClass);
        if (fields != null) {
            return fields;
        }
        fields = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                String key = field.getName().toLowerCase(Locale.ROOT);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || ID.equals(key) || !seen.add(key)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        columnsByClass.put(modelClass, fields);
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class
                || type == Byte.class || type == boolean.class || type == Boolean.class
                || type == Date.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class
                || type == Float.class) {
            return "REAL";
        }
        // In this stub any other field type, such as byte[], a collection or another model, gets
        // no column and is skipped, whereas LitePal stores byte[] as a blob and keeps generic
        // collections and model associations in further tables.
        return null;
    }

    private static ContentValues values(Object model, boolean withNulls) {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            String name = field.getName();
            Object value = get(field, model);
            if (value == null) {
                if (withNulls) {
                    values.putNull(name);
                }
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Character) {
                values.put(name, value.toString());
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(name, ((Date) value).getTime());
            } else if (value instanceof Double || value instanceof Float) {
                values.put(name, ((Number) value).doubleValue());
            } else {
                values.put(name, ((Number) value).longValue());
            }
        }
        return values;
    }

    private static void copy(ContentValues from, ContentValues to, String key) {
        Object value = from.get(key);
        if (value == null) {
            to.putNull(key);
        } else if (value instanceof String) {
            to.put(key, (String) value);
        } else if (value instanceof Integer) {
            to.put(key, (Integer) value);
        } else if (value instanceof Long) {
            to.put(key, (Long) value);
        } else {
            to.put(key, (Double) value);
        }
    }

    private static void readColumn(Cursor cursor, int index, Field field, Object row) {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                set(field, row, null);
            }
            return;
        }
        Object value;
        if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            value = s.isEmpty() ? '\0' : s.charAt(0);
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            value = cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            value = (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == Date.class) {
            value = new Date(cursor.getLong(index));
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else {
            value = cursor.getDouble(index);
        }
        set(field, row, value);
    }

    /** A model may declare its own int or long "id" field; it mirrors the row id. */
    private static void setIdField(Object row, long id) {
        for (Class<?> c = row.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (ID.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())) {
                    Class<?> type = field.getType();
                    field.setAccessible(true);
                    if (type == long.class || type == Long.class) {
                        set(field, row, id);
                    } else if (type == int.class || type == Integer.class) {
                        set(field, row, (int) id);
                    }
                    return;
                }
            }
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-argument constructor", e);
        }
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object zeroValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        return null;
    }

    // ---- conditions ----

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }
}
