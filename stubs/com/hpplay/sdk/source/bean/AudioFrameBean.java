// Stand-in for the Lebo (Lelink) cast SDK's AudioFrameBean (com.hpplay.sdk.source.bean), as
// RemoteSdkInterface passes it through a Parcel: a plain parcelable value.
package com.hpplay.sdk.source.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioFrameBean implements Parcelable {
    public int sampleRate;
    public int channels;
    public int bitsPerSample;
    public long timestamp;

    public AudioFrameBean() {
    }

    protected AudioFrameBean(Parcel in) {
        sampleRate = in.readInt();
        channels = in.readInt();
        bitsPerSample = in.readInt();
        timestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sampleRate);
        dest.writeInt(channels);
        dest.writeInt(bitsPerSample);
        dest.writeLong(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AudioFrameBean> CREATOR = new Creator<AudioFrameBean>() {
        @Override
        public AudioFrameBean createFromParcel(Parcel in) {
            return new AudioFrameBean(in);
        }

        @Override
        public AudioFrameBean[] newArray(int size) {
            return new AudioFrameBean[size];
        }
    };
}
