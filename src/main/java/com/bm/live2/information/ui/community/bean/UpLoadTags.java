/*
 * Parcelable pair of an etag and a part number, so Android can carry it in an Intent or Bundle; it
 * is also Gson-mapped under the keys etag and partNumber.
 */
package com.bm.live2.information.ui.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UpLoadTags implements Parcelable {

    @SerializedName("etag")
    private String etag;
    @SerializedName("partNumber")
    private int partNumber;

    public UpLoadTags(String etag, int partNumber) {
        this.etag = etag;
        this.partNumber = partNumber;
    }

    public String getEtag() {
        return etag;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, string then int, must match the read order in the Parcel constructor
        // and in readFromParcel, or each field is read from the wrong position.
        dest.writeString(this.etag);
        dest.writeInt(this.partNumber);
    }

    /**
     * Refills an existing instance from a parcel, in the same order that writeToParcel used.
     */
    public void readFromParcel(Parcel source) {
        this.etag = source.readString();
        this.partNumber = source.readInt();
    }

    protected UpLoadTags(Parcel in) {
        this.etag = in.readString();
        this.partNumber = in.readInt();
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances; it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<UpLoadTags> CREATOR = new Parcelable.Creator<UpLoadTags>() {
        @Override
        public UpLoadTags createFromParcel(Parcel source) {
            return new UpLoadTags(source);
        }

        @Override
        public UpLoadTags[] newArray(int size) {
            return new UpLoadTags[size];
        }
    };
}
