// Stand-in for the Lebo (Lelink) cast SDK's LelinkServiceInfo (com.hpplay.sdk.source.browse.api):
// a cast receiver (id, name, ip) and whether it is connected.
package com.hpplay.sdk.source.browse.api;

import android.os.Parcel;
import android.os.Parcelable;

public class LelinkServiceInfo implements Parcelable {
    private String uid;
    private String name;
    private String ip;
    private boolean connected;

    public LelinkServiceInfo() {
    }

    public LelinkServiceInfo(String uid, String name, String ip) {
        this.uid = uid;
        this.name = name;
        this.ip = ip;
    }

    protected LelinkServiceInfo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        ip = in.readString();
        connected = in.readInt() != 0;
    }

    public String getUid() {
        return uid;
    }

    public String getIp() {
        return ip;
    }

    /** The receiver's name. */
    public String getName() {
        return name;
    }

    /** Whether this receiver is connected. */
    public boolean isConnect() {
        return connected;
    }

    public void setConnect(boolean connected) {
        this.connected = connected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(ip);
        dest.writeInt(connected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LelinkServiceInfo> CREATOR = new Creator<LelinkServiceInfo>() {
        @Override
        public LelinkServiceInfo createFromParcel(Parcel in) {
            return new LelinkServiceInfo(in);
        }

        @Override
        public LelinkServiceInfo[] newArray(int size) {
            return new LelinkServiceInfo[size];
        }
    };

    @Override
    public String toString() {
        return "LelinkServiceInfo{" + name + ", " + uid + ", " + ip + ", connected=" + connected + "}";
    }
}
