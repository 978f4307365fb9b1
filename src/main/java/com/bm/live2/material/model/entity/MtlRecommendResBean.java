/*
 * Top of the recommendation response: a boolean flag plus a page whose getList yields MaterialData
 * items. getPage returns null until setPage is called.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;

public class MtlRecommendResBean implements Serializable{
    private boolean isIPost;
    private MtlRecommendPageBean page;

    public MtlRecommendPageBean getPage() {
        return page;
    }

    public void setPage(MtlRecommendPageBean page) {
        this.page = page;
    }

    public boolean isIPost() {
        return isIPost;
    }

    public void setIPost(boolean IPost) {
        isIPost = IPost;
    }
}
