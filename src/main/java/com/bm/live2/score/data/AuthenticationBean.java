/*
 * Carries a single audit status, read from the auditStatus key, and can be passed through Android
 * Parcels. writeToParcel writes only that int and the Parcel constructor reads it back, so any
 * field added later must be written and read in the same order in both places.
 */
package com.bm.live2.score.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthenticationBean implements Parcelable {
    @SerializedName(value = "auditStatus")
    public int auditStatus;

    public AuthenticationBean(int testAuditStatus) {
        auditStatus = testAuditStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.auditStatus);
    }

    protected AuthenticationBean(Parcel in) {
        this.auditStatus = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances, and it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<AuthenticationBean> CREATOR = new Creator<AuthenticationBean>() {
        @Override
        public AuthenticationBean createFromParcel(Parcel source) {
            return new AuthenticationBean(source);
        }

        @Override
        public AuthenticationBean[] newArray(int size) {
            return new AuthenticationBean[size];
        }
    };
}
