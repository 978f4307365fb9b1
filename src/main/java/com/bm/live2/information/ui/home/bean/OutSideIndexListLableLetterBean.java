/*
 * One titled group in the label picker: title is the group heading and list its labels, kept in
 * the order the JSON gives them; either stays null if its key is missing.
 */
package com.bm.live2.information.ui.home.bean;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * A group of labels under a title in the label picker.
 */
public class OutSideIndexListLableLetterBean {
    @SerializedName("title")
    private String title;
    @SerializedName("list")
    private List<IndexLableLetterBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<IndexLableLetterBean> getList() {
        return list;
    }

    public void setList(List<IndexLableLetterBean> list) {
        this.list = list;
    }

}
