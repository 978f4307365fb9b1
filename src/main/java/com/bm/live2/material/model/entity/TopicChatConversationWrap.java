/*
 * A Gson-mapped group with an id and a name, holding its chat room entries under the JSON key
 * "chatRooms".
 */
package com.bm.live2.material.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicChatConversationWrap {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("chatRooms")
    public List<TopicChatConversation> chatRooms;
}
