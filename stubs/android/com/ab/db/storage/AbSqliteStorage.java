/*
 * Replacement for AndBase's AbSqliteStorage: runs each storage call off the main thread and hands
 * its result, or the SQL error, to the listener on the main thread.
 */
package com.ab.db.storage;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.ab.task.AbTask;
import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;

import java.util.concurrent.Callable;

public class AbSqliteStorage {

	private static final int ERROR_CODE = 100;

	private static AbSqliteStorage mAbSqliteStorage;

	public static synchronized AbSqliteStorage getInstance(Context context) {
		if (mAbSqliteStorage == null) {
			mAbSqliteStorage = new AbSqliteStorage();
		}
		return mAbSqliteStorage;
	}

	public <T> void findData(final AbStorageQuery query, final AbDBDaoImpl<T> dao,
			AbSqliteStorageListener.AbDataInfoListener listener) {
		execute(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return dao.queryList(query.getSelection(), query.getSelectionArgs(), query.getLimit());
			}
		}, listener);
	}

	public <T> void insertData(final T entity, final AbDBDaoImpl<T> dao,
			AbSqliteStorageListener.AbDataInsertListener listener) {
		execute(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return dao.insert(entity);
			}
		}, listener);
	}

	/** Updates the row with the entity's @Id value. */
	public <T> void updateData(final T entity, final AbDBDaoImpl<T> dao,
			AbSqliteStorageListener.AbDataOperationListener listener) {
		execute(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return dao.update(entity);
			}
		}, listener);
	}

	/** Deletes the rows the query matches: all rows for an empty query. */
	public <T> void deleteData(final AbStorageQuery query, final AbDBDaoImpl<T> dao,
			AbSqliteStorageListener.AbDataOperationListener listener) {
		execute(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return dao.delete(query.getSelection(), query.getSelectionArgs());
			}
		}, listener);
	}

	private void execute(final Callable<Object> work, final AbSqliteStorageListener.AbStorageListener listener) {
		AbTaskItem item = new AbTaskItem();
		item.setListener(new AbTaskListener() {
			private Object result;
			private Exception error;

			@Override
			public void get() {
				try {
					synchronized (AbSqliteStorage.class) {
						result = work.call();
					}
				} catch (Exception e) {
					error = e;
				}
			}

			@Override
			public void update() {
				if (error != null) {
					listener.onFailure(ERROR_CODE, error.getMessage() != null ? error.getMessage() : error.toString());
				} else {
					listener.onResult(result);
				}
			}
		});
		new AbTask().execute(item);
	}
}
