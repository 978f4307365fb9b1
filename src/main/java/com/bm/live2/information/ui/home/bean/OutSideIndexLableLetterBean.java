/*
 * Wraps the label search response: Gson reads the key list into titled groups, each holding its
 * labels, and a missing key leaves the list null rather than empty.
 */
package com.bm.live2.information.ui.home.bean;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Label search result: the labels grouped under their titles.
 */
public class OutSideIndexLableLetterBean {
    @SerializedName("list")
    private List<OutSideIndexListLableLetterBean> list;

    public List<OutSideIndexListLableLetterBean> getList() {
        return list;
    }

    public void setList(List<OutSideIndexListLableLetterBean> list) {
        this.list = list;
    }

}
