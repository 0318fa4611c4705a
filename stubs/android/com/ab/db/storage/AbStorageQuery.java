/*
 * Replacement for AndBase's AbStorageQuery: the conditions, limit and offset of a storage query.
 */
package com.ab.db.storage;

import java.util.ArrayList;
import java.util.List;

public class AbStorageQuery {

	private final StringBuilder selection = new StringBuilder();
	private final List<String> selectionArgs = new ArrayList<String>();
	private int limit = -1;
	private int offset = 0;

	/** Adds "column = ?" with the value as its parameter. */
	public AbStorageQuery equals(String column, String value) {
		if (selection.length() > 0) {
			selection.append(" AND ");
		}
		selection.append(column).append(" = ?");
		selectionArgs.add(value);
		return this;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	String getSelection() {
		return selection.length() == 0 ? null : selection.toString();
	}

	String[] getSelectionArgs() {
		return selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[0]);
	}

	String getLimit() {
		return limit < 0 ? null : offset + "," + limit;
	}
}
