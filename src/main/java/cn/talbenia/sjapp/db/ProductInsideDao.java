/*
 * Data access object for Product records, with every operation inherited from AbDBDaoImpl.
 */
package cn.talbenia.sjapp.db;

import android.content.Context;

import cn.talbenia.sjapp.model.Product;

import com.ab.db.orm.dao.AbDBDaoImpl;

/**
 * 内部数据库处理使用类
 * 产品
 * 
 */
public class ProductInsideDao extends AbDBDaoImpl<Product> {

    
    /**
     * 方法描述：构造方法
     * @param context
     */
    public ProductInsideDao(Context context) {
        // Each DAO instance creates its own DBInsideHelper over the same database file.
        super(new DBInsideHelper(context),Product.class);
    }
    
}
