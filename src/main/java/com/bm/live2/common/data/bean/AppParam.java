/*
 * Holds nineteen string settings and lets them pass between Android components as a Parcelable.
 * Every field is written by writeToParcel and read back with one readString per field, either by
 * the protected Parcel constructor (reached through CREATOR) or by readFromParcel on an existing
 * instance. All three methods walk the fields in the same fixed order. The Parcel carries no field
 * names, so position alone decides which value lands in which field. Getters return the stored
 * values unchanged, null included.
 */
package com.bm.live2.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppParam implements Parcelable {

    /**
     * Every field is kept as a String, including those whose names suggest times, versions or
     * per-minute limits. This class does no parsing or range checking, and any field may be null.
     */
    private String liveShowTime;
    private String liveShowWatchTime;
    private String liveAnchorBarrage;
    private String referer;
    private String imgReferer;
    private String liveUserAdmission;
    private String androidSdkVersion;
    private String androidSystemVersion;
    private String customerServiceJumpType;
    private String appHome;
    private String bindPhoneVideo;
    private String adJumpBrowser;
    private String bindPhoneLive;
    /**
     * The four EncryptKey fields are plain strings like the rest: nothing here transforms them,
     * and they go through the Parcel unchanged.
     */
    private String appLoginEncryptKey;
    private String appRegisteredEncryptKey;
    private String appResetPasswordEncryptKey;
    private String appWdPasswordEncryptKey;
    private String btPullPerMinLimit;
    private String appKogWaitTime;

    /**
     * Leaves every field null until the setters or readFromParcel fill them.
     */
    public AppParam() {
    }

    public String getLiveShowTime() {
        return liveShowTime;
    }

    public String getLiveShowWatchTime() {
        return liveShowWatchTime;
    }

    public String getLiveAnchorBarrage() {
        return liveAnchorBarrage;
    }

    public String getReferer() {
        return referer;
    }

    public String getImgReferer() {
        return imgReferer;
    }

    public String getLiveUserAdmission() {
        return liveUserAdmission;
    }

    public String getAndroidSdkVersion() {
        return androidSdkVersion;
    }

    public String getAndroidSystemVersion() {
        return androidSystemVersion;
    }

    public String getCustomerServiceJumpType() {
        return customerServiceJumpType;
    }

    public String getAppHome() {
        return appHome;
    }

    public String getBindPhoneVideo() {
        return bindPhoneVideo;
    }

    public String getAdJumpBrowser() {
        return adJumpBrowser;
    }

    public String getBindPhoneLive() {
        return bindPhoneLive;
    }

    public String getAppLoginEncryptKey() {
        return appLoginEncryptKey;
    }

    public String getAppRegisteredEncryptKey() {
        return appRegisteredEncryptKey;
    }

    public String getAppResetPasswordEncryptKey() {
        return appResetPasswordEncryptKey;
    }

    public String getAppWdPasswordEncryptKey() {
        return appWdPasswordEncryptKey;
    }

    public String getBtPullPerMinLimit() {
        return btPullPerMinLimit;
    }

    public String getAppKogWaitTime() {
        return appKogWaitTime;
    }

    public void setLiveShowTime(String liveShowTime) {
        this.liveShowTime = liveShowTime;
    }

    public void setLiveShowWatchTime(String liveShowWatchTime) {
        this.liveShowWatchTime = liveShowWatchTime;
    }

    public void setLiveAnchorBarrage(String liveAnchorBarrage) {
        this.liveAnchorBarrage = liveAnchorBarrage;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setImgReferer(String imgReferer) {
        this.imgReferer = imgReferer;
    }

    public void setLiveUserAdmission(String liveUserAdmission) {
        this.liveUserAdmission = liveUserAdmission;
    }

    public void setAndroidSdkVersion(String androidSdkVersion) {
        this.androidSdkVersion = androidSdkVersion;
    }

    public void setAndroidSystemVersion(String androidSystemVersion) {
        this.androidSystemVersion = androidSystemVersion;
    }

    public void setCustomerServiceJumpType(String customerServiceJumpType) {
        this.customerServiceJumpType = customerServiceJumpType;
    }

    public void setAppHome(String appHome) {
        this.appHome = appHome;
    }

    public void setBindPhoneVideo(String bindPhoneVideo) {
        this.bindPhoneVideo = bindPhoneVideo;
    }

    public void setAdJumpBrowser(String adJumpBrowser) {
        this.adJumpBrowser = adJumpBrowser;
    }

    public void setBindPhoneLive(String bindPhoneLive) {
        this.bindPhoneLive = bindPhoneLive;
    }

    public void setAppLoginEncryptKey(String appLoginEncryptKey) {
        this.appLoginEncryptKey = appLoginEncryptKey;
    }

    public void setAppRegisteredEncryptKey(String appRegisteredEncryptKey) {
        this.appRegisteredEncryptKey = appRegisteredEncryptKey;
    }

    public void setAppResetPasswordEncryptKey(String appResetPasswordEncryptKey) {
        this.appResetPasswordEncryptKey = appResetPasswordEncryptKey;
    }

    public void setAppWdPasswordEncryptKey(String appWdPasswordEncryptKey) {
        this.appWdPasswordEncryptKey = appWdPasswordEncryptKey;
    }

    public void setBtPullPerMinLimit(String btPullPerMinLimit) {
        this.btPullPerMinLimit = btPullPerMinLimit;
    }

    public void setAppKogWaitTime(String appKogWaitTime) {
        this.appKogWaitTime = appKogWaitTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these nineteen writes is the wire format. Adding, removing or reordering a
        // line here needs the same change in readFromParcel and in the Parcel constructor, or
        // every later value shifts into the wrong field. writeString accepts null, so unset fields
        // come back as null.
        dest.writeString(this.liveShowTime);
        dest.writeString(this.liveShowWatchTime);
        dest.writeString(this.liveAnchorBarrage);
        dest.writeString(this.referer);
        dest.writeString(this.imgReferer);
        dest.writeString(this.liveUserAdmission);
        dest.writeString(this.androidSdkVersion);
        dest.writeString(this.androidSystemVersion);
        dest.writeString(this.customerServiceJumpType);
        dest.writeString(this.appHome);
        dest.writeString(this.bindPhoneVideo);
        dest.writeString(this.adJumpBrowser);
        dest.writeString(this.bindPhoneLive);
        dest.writeString(this.appLoginEncryptKey);
        dest.writeString(this.appRegisteredEncryptKey);
        dest.writeString(this.appResetPasswordEncryptKey);
        dest.writeString(this.appWdPasswordEncryptKey);
        dest.writeString(this.btPullPerMinLimit);
        dest.writeString(this.appKogWaitTime);
    }

    /**
     * Overwrites all nineteen fields of this existing instance, starting at the Parcel's current
     * read position and following writeToParcel's order. For example, the fifth readString lands
     * in imgReferer because imgReferer was the fifth value written. CREATOR does not call this
     * method; it builds new objects through the protected constructor instead.
     */
    public void readFromParcel(Parcel source) {
        this.liveShowTime = source.readString();
        this.liveShowWatchTime = source.readString();
        this.liveAnchorBarrage = source.readString();
        this.referer = source.readString();
        this.imgReferer = source.readString();
        this.liveUserAdmission = source.readString();
        this.androidSdkVersion = source.readString();
        this.androidSystemVersion = source.readString();
        this.customerServiceJumpType = source.readString();
        this.appHome = source.readString();
        this.bindPhoneVideo = source.readString();
        this.adJumpBrowser = source.readString();
        this.bindPhoneLive = source.readString();
        this.appLoginEncryptKey = source.readString();
        this.appRegisteredEncryptKey = source.readString();
        this.appResetPasswordEncryptKey = source.readString();
        this.appWdPasswordEncryptKey = source.readString();
        this.btPullPerMinLimit = source.readString();
        this.appKogWaitTime = source.readString();
    }

    /**
     * Used by CREATOR to build a fresh instance. Its read sequence duplicates readFromParcel, so
     * both must be kept in step with writeToParcel whenever a field changes.
     */
    protected AppParam(Parcel in) {
        this.liveShowTime = in.readString();
        this.liveShowWatchTime = in.readString();
        this.liveAnchorBarrage = in.readString();
        this.referer = in.readString();
        this.imgReferer = in.readString();
        this.liveUserAdmission = in.readString();
        this.androidSdkVersion = in.readString();
        this.androidSystemVersion = in.readString();
        this.customerServiceJumpType = in.readString();
        this.appHome = in.readString();
        this.bindPhoneVideo = in.readString();
        this.adJumpBrowser = in.readString();
        this.bindPhoneLive = in.readString();
        this.appLoginEncryptKey = in.readString();
        this.appRegisteredEncryptKey = in.readString();
        this.appResetPasswordEncryptKey = in.readString();
        this.appWdPasswordEncryptKey = in.readString();
        this.btPullPerMinLimit = in.readString();
        this.appKogWaitTime = in.readString();
    }

    /**
     * The Parcelable mechanism looks this field up by name to rebuild instances, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<AppParam> CREATOR = new Creator<AppParam>() {
        @Override
        public AppParam createFromParcel(Parcel source) {
            return new AppParam(source);
        }

        @Override
        public AppParam[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new AppParam[size];
        }
    };
}
