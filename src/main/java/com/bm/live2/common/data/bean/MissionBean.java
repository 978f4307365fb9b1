/*
 * Carries one mission record of seventeen string fields and lets it cross Android component
 * boundaries as a Parcelable. writeToParcel emits the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. Parcel strings
 * carry no names, so the two sequences must stay aligned field for field. Every value, including
 * rewardAmount and disable, is held as a plain string, and the accessors neither convert values
 * nor replace nulls.
 */
package com.bm.live2.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MissionBean implements Parcelable {

    private String id;
    private String createdBy;
    private String createdDate;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String taskId;
    private String taskName;
    private String imgUrl;
    private String taskTypeId;
    private String businessTypeId;
    private String rewardTypeId;
    private String taskDesc;
    private String rewardAmount;
    // 是否停用
    private String disable;

    /**
     * createDate and updateDate are separate fields from createdDate and lastModifiedDate; each
     * has its own accessor and its own slot in the parcel order, so setting one leaves the other
     * untouched.
     */
    private String createDate;
    private String updateDate;

    /**
     * checkIn is the last field written and read, so a field appended to the class belongs after
     * it in both parcel methods.
     */
    private String checkIn;

    /**
     * Rebuilds an instance by reading seventeen strings in the same order writeToParcel wrote
     * them. If a field were inserted after taskDesc in only one of the two methods, rewardAmount
     * would receive that new value and every later field would shift by one. A null field written
     * with writeString reads back as null.
     */
    protected MissionBean(Parcel in) {
        id = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        lastModifiedBy = in.readString();
        lastModifiedDate = in.readString();
        taskId = in.readString();
        taskName = in.readString();
        imgUrl = in.readString();
        taskTypeId = in.readString();
        businessTypeId = in.readString();
        rewardTypeId = in.readString();
        taskDesc = in.readString();
        rewardAmount = in.readString();
        disable = in.readString();
        createDate = in.readString();
        updateDate = in.readString();
        checkIn = in.readString();
    }

    /**
     * Leaves every field null; callers fill the bean through the setters.
     */
    public MissionBean() {
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDisable() {
        return disable;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardTypeId() {
        return rewardTypeId;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardTypeId(String rewardTypeId) {
        this.rewardTypeId = rewardTypeId;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Writes the fields in declaration order, which is the order the Parcel constructor expects;
     * flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(lastModifiedBy);
        dest.writeString(lastModifiedDate);
        dest.writeString(taskId);
        dest.writeString(taskName);
        dest.writeString(imgUrl);
        dest.writeString(taskTypeId);
        dest.writeString(businessTypeId);
        dest.writeString(rewardTypeId);
        dest.writeString(taskDesc);
        dest.writeString(rewardAmount);
        dest.writeString(disable);
        dest.writeString(createDate);
        dest.writeString(updateDate);
        dest.writeString(checkIn);
    }

    /**
     * Returns 0 because the bean holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery looks up this public static final CREATOR field. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<MissionBean> CREATOR = new Creator<MissionBean>() {
        @Override
        public MissionBean createFromParcel(Parcel in) {
            return new MissionBean(in);
        }

        @Override
        public MissionBean[] newArray(int size) {
            return new MissionBean[size];
        }
    };
}
