/*
 * Data access object for Favorite records, with every operation inherited from AbDBDaoImpl.
 */
package cn.talbenia.sjapp.db;

import android.content.Context;

import cn.talbenia.sjapp.model.Favorite;

import com.ab.db.orm.dao.AbDBDaoImpl;

/**
 * 类说明, 收藏
 * 
 */
public class FavoriteInsideDao extends AbDBDaoImpl<Favorite> {

    
    /**
     * 方法描述：构造方法
     * @param context
     */
    public FavoriteInsideDao(Context context) {
        // Each DAO instance creates its own DBInsideHelper over the same database file.
        super(new DBInsideHelper(context),Favorite.class);
    }
    
}
