/*
 * Stand-in for the andbase library's AbDBHelper (no registry serves andbase): a SQLiteOpenHelper
 * that creates one table for each annotated class. int and long fields, and Dates as epoch
 * milliseconds, are INTEGER columns, Strings TEXT, Bitmaps PNG bytes in a BLOB; the @Id column is
 * the autoincrementing key; fields without @Column are not stored.
 */
package com.ab.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Field;

public class AbDBHelper extends SQLiteOpenHelper {
    private final Class<?>[] tables;

    public AbDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Class<?>[] tables) {
        super(context, name, factory, version);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> table : tables) {
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table.getAnnotation(Table.class).name()).append(" (");
            String separator = "";
            for (Field field : table.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                sql.append(separator).append(column.name()).append(' ');
                if (field.isAnnotationPresent(Id.class)) {
                    sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
                } else if (field.getType() == String.class) {
                    sql.append("TEXT");
                } else if (field.getType() == Bitmap.class) {
                    sql.append("BLOB");
                } else {
                    sql.append("INTEGER");
                }
                separator = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table.getAnnotation(Table.class).name());
        }
        onCreate(db);
    }
}
