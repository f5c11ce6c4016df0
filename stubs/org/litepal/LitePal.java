package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal, which no registry serves (see README): keeps models in Android's SQLite,
 * a table per model class with a column per field (text, or integer for whole numbers) and an
 * id that the database gives.
 */
public class LitePal {
    private static SQLiteOpenHelper helper;
    /** The model classes whose tables this database has. */
    private static final Set<Class<?>> made = new HashSet<>();

    public static void initialize(Context context) {
        made.clear();
        helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** A query: the condition as written, with its values as parameters. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int delete(Class<?> type, long id) {
        return table(type).delete(type.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Stores the model as a new row and gives it the row's id (LitePalSupport.save). */
    public static long insert(Object model) throws ReflectiveOperationException {
        ContentValues values = new ContentValues();
        for (Field field : fields(model.getClass())) {
            Object value = field.get(model);
            values.put(field.getName(), value == null ? null : value.toString());
        }
        long id = table(model.getClass()).insert(model.getClass().getSimpleName(), null, values);
        setId(model, id);
        return id;
    }

    /** The database, with the model's table made where it is missing. */
    static SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (made.contains(type)) {
            return db;
        }
        StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(type)) {
            columns.append(", ").append(field.getName()).append(isWhole(field) ? " INTEGER" : " TEXT");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (" + columns + ")");
        made.add(type);
        return db;
    }

    /** The fields that are stored: all but id and the static ones. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static boolean isWhole(Field field) {
        return field.getType() == int.class || field.getType() == long.class;
    }

    static void setId(Object model, long id) throws ReflectiveOperationException {
        Field field = model.getClass().getDeclaredField("id");
        field.setAccessible(true);
        field.setLong(model, id);
    }

    public static class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> type) {
            String[] args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
            List<T> models = new ArrayList<>();
            try (Cursor cursor = table(type).query(type.getSimpleName(), null, conditions[0], args, null, null, "id")) {
                while (cursor.moveToNext()) {
                    T model = type.getDeclaredConstructor().newInstance();
                    setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    for (Field field : fields(type)) {
                        int column = cursor.getColumnIndexOrThrow(field.getName());
                        if (field.getType() == int.class) {
                            field.setInt(model, cursor.getInt(column));
                        } else if (field.getType() == long.class) {
                            field.setLong(model, cursor.getLong(column));
                        } else {
                            field.set(model, cursor.getString(column));
                        }
                    }
                    models.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return models;
        }
    }
}
