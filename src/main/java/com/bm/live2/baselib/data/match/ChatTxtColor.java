package com.bm.live2.baselib.data.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of chat text color options, filled by Gson and carried between Android components
 * as a Parcelable. The outer object holds the paging counters and a list of ColorList entries.
 * Each entry holds one option's fields plus a click flag. For both classes, writeToParcel and the
 * Parcel constructor must handle the same fields in the same order and with the same types. Each
 * CREATOR lets the framework rebuild its class from a parcel. Some ColorList getters return "" in
 * place of null.
 */
public class ChatTxtColor implements Parcelable {

    /**
     * These paging values are copied from the server and never checked against the list size here.
     */
    @SerializedName("totalCount")
    private int totalCount;

    @SerializedName("pageNum")
    private int pageNum;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("totalPage")
    private int totalPage;

    @SerializedName("list")
    private List<ColorList> list;

    /**
     * Kept explicitly because declaring the Parcel constructor removes the implicit public no-arg
     * constructor.
     */
    public ChatTxtColor() {

    }

    public List<ColorList> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setList(List<ColorList> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is totalCount, pageNum, pageSize, totalPage, then the list. The Parcel
        // constructor reads the fields back in exactly this order.
        dest.writeInt(this.totalCount);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalPage);
        // writeList writes a length first, then each element as a Parcelable tagged with its class
        // name. A null list is written with a length of -1.
        dest.writeList(this.list);
    }

    protected ChatTxtColor(Parcel in) {
        this.totalCount = in.readInt();
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
        this.totalPage = in.readInt();
        // The list is created before reading because readList appends into an existing list. With
        // a written length of -1 nothing is added, so a null list comes back as an empty one.
        this.list = new ArrayList<ColorList>();
        // The ColorList class loader is passed so the elements can be rebuilt from their recorded
        // class name.
        in.readList(this.list, ColorList.class.getClassLoader());
    }

    /**
     * The framework finds this field by its name, CREATOR, when it unparcels a ChatTxtColor.
     */
    public static final Parcelable.Creator<ChatTxtColor> CREATOR = new Parcelable.Creator<ChatTxtColor>() {
        @Override
        public ChatTxtColor createFromParcel(Parcel source) {
            return new ChatTxtColor(source);
        }

        @Override
        public ChatTxtColor[] newArray(int size) {
            return new ChatTxtColor[size];
        }
    };

    /**
     * One selectable color option. Most fields are server strings; value and status read as ""
     * when null, and click carries selection state.
     */
    public static class ColorList implements Parcelable {

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-arg constructor.
         */
        public ColorList() {}

        @SerializedName("id")
        private String id;

        @SerializedName("sort")
        private String sort;

        /**
         * The JSON key is spelled the same way as the field, so changing the annotation string
         * would stop this field from parsing.
         */
        @SerializedName("descrition")
        private String descrition;

        @SerializedName("groupKey")
        private int groupKey;

        @SerializedName("type")
        private String type;

        @SerializedName("value")
        private String value;

        @SerializedName("status")
        private String status;

        @SerializedName("nobility")
        private String nobility;

        /**
         * Defaults to false when the JSON lacks the key. setClick changes it, and it travels
         * through a parcel as one byte.
         */
        @SerializedName("click")
        private boolean click = false;

        public String getDescrition() {
            return descrition;
        }

        public int getGroupKey() {
            return groupKey;
        }

        public String getId() {
            return id;
        }

        public String getNobility() {
            // This repeats the null-to-empty rule that defaultV applies to status and value.
            if (nobility == null) return "";
            return nobility;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return defaultV(status);
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return defaultV(value);
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public void setDescrition(String descrition) {
            this.descrition = descrition;
        }

        public void setGroupKey(int groupKey) {
            this.groupKey = groupKey;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNobility(String nobility) {
            this.nobility = nobility;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight fields are written in a fixed order that the Parcel constructor mirrors.
            // writeString keeps nulls, so a null nobility still reads as "" through its getter
            // after unparceling.
            dest.writeString(this.id);
            dest.writeString(this.sort);
            dest.writeString(this.descrition);
            dest.writeInt(this.groupKey);
            dest.writeString(this.type);
            dest.writeString(this.value);
            dest.writeString(this.status);
            dest.writeString(this.nobility);
            // A boolean is stored as byte 1 or 0; the constructor treats any nonzero byte as true.
            dest.writeByte(this.click ? (byte) 1 : (byte) 0);
        }

        protected ColorList(Parcel in) {
            this.id = in.readString();
            this.sort = in.readString();
            this.descrition = in.readString();
            this.groupKey = in.readInt();
            this.type = in.readString();
            this.value = in.readString();
            this.status = in.readString();
            this.nobility = in.readString();
            this.click = in.readByte() != 0;
        }

        /**
         * readList uses this CREATOR to rebuild each element of the outer list.
         */
        public static final Parcelable.Creator<ColorList> CREATOR = new Parcelable.Creator<ColorList>() {
            @Override
            public ColorList createFromParcel(Parcel source) {
                return new ColorList(source);
            }

            @Override
            public ColorList[] newArray(int size) {
                return new ColorList[size];
            }
        };

        /**
         * Returns "" for null and returns any other string unchanged.
         */
        private String defaultV(String value) {
            if (value == null) return "";
            return value;
        }
    }

}
