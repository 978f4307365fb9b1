/*
 * Carries a resolution label and a URL as public strings and passes them between components as a
 * Parcelable.
 */
package com.bm.live2.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TwitchBean implements Parcelable {
    public String resolution;
    public String url;

    public TwitchBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resolution);
        dest.writeString(this.url);
    }

    /**
     * Reads resolution and then url, the same order writeToParcel writes them; swapping either
     * side would exchange the two values.
     */
    protected TwitchBean(Parcel in) {
        this.resolution = in.readString();
        this.url = in.readString();
    }

    /**
     * CREATOR is the field the Parcelable machinery uses to rebuild instances.
     */
    public static final Creator<TwitchBean> CREATOR = new Creator<TwitchBean>() {
        @Override
        public TwitchBean createFromParcel(Parcel source) {
            return new TwitchBean(source);
        }

        @Override
        public TwitchBean[] newArray(int size) {
            return new TwitchBean[size];
        }
    };
}
