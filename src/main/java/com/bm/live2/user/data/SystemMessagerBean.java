/*
 * Model of one system message that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. writeToParcel and the protected Parcel constructor work as a pair:
 * they write and read the same fields in the same order, and CREATOR calls that constructor.
 * Adding, removing or reordering a field therefore means changing both methods together. The Long
 * fields may be null, so each travels with a presence byte, while the int and String fields are
 * written directly. UserMessagerBean reuses CREATOR to rebuild its list of these messages.
 */
package com.bm.live2.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SystemMessagerBean implements Parcelable {
    @SerializedName("id")
    private Long id;
    @SerializedName("uid")
    private Long uid;
    @SerializedName("notifyId")
    private Long notifyId;
    @SerializedName("isRead")
    private int isRead;
    @SerializedName("createTs")
    private String createTs;
    @SerializedName("content")
    private String content;
    @SerializedName("notifyType")
    private String notifyType;
    @SerializedName("dataId")
    private Long dataId;
    @SerializedName("title")
    private String title;
    @SerializedName("dataType")
    private String dataType;
    @SerializedName("action")
    private String action;


    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTs() {
        return createTs;
    }

    public Long getDataId() {
        return dataId;
    }

    public String getDataType() {
        return dataType;
    }

    public Long getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public Long getNotifyId() {
        return notifyId;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public String getTitle() {
        return title;
    }

    public Long getUid() {
        return uid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setNotifyId(Long notifyId) {
        this.notifyId = notifyId;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * The public no-arg constructor leaves every field at its default: null for objects and 0 for
     * isRead.
     */
    public SystemMessagerBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long is written as a marker byte: 0 for null, or 1 followed by the long.
        // For example, id = 42 writes 1 then 42, and id = null writes only 0.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.uid);
        }
        if (this.notifyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.notifyId);
        }
        // writeString accepts null and readString gives it back as null, so the String fields need
        // no marker byte.
        dest.writeInt(this.isRead);
        dest.writeString(this.createTs);
        dest.writeString(this.content);
        dest.writeString(this.notifyType);
        if (this.dataId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.dataId);
        }
        dest.writeString(this.title);
        dest.writeString(this.dataType);
        dest.writeString(this.action);
    }

    protected SystemMessagerBean(Parcel in) {
        // Reads back in exactly the write order. A 0 marker means no long follows, so the next
        // read moves straight on to the next field.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.uid = null;
        } else {
            this.uid = in.readLong();
        }
        if (in.readByte() == 0) {
            this.notifyId = null;
        } else {
            this.notifyId = in.readLong();
        }
        this.isRead = in.readInt();
        this.createTs = in.readString();
        this.content = in.readString();
        this.notifyType = in.readString();
        if (in.readByte() == 0) {
            this.dataId = null;
        } else {
            this.dataId = in.readLong();
        }
        this.title = in.readString();
        this.dataType = in.readString();
        this.action = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel and to create typed arrays of a
     * requested size.
     */
    public static final Creator<SystemMessagerBean> CREATOR = new Creator<SystemMessagerBean>() {
        @Override
        public SystemMessagerBean createFromParcel(Parcel source) {
            return new SystemMessagerBean(source);
        }

        @Override
        public SystemMessagerBean[] newArray(int size) {
            return new SystemMessagerBean[size];
        }
    };
}
