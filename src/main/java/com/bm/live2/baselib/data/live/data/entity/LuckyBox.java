/*
 * Describes one box entry decoded by Gson from the @SerializedName keys, with timing values, gift
 * data and the isLast/isNext flags. Every String getter runs its field through the private
 * getDefault, so none of them returns null. The int and boolean getters return primitives that are
 * 0 or false when the JSON omits them. LuckyBoxGroup holds both lists of this type and single
 * references to it.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

//开宝箱；亲情赠送
public class LuckyBox {
    /**
     * countdown and index are ints and default to 0. The time values below are Strings returned
     * without parsing, so arithmetic on them needs a conversion by the caller.
     */
    @SerializedName("countdown")
    private int countdown;
    @SerializedName("currentTime")
    private String currentTime;
    @SerializedName("duration")
    private String duration;
    @SerializedName("id")
    private String id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("index")
    private int index;
    @SerializedName("isLast")
    private boolean isLast;
    @SerializedName("isNext")
    private boolean isNext;
    @SerializedName("nextDuration")
    private String nextDuration;
    @SerializedName("openStatus")
    private String openStatus;
    @SerializedName("openTime")
    private String openTime;
    @SerializedName("price")
    private String price;
    @SerializedName("propGiftId")
    private String propGiftId;
    @SerializedName("propGiftNumber")
    private String propGiftNumber;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;
    @SerializedName("key")
    private String key;
    @SerializedName("unit")
    private String unit;
    @SerializedName("name")
    private String name;

    public int getCountdown() {
        return countdown;
    }

    /**
     * Example: with currentTime null this returns "", so a caller's isEmpty check covers both an
     * absent value and an empty one.
     */
    public String getCurrentTime() {
        return getDefault(currentTime);
    }

    public String getDuration() {
        return getDefault(duration);
    }

    public String getId() {
        return getDefault(id);
    }

    public String getImgUrl() {
        return getDefault(imgUrl);
    }

    public int getIndex() {
        return index;
    }

    public String getKey() {
        return getDefault(key);
    }

    public String getName() {
        return getDefault(name);
    }

    public String getNextDuration() {
        return getDefault(nextDuration);
    }

    public String getOpenStatus() {
        return getDefault(openStatus);
    }

    public String getOpenTime() {
        return getDefault(openTime);
    }

    public String getPrice() {
        return getDefault(price);
    }

    public String getPropGiftId() {
        return getDefault(propGiftId);
    }

    public String getPropGiftNumber() {
        return getDefault(propGiftNumber);
    }

    public String getStatus() {
        return getDefault(status);
    }

    public String getType() {
        return getDefault(type);
    }

    public String getUnit() {
        return getDefault(unit);
    }

    /**
     * The boolean accessors follow the is/set bean pattern (isLast with setLast). Gson ignores
     * them and maps the JSON key isLast straight to the field.
     */
    public boolean isLast() {
        return isLast;
    }

    public boolean isNext() {
        return isNext;
    }

    /**
     * Maps null to the empty string and returns any other value unchanged, including an empty
     * string. It is the single null guard shared by every String getter in this class.
     */
    private String getDefault(String str) {
        return str == null ? "" : str;
    }

    /**
     * Setters store values as given, null included, so a null set here still reads back as ""
     * through the matching getter.
     */
    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public void setNextDuration(String nextDuration) {
        this.nextDuration = nextDuration;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPropGiftId(String propGiftId) {
        this.propGiftId = propGiftId;
    }

    public void setPropGiftNumber(String propGiftNumber) {
        this.propGiftNumber = propGiftNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
