// Stand-in for the Lebo (Lelink) cast SDK's VideoFrameBean (com.hpplay.sdk.source.bean), as
// RemoteSdkInterface passes it through a Parcel: a plain parcelable value.
package com.hpplay.sdk.source.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFrameBean implements Parcelable {
    public int width;
    public int height;
    public int format;
    public long timestamp;

    public VideoFrameBean() {
    }

    protected VideoFrameBean(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        format = in.readInt();
        timestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(format);
        dest.writeLong(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoFrameBean> CREATOR = new Creator<VideoFrameBean>() {
        @Override
        public VideoFrameBean createFromParcel(Parcel in) {
            return new VideoFrameBean(in);
        }

        @Override
        public VideoFrameBean[] newArray(int size) {
            return new VideoFrameBean[size];
        }
    };
}
