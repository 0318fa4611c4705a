/*
 * Holds one push message as an id, a title, a URL and a time string, with public fields beside
 * matching getters and setters. Unlike Favorite and Product, it carries no table annotations.
 */
package cn.talbenia.sjapp.model;

public class PushMessage
{
    public int nID;
    
    public String pushTitle;
    
    public String url;
    
    public String dtDateTime;

    public int getnID()
    {
        return nID;
    }

    public void setnID(int nID)
    {
        this.nID = nID;
    }

    public String getPushTitle()
    {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle)
    {
        this.pushTitle = pushTitle;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getDtDateTime()
    {
        return dtDateTime;
    }

    public void setDtDateTime(String dtDateTime)
    {
        this.dtDateTime = dtDateTime;
    }


    
    
}
