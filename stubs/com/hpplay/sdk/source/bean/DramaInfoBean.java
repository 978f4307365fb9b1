// Stand-in for the Lebo (Lelink) cast SDK's DramaInfoBean (com.hpplay.sdk.source.bean), as
// RemoteSdkInterface passes it through a Parcel: a plain parcelable value.
package com.hpplay.sdk.source.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DramaInfoBean implements Parcelable {
    public String id;
    public String name;
    public String url;
    public int duration;

    public DramaInfoBean() {
    }

    protected DramaInfoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DramaInfoBean> CREATOR = new Creator<DramaInfoBean>() {
        @Override
        public DramaInfoBean createFromParcel(Parcel in) {
            return new DramaInfoBean(in);
        }

        @Override
        public DramaInfoBean[] newArray(int size) {
            return new DramaInfoBean[size];
        }
    };
}
