/*
 * Describes one row of a team battle listing for a multi-type RecyclerView adapter from the
 * BaseRecyclerViewAdapterHelper library: implementing MultiItemEntity lets the adapter call
 * getItemType to choose a layout for each row. The text fields ban, kda, pick and wRate are read
 * through DefaultV.orDefaultZero, while logo, name, role and title come back exactly as stored.
 */
package com.bm.live2.match.model.dota;

import com.bm.live2.common.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class DotaTeamBattle implements MultiItemEntity {

    /**
     * itemType is what getItemType returns for the adapter's layout lookup; as a primitive int it
     * is 0 when the JSON lacks the key and nothing calls setItemType, so such a row gets whichever
     * layout the adapter maps to 0.
     */
    @SerializedName("itemType")
    private int itemType;
    @SerializedName("itemColorIndex")
    private int itemColorIndex;

    @SerializedName("ban")
    private String ban;

    @SerializedName("kda")
    private String kda;

    @SerializedName("logo")
    private String logo;

    @SerializedName("name")
    private String name;

    @SerializedName("pick")
    private String pick;

    @SerializedName("role")
    private String role;

    /**
     * Gson binds the "wRate" key to this field by reflection, so the getWRate and setWRate method
     * names play no part in deserialization.
     */
    @SerializedName("wRate")
    private String wRate;

    @SerializedName("title")
    private String title;

    /**
     * Read through DefaultV.orDefaultZero, as are getKda, getPick and getWRate; the field itself
     * keeps the raw value, and toString prints it without that fallback.
     */
    public String getBan() {
        return DefaultV.orDefaultZero(ban);
    }

    public int getItemColorIndex() {
        return itemColorIndex;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getKda() {
        return DefaultV.orDefaultZero(kda);
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPick() {
        return DefaultV.orDefaultZero(pick);
    }

    public String getRole() {
        return role;
    }

    public String getTitle() {
        return title;
    }

    public String getWRate() {
        return DefaultV.orDefaultZero(wRate);
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public void setItemColorIndex(int itemColorIndex) {
        this.itemColorIndex = itemColorIndex;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPick(String pick) {
        this.pick = pick;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWRate(String wRate) {
        this.wRate = wRate;
    }

    @Override
    public String toString() {
        return "DotaTeamBattle{" +
                "itemType=" + itemType +
                ", itemColorIndex=" + itemColorIndex +
                ", ban='" + ban + '\'' +
                ", kda='" + kda + '\'' +
                ", logo='" + logo + '\'' +
                ", name='" + name + '\'' +
                ", pick='" + pick + '\'' +
                ", role='" + role + '\'' +
                ", wRate='" + wRate + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
