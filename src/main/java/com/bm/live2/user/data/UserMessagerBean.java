/*
 * A page of system messages: paging counters plus a list of SystemMessagerBean records, filled by
 * Gson and passable as a Parcelable. writeToParcel and the protected Parcel constructor must keep
 * the same field order, because the reader takes values by position.
 */
package com.bm.live2.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserMessagerBean implements Parcelable {
    @SerializedName("total")
    private Long total;
    @SerializedName("size")
    private int size;
    @SerializedName("current")
    private int current;
    @SerializedName("searchCount")
    private boolean searchCount;
    @SerializedName("pages")
    private int pages;
    @SerializedName("records")
    private List<SystemMessagerBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }


    public List<SystemMessagerBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public Long getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }


    public void setRecords(List<SystemMessagerBean> records) {
        this.records = records;
    }


    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public UserMessagerBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.total);
        }
        dest.writeInt(this.size);
        dest.writeInt(this.current);
        // The boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.searchCount ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pages);
        // writeTypedList writes the list length and then each message through its own
        // writeToParcel. A null list is written as length -1.
        dest.writeTypedList(this.records);
    }

    protected UserMessagerBean(Parcel in) {
        if (in.readByte() == 0) {
            this.total = null;
        } else {
            this.total = in.readLong();
        }
        this.size = in.readInt();
        this.current = in.readInt();
        this.searchCount = in.readByte() != 0;
        this.pages = in.readInt();
        // createTypedArrayList rebuilds each record with SystemMessagerBean.CREATOR and returns
        // null when the written length was -1, so a null list stays null after the round trip.
        this.records = in.createTypedArrayList(SystemMessagerBean.CREATOR);
    }

    public static final Creator<UserMessagerBean> CREATOR = new Creator<UserMessagerBean>() {
        @Override
        public UserMessagerBean createFromParcel(Parcel source) {
            return new UserMessagerBean(source);
        }

        @Override
        public UserMessagerBean[] newArray(int size) {
            return new UserMessagerBean[size];
        }
    };
}
