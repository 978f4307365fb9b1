/*
 * Records one image's two path strings together with its width and height in both pixels and dp,
 * and can be passed through a Parcel. The setters store each value independently, so nothing here
 * keeps the pixel and dp figures consistent with each other; whoever fills the object must do
 * that.
 */
package com.bm.live2.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageSizeUrl implements Parcelable {

  private String originPath;
  private String transferPath;
  private int widthPixel;
  private int widthDp;
  private int heightPixel;
  private int heightDp;

  public ImageSizeUrl() {
  }

  public int getHeightDp() {
    return heightDp;
  }

  public int getHeightPixel() {
    return heightPixel;
  }

  public String getOriginPath() {
    return originPath;
  }

  public String getTransferPath() {
    return transferPath;
  }

  public int getWidthDp() {
    return widthDp;
  }

  public int getWidthPixel() {
    return widthPixel;
  }

  public void setHeightDp(int heightDp) {
    this.heightDp = heightDp;
  }

  public void setHeightPixel(int heightPixel) {
    this.heightPixel = heightPixel;
  }

  public void setOriginPath(String originPath) {
    this.originPath = originPath;
  }

  public void setTransferPath(String transferPath) {
    this.transferPath = transferPath;
  }

  public void setWidthDp(int widthDp) {
    this.widthDp = widthDp;
  }

  public void setWidthPixel(int widthPixel) {
    this.widthPixel = widthPixel;
  }

  /**
   * Prints the prefix ImageSize{ rather than the class name, so log lines from it show that label.
   */
  @Override public String toString() {
    return "ImageSize{" +
        "originPath='" + originPath + '\'' +
        ", transferPath='" + transferPath + '\'' +
        ", widthPixel=" + widthPixel +
        ", widthDp=" + widthDp +
        ", heightPixel=" + heightPixel +
        ", heightDp=" + heightDp +
        '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes the two Strings, then the four ints in declaration order; the Parcel constructor reads
   * them back in that same order, so both must change together.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.originPath);
    dest.writeString(this.transferPath);
    dest.writeInt(this.widthPixel);
    dest.writeInt(this.widthDp);
    dest.writeInt(this.heightPixel);
    dest.writeInt(this.heightDp);
  }

  protected ImageSizeUrl(Parcel in) {
    this.originPath = in.readString();
    this.transferPath = in.readString();
    this.widthPixel = in.readInt();
    this.widthDp = in.readInt();
    this.heightPixel = in.readInt();
    this.heightDp = in.readInt();
  }

  /**
   * Used by Android to rebuild instances from a Parcel; newArray allocates an array of nulls.
   */
  public static final Parcelable.Creator<ImageSizeUrl> CREATOR =
      new Parcelable.Creator<ImageSizeUrl>() {
        @Override public ImageSizeUrl createFromParcel(Parcel source) {
          return new ImageSizeUrl(source);
        }

        @Override public ImageSizeUrl[] newArray(int size) {
          return new ImageSizeUrl[size];
        }
      };
}
