/*
 * Describes one saved favorite as a row of the Favorite table for the annotation-based ORM,
 * mapping each field to a column by name.
 */
package cn.talbenia.sjapp.model;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name = "Favorite")
public class Favorite
{

    /**
     * The integer primary key is stored in the _id column, while the field and its accessors use
     * the name nID.
     */
    @Column(name = "_id")
    @Id
    private int nID;

    @Column(name = "strTitle")
    private String strTitle;

    @Column(name = "strUrl")
    private String strUrl;

    /**
     * The time is kept as plain text, in whatever format the caller writes.
     */
    @Column(name = "dtDateTime")
    private String dtDateTime;

    /**
     * The column and field are named imageUrl, while the accessors say ImgUrl; both refer to this
     * one field.
     */
    @Column(name = "imageUrl")
    private String imageUrl;
    

    public int getnID()
    {
        return nID;
    }

    public void setnID(int nID)
    {
        this.nID = nID;
    }

    public String getStrTitle()
    {
        return strTitle;
    }

    public void setStrTitle(String strTitle)
    {
        this.strTitle = strTitle;
    }

    public String getStrUrl()
    {
        return strUrl;
    }

    public void setStrUrl(String strUrl)
    {
        this.strUrl = strUrl;
    }

    public String getDtDateTime()
    {
        return dtDateTime;
    }

    public void setDtDateTime(String dtDateTime)
    {
        this.dtDateTime = dtDateTime;
    }

    public String getImgUrl()
    {
        return imageUrl;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imageUrl = imgUrl;
    }
    


}
