/*
 * Replacement for AndBase's AbDBHelper: a SQLiteOpenHelper that creates one table per model class
 * from its @Table, @Column and @Id annotations.
 */
package com.ab.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Field;

public class AbDBHelper extends SQLiteOpenHelper {

	private final Class<?>[] modelClasses;

	public AbDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
			Class<?>[] modelClasses) {
		super(context, name, factory, version);
		this.modelClasses = modelClasses;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> clazz : modelClasses) {
			StringBuilder sql = new StringBuilder("CREATE TABLE ").append(clazz.getAnnotation(Table.class).name())
					.append(" (");
			String separator = "";
			for (Field field : clazz.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column == null) {
					continue;
				}
				sql.append(separator).append(column.name()).append(' ').append(columnType(field, column));
				separator = ", ";
			}
			db.execSQL(sql.append(')').toString());
		}
	}

	private static String columnType(Field field, Column column) {
		if (field.getAnnotation(Id.class) != null) {
			return "INTEGER PRIMARY KEY AUTOINCREMENT";
		}
		if (!column.type().isEmpty()) {
			return column.type();
		}
		Class<?> type = field.getType();
		return type == int.class || type == long.class ? "INTEGER" : "TEXT";
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
