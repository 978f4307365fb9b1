// Stand-in for the Lebo (Lelink) cast SDK's LelinkPlayerInfo (com.hpplay.sdk.source.api):
// what to play (url, media type) and on which receiver.
package com.hpplay.sdk.source.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo implements Parcelable {
    public static final int TYPE_VIDEO = 102;

    private String url;
    private int type;
    private LelinkServiceInfo serviceInfo;

    public LelinkPlayerInfo() {
    }

    protected LelinkPlayerInfo(Parcel in) {
        url = in.readString();
        type = in.readInt();
        serviceInfo = in.readInt() != 0 ? LelinkServiceInfo.CREATOR.createFromParcel(in) : null;
    }

    /** Sets the media URL. */
    public void setUrl(String url) {
        this.url = url;
    }

    /** Sets the media type. */
    public void setType(int type) {
        this.type = type;
    }

    /** Sets the receiver. */
    public void setLelinkServiceInfo(LelinkServiceInfo info) {
        this.serviceInfo = info;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return serviceInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(type);
        if (serviceInfo != null) {
            dest.writeInt(1);
            serviceInfo.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LelinkPlayerInfo> CREATOR = new Creator<LelinkPlayerInfo>() {
        @Override
        public LelinkPlayerInfo createFromParcel(Parcel in) {
            return new LelinkPlayerInfo(in);
        }

        @Override
        public LelinkPlayerInfo[] newArray(int size) {
            return new LelinkPlayerInfo[size];
        }
    };
}
