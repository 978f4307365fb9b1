/*
 * Carries the result of a version check and moves it between components as a Parcelable. It holds
 * the version name, the change text, an update method code, a download URL and whether to prompt.
 * writeToParcel, the Parcel constructor and readFromParcel all use one field order: string,
 * string, int, string, byte. Any change must therefore be made in all three.
 */
package com.bm.live2.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 檢測版本獲取到的資訊
 */
public class VersionInfo implements Parcelable {
    //最新的版本號
    private String versionName;   //版本名稱
    //更新內容
    private String content;
    //更新方式
    private int updateMethod;
    private String url;   //新版本拉取的位址
    private boolean showPrompt;   //是否顯示提示升級對話框

    public VersionInfo() {
    }


    public String getContent() {
        return content;
    }

    public int getUpdateMethod() {
        return updateMethod;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isShowPrompt() {
        return showPrompt;
    }

    /**
     * Refills an existing instance from a Parcel using the same reads as the constructor; it
     * reuses an object instead of creating one through CREATOR.
     */
    public void readFromParcel(Parcel in) {
        versionName = in.readString();
        content = in.readString();
        updateMethod = in.readInt();
        url = in.readString();
        showPrompt = in.readByte() != 0;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowPrompt(boolean showPrompt) {
        this.showPrompt = showPrompt;
    }

    public void setUpdateMethod(int updateMethod) {
        this.updateMethod = updateMethod;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionName);
        dest.writeString(content);
        dest.writeInt(updateMethod);
        dest.writeString(url);
        // The boolean is written as a byte, 1 for true and 0 for false, and both readers treat any
        // non-zero byte as true.
        dest.writeByte((byte) (showPrompt ? 1 : 0));
    }

    protected VersionInfo(Parcel in) {
        versionName = in.readString();
        content = in.readString();
        updateMethod = in.readInt();
        url = in.readString();
        showPrompt = in.readByte() != 0;
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };





}
