/*
 * Record of a download URL, an image path and two int flags that Gson fills from JSON and Android
 * can pass between components as a Parcelable. The flags come from JSON keys isOpen and isUpgrade
 * through SerializedName; the two strings map by field name. writeToParcel and the protected
 * Parcel constructor must keep the same field order, and CREATOR builds instances through that
 * constructor.
 */
package com.bm.live2.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionSQ implements Parcelable {
    private String downloadUrl;
    private String imgPath;
    @SerializedName("isOpen")
    private int openFlag;
    //升级flag
    @SerializedName("isUpgrade")
    private int forceFlag;

    /**
     * Leaves both strings null and both flags 0 until setters or Gson fill them.
     */
    public VersionSQ() {
    }


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceFlag() {
        return forceFlag;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceFlag(int forceFlag) {
        this.forceFlag = forceFlag;
    }


    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    @Override
    public String toString() {
        // Prints forceFlag under the label upgradeFlag.
        return "VersionShuoQiu{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", openFlag=" + openFlag +
                ", upgradeFlag=" + forceFlag +
                '}';
    }


    @Override
    public int describeContents() {
        // 0: no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is downloadUrl, imgPath, openFlag, forceFlag; the Parcel constructor reads in this
        // exact order, so reordering one side shifts every later value.
        dest.writeString(this.downloadUrl);
        dest.writeString(this.imgPath);
        dest.writeInt(this.openFlag);
        dest.writeInt(this.forceFlag);
    }

    protected VersionSQ(Parcel in) {
        this.downloadUrl = in.readString();
        this.imgPath = in.readString();
        this.openFlag = in.readInt();
        this.forceFlag = in.readInt();
    }

    public static final Parcelable.Creator<VersionSQ> CREATOR = new Parcelable.Creator<VersionSQ>() {
        @Override
        public VersionSQ createFromParcel(Parcel source) {
            return new VersionSQ(source);
        }

        @Override
        public VersionSQ[] newArray(int size) {
            return new VersionSQ[size];
        }
    };
}
