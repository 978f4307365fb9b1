/*
 * Holds a writer-mission answer as Gson fills it from JSON. It only stores values and computes
 * nothing, so showing progress, such as value 3 of totalNumberOfGoals 10, is left to the caller.
 */
package com.bm.live2.common.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 作者任务：任务名、当前进度 value / 目标 totalNumberOfGoals、说明文字（content 每行一条），
 * author 为当前用户是否已是作者。
 */
public class MissionAuthorBean {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private int value;
    @SerializedName("totalNumberOfGoals")
    private int totalNumberOfGoals;
    @SerializedName("content")
    private List<String> content;
    @SerializedName("author")
    private boolean author;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public int getTotalNumberOfGoals() {
        return totalNumberOfGoals;
    }

    public List<String> getContent() {
        return content;
    }

    /**
     * Gson binds the field, not this getter, so the get prefix on a boolean does not matter. A
     * missing key leaves the value false.
     */
    public boolean getAuthor() {
        return author;
    }
}
