/*
 * Stand-in for LitePal (org.litepal:core, an ORM over Android SQLite, not served by Maven Central).
 * It reads assets/litepal.xml (dbname, version, mapping classes), keeps one table per entity class
 * (named after the class; a trailing '_' is dropped, as "record" cannot be a Java class name) with a
 * column per stored field, and really stores and queries rows in Android's SQLite.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {
    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final List<String> mappings = new ArrayList<>();
    private static final Set<Class<?>> checkedTables = new HashSet<>();

    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == appContext && helper != null) {
            return;
        }
        appContext = app;
        String dbName = "litepal";
        int version = 1;
        mappings.clear();
        checkedTables.clear();
        try (InputStream in = app.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                switch (parser.getName()) {
                    case "dbname": dbName = parser.getAttributeValue(null, "value"); break;
                    case "version": version = Integer.parseInt(parser.getAttributeValue(null, "value")); break;
                    case "mapping": mappings.add(parser.getAttributeValue(null, "class")); break;
                    default: break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml cannot be read", e);
        }
        if (helper != null) {
            helper.close();
        }
        // onCreate and onUpgrade do nothing in this stub, so raising the version in litepal.xml
        // neither drops tables or columns nor changes column types, unlike LitePal, whose upgrade
        // rebuilds the tables to match the mapped classes; here, tables are only created, and
        // columns only added, by ensureTable.
        helper = new SQLiteOpenHelper(app, dbName.endsWith(".db") ? dbName : dbName + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Opens the database, creating or extending the tables of every mapped class. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String name : new ArrayList<>(mappings)) {
            try {
                ensureTable(db, Class.forName(name));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + name, e);
            }
        }
        mappings.clear();
        return db;
    }

    public static SQLiteDatabase getDatabase(Class<?> type) {
        SQLiteDatabase db = getDatabase();
        // This stub creates a table for any class used here, whether or not litepal.xml maps it;
        // LitePal creates tables only for the classes in its mapping list.
        ensureTable(db, type);
        return db;
    }

    private static synchronized void ensureTable(SQLiteDatabase db, Class<?> type) {
        if (!checkedTables.add(type)) return;
        String table = tableOf(type);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) existing.add(c.getString(1).toLowerCase(Locale.ROOT));
        }
        for (Field f : fieldsOf(type)) {
            String column = columnOf(f);
            if (!existing.contains(column)) {
                // Columns are only ever added in this stub: a column whose field was removed, or
                // whose field changed type, stays as it was, unlike LitePal, where such changes
                // are carried out on a version upgrade.
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + sqlType(f.getType()));
            }
        }
    }

    public static String tableOf(Class<?> type) {
        String name = type.getSimpleName();
        if (name.endsWith("_")) name = name.substring(0, name.length() - 1);
        return name.toLowerCase(Locale.ROOT);
    }

    private static String columnOf(Field f) {
        String name = f.getName().toLowerCase(Locale.ROOT);
        return name.equals("_id") ? "id" : name;
    }

    private static boolean isId(Field f) {
        return columnOf(f).equals("id");
    }

    private static List<Field> fieldsOf(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Column column = f.getAnnotation(Column.class);
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || (column != null && column.ignore())
                        || sqlType(f.getType()) == null || isId(f)) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * In this stub, fields of any other type, such as associated models or generic collections,
     * get no column and are neither stored nor read back, unlike LitePal, which maps associations
     * and collection fields of basic types into tables of their own.
     */
    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    private static boolean isDefault(Object v) {
        return v == null || Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0)
                || (v instanceof Character && (Character) v == 0);
    }

    /** The row's stored fields; with skipDefaults, those holding 0, false or null are left out. */
    public static ContentValues valuesOf(LitePalSupport row, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fieldsOf(row.getClass())) {
                Object v = f.get(row);
                if (skipDefaults && isDefault(v)) continue;
                String column = columnOf(f);
                if (v == null) values.putNull(column);
                else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) values.put(column, ((Date) v).getTime());
                else if (v instanceof Integer || v instanceof Short) values.put(column, ((Number) v).intValue());
                else if (v instanceof Long) values.put(column, (Long) v);
                else if (v instanceof Float || v instanceof Double) values.put(column, ((Number) v).doubleValue());
                else if (v instanceof byte[]) values.put(column, (byte[]) v);
                else values.put(column, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Puts the default value (0, false or null) of the named field into values. */
    public static void putDefault(Class<?> type, String fieldName, ContentValues values) {
        for (Field f : fieldsOf(type)) {
            if (!f.getName().equalsIgnoreCase(fieldName)) continue;
            Class<?> t = f.getType();
            if (t.isPrimitive()) {
                if (t == float.class || t == double.class) values.put(columnOf(f), 0.0);
                else values.put(columnOf(f), 0);
            } else {
                values.putNull(columnOf(f));
            }
        }
    }

    /** Records the row id on the entity: its base id and its own id field. */
    public static void assignId(LitePalSupport row, long id) {
        LitePalSupport.setBaseObjId(row, id);
        for (Class<?> c = row.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || !isId(f)) continue;
                try {
                    f.setAccessible(true);
                    if (f.getType() == int.class || f.getType() == Integer.class) f.set(row, (int) id);
                    else if (f.getType() == long.class || f.getType() == Long.class) f.set(row, id);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    static <T> List<T> query(Class<T> type, String where, String[] args, String order, String limit) {
        SQLiteDatabase db = getDatabase(type);
        List<T> result = new ArrayList<>();
        List<Field> fields = fieldsOf(type);
        try (Cursor c = db.query(tableOf(type), null, where, args, null, null, order, limit)) {
            while (c.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(columnOf(f));
                    if (i < 0) continue;
                    f.set(row, read(c, i, f.getType()));
                }
                assignId((LitePalSupport) row, c.getLong(c.getColumnIndexOrThrow("id")));
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName() + " rows", e);
        }
        return result;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        boolean isNull = c.isNull(i);
        if (t == int.class) return c.getInt(i);
        if (t == long.class) return c.getLong(i);
        if (t == short.class) return c.getShort(i);
        if (t == boolean.class) return c.getInt(i) != 0;
        if (t == float.class) return c.getFloat(i);
        if (t == double.class) return c.getDouble(i);
        if (t == char.class) return isNull || c.getString(i).isEmpty() ? (char) 0 : c.getString(i).charAt(0);
        if (isNull) return null;
        if (t == Integer.class) return c.getInt(i);
        if (t == Long.class) return c.getLong(i);
        if (t == Short.class) return c.getShort(i);
        if (t == Boolean.class) return c.getInt(i) != 0;
        if (t == Float.class) return c.getFloat(i);
        if (t == Double.class) return c.getDouble(i);
        if (t == Character.class) return c.getString(i).isEmpty() ? null : c.getString(i).charAt(0);
        if (t == Date.class) return new Date(c.getLong(i));
        if (t == byte[].class) return c.getBlob(i);
        return c.getString(i);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> T find(Class<T> type, long id) {
        List<T> rows = query(type, "id = ?", new String[]{String.valueOf(id)}, null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static <T> List<T> findAll(Class<T> type) {
        return query(type, null, null, null, null);
    }

    public static <T> T findFirst(Class<T> type) {
        return new FluentQuery().findFirst(type);
    }

    public static int count(Class<?> type) {
        return new FluentQuery().count(type);
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        FluentQuery q = new FluentQuery().where(conditions);
        return getDatabase(type).delete(tableOf(type), q.where, q.args);
    }

    /** Runs raw SQL: the first argument is the statement, the rest its '?' arguments. */
    public static Cursor findBySQL(String... sql) {
        String[] args = new String[sql.length - 1];
        System.arraycopy(sql, 1, args, 0, args.length);
        return getDatabase().rawQuery(sql[0], args);
    }
}
