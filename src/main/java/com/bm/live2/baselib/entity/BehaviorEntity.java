/*
 * Room row in behavior_entity for one recorded behavior: the userId, the integer type code, the
 * upload body, the number of upload attempts, a success flag and four spare text columns. The
 * upload body comes from stored uploadContent or, when that is empty, from the inherited param map
 * serialized to JSON. The attempt count lives both in the persisted uploadTimes and the
 * unpersisted uploadTryTimes, and getUploadTimes reconciles them. Room builds rows through the
 * no-argument constructor and setters.
 */
package com.bm.live2.baselib.entity;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.bm.live2.common.utils.JsonUtil;

import java.util.HashMap;

@Entity(tableName = "behavior_entity")
public class BehaviorEntity extends BaseBehavior {
    /**
     * Boxed Long so a null id lets Room assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Long id;

    @ColumnInfo(name = "userId")
    private String userId;

    @ColumnInfo(name = "uploadTimes")
    private int uploadTimes;

    @ColumnInfo(name = "entryDate")
    private String entryDate;

    /**
     * Holds BehaviorType's integer code rather than the enum; getBevaviorTypeName maps it back.
     */
    @ColumnInfo(name = "behaviorType")
    private int behaviorType;

    @ColumnInfo(name = "uploadContent")
    private String uploadContent;

    @ColumnInfo(name = "isUploadSuccess")
    private boolean isUploadSuccess;

    @ColumnInfo(name = "reservedField1")
    private String reservedField1;

    @ColumnInfo(name = "reservedField2")
    private String reservedField2;

    @ColumnInfo(name = "reservedField3")
    private String reservedField3;

    @ColumnInfo(name = "reservedField4")
    private String reservedField4;

    public int getBehaviorType() {
        return behaviorType;
    }

    @Override
    public BehaviorType getBevaviorTypeName() {
        // Codes with no matching enum constant come back as NONE.
        return BehaviorType.typeOfValue(behaviorType);
    }

    public String getEntryDate() {
        return entryDate;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsUploadSuccess() {
        return isUploadSuccess;
    }

    public String getReservedField1() {
        return reservedField1;
    }

    public String getReservedField2() {
        return reservedField2;
    }

    public String getReservedField3() {
        return reservedField3;
    }

    public String getReservedField4() {
        return reservedField4;
    }

    public String getUploadContent() {
        // Stored text wins; TextUtils.isEmpty treats null and empty alike, so either falls through
        // to the param map.
        if (!TextUtils.isEmpty(uploadContent)) {
            return uploadContent;
        }
        // Only a non-empty map is serialized; with a null or empty map and no content the result
        // is an empty string, never null.
        if (param != null && param.size() > 0) {
            return JsonUtil.toJson(param);
        }
        return "";
    }

    @Override
    public String getUploadStr() {
        return getUploadContent();
    }

    public int getUploadTimes() {
        // A nonzero in-memory count overwrites the stored field; e.g. stored 2 with uploadTryTimes
        // 3 returns 3 and leaves uploadTimes at 3, while uploadTryTimes 0 returns the stored 2.
        if (uploadTryTimes != 0) {
            uploadTimes = uploadTryTimes;
        }
        return uploadTimes;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Reads the same persisted flag that getIsUploadSuccess returns.
     */
    @Ignore
    @Override
    public boolean isUploadSuc() {
        return isUploadSuccess;
    }

    public void setBehaviorType(int behaviorType) {
        this.behaviorType = behaviorType;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsUploadSuccess(boolean isUploadSuccess) {
        this.isUploadSuccess = isUploadSuccess;
    }

    /**
     * Stores the map reference as given; it is only read when uploadContent is empty.
     */
    @Override
    public void setParam(HashMap<String, Object> map) {
        this.param = map;
    }

    public void setReservedField1(String reservedField1) {
        this.reservedField1 = reservedField1;
    }

    public void setReservedField2(String reservedField2) {
        this.reservedField2 = reservedField2;
    }

    public void setReservedField3(String reservedField3) {
        this.reservedField3 = reservedField3;
    }

    public void setReservedField4(String reservedField4) {
        this.reservedField4 = reservedField4;
    }

    public void setUploadContent(String uploadContent) {
        this.uploadContent = uploadContent;
    }

    public void setUploadTimes(int uploadTimes) {
        // Sets both copies so getUploadTimes returns this value; passing 0 clears uploadTryTimes,
        // after which the stored value is returned unchanged.
        this.uploadTryTimes = uploadTimes;
        this.uploadTimes = uploadTimes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The constructor Room uses when reading rows, since the other one is ignored; fields are then
     * filled through the setters.
     */
    public BehaviorEntity() {
    }

    /**
     * Sets uploadTimes directly and leaves uploadTryTimes at 0, so getUploadTimes returns the
     * value passed here until a setter changes it.
     */
    @Ignore
    public BehaviorEntity(Long id, String userId, int uploadTimes, String entryDate, int behaviorType, String uploadContent, boolean isUploadSuccess, String reservedField1, String reservedField2, String reservedField3, String reservedField4) {
        this.id = id;
        this.userId = userId;
        this.uploadTimes = uploadTimes;
        this.entryDate = entryDate;
        this.behaviorType = behaviorType;
        this.uploadContent = uploadContent;
        this.isUploadSuccess = isUploadSuccess;
        this.reservedField1 = reservedField1;
        this.reservedField2 = reservedField2;
        this.reservedField3 = reservedField3;
        this.reservedField4 = reservedField4;
    }
}
