/*
 * Describes one advertisement entry and makes it Parcelable. The entry holds an id, jump settings,
 * media type and URL, title, advCode, a local path, a file type code and an optional in-memory
 * Bitmap. writeToParcel, the Parcel constructor behind CREATOR, and readFromParcel all walk the
 * ten fields in the same order. They mix int, string and Parcelable calls, so both the sequence
 * and the kind of each call must match exactly. The Bitmap is written as a nested Parcelable, so a
 * loaded image travels with the object.
 */
package com.bm.live2.common.data.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class CommonAdv implements Parcelable {

    private int id;
    private String jumpTarget;
    private String jumpType;
    private String mediaType;
    private String mediaUrl;
    private String title;
    private String advCode;
    /**
     * localPath, fileType and bitmap start as null, 0 and null, and nothing shown here fills them
     * except the setters and the Parcel readers.
     */
    private String localPath;
    private int fileType;
    private Bitmap bitmap;

    public CommonAdv() {
    }

    public int getId() {
        return id;
    }

    public String getJumpTarget() {
        return jumpTarget;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAdvCode() {
        return advCode;
    }

    public String getLocalPath() {
        return localPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getFileType() {
        return fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpTarget(String jumpTarget) {
        this.jumpTarget = jumpTarget;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdvCode(String advCode) {
        this.advCode = advCode;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        // The bitmap is appended through its own toString, so the output never contains pixel
        // data.
        return "CommonAdv{" +
                "id=" + id +
                ", jumpTarget='" + jumpTarget + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", title='" + title + '\'' +
                ", advCode='" + advCode + '\'' +
                ", localPath='" + localPath + '\'' +
                ", fileType=" + fileType +
                ", bitmap=" + bitmap +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire format is int id first, then seven strings, then int fileType, then the bitmap.
        // Swapping, say, title and advCode here without the same swap in both readers would put
        // each value into the other's field.
        dest.writeInt(this.id);
        dest.writeString(this.jumpTarget);
        dest.writeString(this.jumpType);
        dest.writeString(this.mediaType);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.title);
        dest.writeString(this.advCode);
        dest.writeString(this.localPath);
        dest.writeInt(this.fileType);
        // writeParcelable records the Bitmap's class name before its data, or a null marker when
        // bitmap is null. This is why both readers pass a ClassLoader.
        dest.writeParcelable(this.bitmap, flags);
    }

    /**
     * Refills this instance in place from the Parcel's current position. CREATOR does not use this
     * method.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.jumpTarget = source.readString();
        this.jumpType = source.readString();
        this.mediaType = source.readString();
        this.mediaUrl = source.readString();
        this.title = source.readString();
        this.advCode = source.readString();
        this.localPath = source.readString();
        this.fileType = source.readInt();
        // Bitmap's class loader lets the framework resolve the class name stored by
        // writeParcelable; a null marker yields a null bitmap.
        this.bitmap = source.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Performs the same reads as readFromParcel and is used by CREATOR to build new instances;
     * keep both in step with writeToParcel.
     */
    protected CommonAdv(Parcel in) {
        this.id = in.readInt();
        this.jumpTarget = in.readString();
        this.jumpType = in.readString();
        this.mediaType = in.readString();
        this.mediaUrl = in.readString();
        this.title = in.readString();
        this.advCode = in.readString();
        this.localPath = in.readString();
        this.fileType = in.readInt();
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Must stay public, static, final and named CREATOR for the Parcelable mechanism to find it.
     * newArray returns an array of nulls.
     */
    public static final Creator<CommonAdv> CREATOR = new Creator<CommonAdv>() {
        @Override
        public CommonAdv createFromParcel(Parcel source) {
            return new CommonAdv(source);
        }

        @Override
        public CommonAdv[] newArray(int size) {
            return new CommonAdv[size];
        }
    };
}
