/*
 * Supplies the database helper for the local sjapp.db file, which registers the Product and
 * Favorite entity classes as its tables under schema version 1.
 */
package cn.talbenia.sjapp.db;

import android.content.Context;

import cn.talbenia.sjapp.model.Favorite;
import cn.talbenia.sjapp.model.Product;

import com.ab.db.orm.AbDBHelper;

/**
 * 数据库使用类
 * 
 */
public class DBInsideHelper extends AbDBHelper {
	private static final String DBNAME = "sjapp.db";
	private static final int DBVERSION = 1;
	
	// 需要操作的表放在这里
	@SuppressWarnings("unchecked")
	private static final Class<?>[] clazz = { Product.class,Favorite.class
			 };

	public DBInsideHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, clazz);
	}
}
