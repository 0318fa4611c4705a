/*
 * Maps one product record to the Product table for the annotation-based ORM: an integer key, a
 * stored count, a date and two short text fields, each reached through plain getters and setters.
 */
package cn.talbenia.sjapp.model;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.sql.Date;

@Table(name = "Product")
public class Product
{
    @Column(name = "_id")
    @Id
    private int _id;
    
    /**
     * The count's column type is declared explicitly as INTEGER.
     */
    @Column(name = "productNumber",type = "INTEGER")
    private int productNumber;
    
    /**
     * The time is held as java.sql.Date, not java.util.Date, and stored under the column name
     * productTime with a declared length of 20.
     */
    @Column(name = "productTime",length = 20)
    private Date dateTime;
    
    /**
     * productID is text, so it can hold non-numeric identifiers up to the declared length of 20.
     */
    @Column(name = "productID",length = 20)
    private String productID;

    @Column(name = "productType",length = 20)
    private String productType;
    
    public int get_id()
    {
        return _id;
    }

    public void set_id(int _id)
    {
        this._id = _id;
    }

    public int getProductNumber()
    {
        return productNumber;
    }
    
    public void setProductNumber(int productNumber)
    {
        this.productNumber = productNumber;
    }
    
    public Date getDateTime()
    {
        return dateTime;
    }
    
    public void setDateTime(Date dateTime)
    {
        this.dateTime = dateTime;
    }
    
    public String getProductID()
    {
        return productID;
    }
    
    public void setProductID(String productID)
    {
        this.productID = productID;
    }
    
    public String getProductType()
    {
        return productType;
    }
    
    public void setProductType(String productType)
    {
        this.productType = productType;
    }

    
}
