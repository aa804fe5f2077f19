/*
 * Stand-in for the andbase library's AbDBDaoImpl (no registry serves andbase): reads and writes the
 * rows of one annotated class's table through an AbDBHelper, values always as parameters.
 */
package com.ab.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ab.db.orm.AbDBHelper;
import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AbDBDaoImpl<T> {
    private final AbDBHelper helper;
    private final Class<T> clazz;
    private final String table;
    private final Field[] fields;
    private Field idField;
    private SQLiteDatabase db;

    public AbDBDaoImpl(AbDBHelper helper, Class<T> clazz) {
        this.helper = helper;
        this.clazz = clazz;
        this.table = clazz.getAnnotation(Table.class).name();
        this.fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.isAnnotationPresent(Id.class)) {
                idField = field;
            }
        }
    }

    public void startReadableDatabase() {
        db = helper.getReadableDatabase();
    }

    public void startWritableDatabase(boolean transaction) {
        db = helper.getWritableDatabase();
        if (transaction) {
            db.beginTransaction();
        }
    }

    /** Commits an open transaction and closes the database; a second call does nothing. */
    public void closeDatabase() {
        if (db != null) {
            if (db.inTransaction()) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
            db.close();
            db = null;
        }
    }

    public int queryCount(String where, String[] args) {
        String sql = "SELECT COUNT(*) FROM " + table + (where == null ? "" : " WHERE " + where);
        try (Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public List<T> queryList(String[] columns, String selection, String[] selectionArgs, String groupBy,
                             String having, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)) {
            while (cursor.moveToNext()) {
                T row = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    Column column = field.getAnnotation(Column.class);
                    int index = column == null ? -1 : cursor.getColumnIndex(column.name());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(row, read(cursor, index, field.getType()));
                    }
                }
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class) {
            return cursor.getInt(index);
        } else if (type == long.class) {
            return cursor.getLong(index);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == Bitmap.class) {
            byte[] png = cursor.getBlob(index);
            return BitmapFactory.decodeByteArray(png, 0, png.length);
        }
        return cursor.getString(index);
    }

    private ContentValues values(T entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            if (column == null || field == idField) {
                continue;
            }
            Object value = field.get(entity);
            if (value == null) {
                values.putNull(column.name());
            } else if (value instanceof Date) {
                values.put(column.name(), ((Date) value).getTime());
            } else if (value instanceof Bitmap) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ((Bitmap) value).compress(Bitmap.CompressFormat.PNG, 100, png);
                values.put(column.name(), png.toByteArray());
            } else if (value instanceof Number) {
                values.put(column.name(), ((Number) value).longValue());
            } else {
                values.put(column.name(), value.toString());
            }
        }
        return values;
    }

    private String idColumn() {
        return idField.getAnnotation(Column.class).name() + " = ?";
    }

    /** Returns the new row id, or -1 on failure. */
    public long insert(T entity) {
        try {
            return db.insert(table, null, values(entity));
        } catch (Exception e) {
            return -1;
        }
    }

    /** Updates the row with the entity's id; returns the rows changed, or -1 on failure. */
    public int update(T entity) {
        try {
            return db.update(table, values(entity), idColumn(), new String[]{String.valueOf(idField.get(entity))});
        } catch (Exception e) {
            return -1;
        }
    }

    /** Deletes the row with this id; returns the rows deleted, or -1 on failure. */
    public int delete(int id) {
        try {
            return db.delete(table, idColumn(), new String[]{String.valueOf(id)});
        } catch (Exception e) {
            return -1;
        }
    }
}
