/*
 * Article model that also serves as a row in a multi-type list. Gson fills the content fields from
 * JSON, while the row type is set in code with setItemType and handed to the adapter through
 * getItemType. The same kind of object can thus feed both the body row and the tag row.
 */
package com.bm.live2.information.data;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bm.live2.information.ui.home.bean.IndexLableDetailBean;
import com.google.gson.annotations.SerializedName;

/**
 * The article of a news detail list: the body (list item type 0) or its tag row (type 2).
 */
public class ArticleBean implements MultiItemEntity {
    /** 0 the article body, 2 its tag row. */
    private transient int itemType;

    @SerializedName("title")
    private String title;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("mediaType")
    private int mediaType;
    @SerializedName("keywords")
    private String keywords;
    /**
     * Labels for the tag row; null when the JSON lacks the key.
     */
    @SerializedName("labels")
    private List<IndexLableDetailBean> labels;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public List<IndexLableDetailBean> getLabels() {
        return labels;
    }

    public void setLabels(List<IndexLableDetailBean> labels) {
        this.labels = labels;
    }

    /**
     * itemType is transient, so Gson does not read it from JSON. Call this before the object is
     * added to the list; otherwise the type stays 0 and the row shows as the body.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
