/*
 * Replacement for AndBase's AbDBDaoImpl: maps the rows of a model's table to objects of the model
 * and back, by the model's @Table, @Column and @Id annotations.
 */
package com.ab.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ab.db.orm.AbDBHelper;
import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AbDBDaoImpl<T> {

	private final AbDBHelper dbHelper;
	private final Class<T> clazz;
	private final String tableName;
	private final List<Field> fields = new ArrayList<Field>();
	private Field idField;

	public AbDBDaoImpl(AbDBHelper dbHelper, Class<T> clazz) {
		this.dbHelper = dbHelper;
		this.clazz = clazz;
		this.tableName = clazz.getAnnotation(Table.class).name();
		for (Field field : clazz.getDeclaredFields()) {
			if (field.getAnnotation(Column.class) != null) {
				field.setAccessible(true);
				fields.add(field);
				if (field.getAnnotation(Id.class) != null) {
					idField = field;
				}
			}
		}
	}

	private static String column(Field field) {
		return field.getAnnotation(Column.class).name();
	}

	/** Rows matching selection, in the order they were inserted; limit as SQLite's "offset,count". */
	public List<T> queryList(String selection, String[] selectionArgs, String limit) throws Exception {
		List<T> list = new ArrayList<T>();
		Cursor cursor = dbHelper.getReadableDatabase().query(tableName, null, selection, selectionArgs, null, null,
				column(idField), limit);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndexOrThrow(column(field));
					if (!cursor.isNull(index)) {
						field.set(entity, read(cursor, index, field.getType()));
					}
				}
				list.add(entity);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private static Object read(Cursor cursor, int index, Class<?> type) throws Exception {
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		}
		if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		}
		if (type == String.class) {
			return cursor.getString(index);
		}
		return type.getMethod("valueOf", String.class).invoke(null, cursor.getString(index));
	}

	private ContentValues toValues(T entity) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : fields) {
			Object value = field.get(entity);
			if (field == idField) {
				continue;
			} else if (value == null) {
				values.putNull(column(field));
			} else if (value instanceof Integer) {
				values.put(column(field), (Integer) value);
			} else if (value instanceof Long) {
				values.put(column(field), (Long) value);
			} else {
				values.put(column(field), value.toString());
			}
		}
		return values;
	}

	/** Inserts the entity; the @Id column is given by SQLite. Returns the new row id. */
	public long insert(T entity) throws Exception {
		return dbHelper.getWritableDatabase().insertOrThrow(tableName, null, toValues(entity));
	}

	/** Updates the row with the entity's @Id value; returns the number of rows changed. */
	public long update(T entity) throws Exception {
		return dbHelper.getWritableDatabase().update(tableName, toValues(entity), column(idField) + " = ?",
				new String[] { String.valueOf(idField.get(entity)) });
	}

	/** Deletes the rows matching selection (all rows when it is null); returns how many. */
	public long delete(String selection, String[] selectionArgs) {
		return dbHelper.getWritableDatabase().delete(tableName, selection, selectionArgs);
	}
}
