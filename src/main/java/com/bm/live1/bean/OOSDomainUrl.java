/*
 * Holds a URL with a numeric type, defaulting to an empty URL and type 1, and treats two instances
 * with the same URL as equal.
 */
package com.bm.live1.bean;

public class OOSDomainUrl {
    private String url = "";
    private int type = 1;

    public OOSDomainUrl() {
    }

    public OOSDomainUrl(String url,int type){
        this.url = url;
        this.type = type;
    }
    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object obj) {
        // Another instance with an equal url is equal whatever its type; anything else, including
        // one whose url is null and makes equals throw, falls back to identity.
        try{
            if(obj!=null && obj instanceof OOSDomainUrl){
                OOSDomainUrl item = (OOSDomainUrl)obj;
                if(item.url.equals(url)){//基于url做比较
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.equals(obj);
    }

    @Override
    public String toString() {
        return "OOSDomainUrl{" +
                "url='" + url + '\'' +
                ", type=" + type +
                '}';
    }
}
