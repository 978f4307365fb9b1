/*
 * A Gson-mapped chat room entry that also serves as an item in a multi-type list. getItemType
 * reports itemViewType, which stays 0 unless the JSON key "itemViewType" or setItemViewType
 * changes it. A random six-digit user id is made lazily and then kept for the life of the object.
 */
package com.bm.live2.material.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class TopicChatConversation implements MultiItemEntity, Serializable {
    @SerializedName("categoryId")
    public int categoryId;
    @SerializedName("cover")
    public String cover;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("notice")
    public String notice;
    @SerializedName("onlineCount")
    public int onlineCount;
    @SerializedName("sort")
    public int sort;
    @SerializedName("sorted")
    public int sorted;
    @SerializedName("status")
    public String status;
    @SerializedName("tags")
    public String tags;
    @SerializedName("userHeadImgUrls")
    public List<String> userHeadImgUrls;
    /**
     * Zero means no id has been generated yet, and getRandomUserId fills it on first use.
     */
    private long randomId;

    @SerializedName("itemViewType")
    private int itemViewType = 0;

    @Override
    public int getItemType() {
        return itemViewType;
    }

    /**
     * nextInt(899999) yields 0..899998, so adding 100000 gives 100000..999998; the result can
     * never be 0, and later calls return the same value.
     */
    public long getRandomUserId() {
        if (randomId == 0) {
            randomId = new Random().nextInt(899999) + 100000;
        }

        return randomId;
    }

    private String contextUUID;

    public String getContextUUID() {
        return contextUUID;
    }

    public void setContextUUID(String contextUUID) {
        this.contextUUID = contextUUID;
    }

    /**
     * Always returns an empty string, whatever the room's id field holds.
     */
    public String getRoomId() {
        return "";
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * Always false for this type.
     */
    public boolean isFromFloatWindow() {
        return false;
    }
}
