/*
 * Replacement for AndBase's AbSqliteStorageListener: the listeners of AbSqliteStorage's calls.
 */
package com.ab.db.storage;

import java.util.List;

public class AbSqliteStorageListener {

	abstract static class AbStorageListener {
		public abstract void onFailure(int errorCode, String errorMessage);

		abstract void onResult(Object result);
	}

	public abstract static class AbDataInfoListener extends AbStorageListener {
		public abstract void onSuccess(List<?> list);

		@Override
		void onResult(Object result) {
			onSuccess((List<?>) result);
		}
	}

	public abstract static class AbDataInsertListener extends AbStorageListener {
		public abstract void onSuccess(long id);

		@Override
		void onResult(Object result) {
			onSuccess((Long) result);
		}
	}

	public abstract static class AbDataOperationListener extends AbStorageListener {
		public abstract void onSuccess(long code);

		@Override
		void onResult(Object result) {
			onSuccess((Long) result);
		}
	}
}
