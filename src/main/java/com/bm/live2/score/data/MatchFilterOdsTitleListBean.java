/*
 * Pairs a title string with a list of FilterOdsBean; it is built either through the constructor or
 * by Gson from the title and resultList keys.
 */
package com.bm.live2.score.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchFilterOdsTitleListBean {

    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "resultList")
    private List<FilterOdsBean> resultList;

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getResultList.
     */
    public MatchFilterOdsTitleListBean(String title, List<FilterOdsBean> resultList) {
        this.title = title;
        this.resultList = resultList;
    }

    public List<FilterOdsBean> getResultList() {
        return resultList;
    }

    public String getTitle() {
        return title;
    }

    public void setResultList(List<FilterOdsBean> resultList) {
        this.resultList = resultList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
