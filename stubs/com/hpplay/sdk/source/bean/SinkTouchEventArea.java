// Stand-in for the Lebo (Lelink) cast SDK's SinkTouchEventArea (com.hpplay.sdk.source.bean), as
// RemoteSdkInterface passes it through a Parcel: a plain parcelable value.
package com.hpplay.sdk.source.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SinkTouchEventArea implements Parcelable {
    public int left;
    public int top;
    public int width;
    public int height;

    public SinkTouchEventArea() {
    }

    protected SinkTouchEventArea(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SinkTouchEventArea> CREATOR = new Creator<SinkTouchEventArea>() {
        @Override
        public SinkTouchEventArea createFromParcel(Parcel in) {
            return new SinkTouchEventArea(in);
        }

        @Override
        public SinkTouchEventArea[] newArray(int size) {
            return new SinkTouchEventArea[size];
        }
    };
}
