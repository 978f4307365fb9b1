/*
 * Models a problem heading with a list of items, each pairing a title with an answer. Both levels
 * are plain holders filled by Gson or by their constructors.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 常见问题
 */

public class ProblemData {
    public static class ItemData {
        @SerializedName("title")
        private String title;
        @SerializedName("desc")
        private String desc; //回答

        /**
         * Both types take all their values up front; neither has a no-argument constructor.
         */
        public ItemData(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @SerializedName("problemTitle")
    private String problemTitle;  //问题

    @SerializedName("itemData")
    private List<ItemData> itemData;

    public ProblemData(String problemTitle, List<ItemData> itemData) {
        this.problemTitle = problemTitle;
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // getItemData.
        this.itemData = itemData;
    }

    /**
     * Returns the stored list directly, so callers can change it in place; it is null if none was
     * given or parsed.
     */
    public List<ItemData> getItemData() {
        return itemData;
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public void setItemData(List<ItemData> itemData) {
        this.itemData = itemData;
    }

    public void setProblemTitle(String problemTitle) {
        this.problemTitle = problemTitle;
    }
}
