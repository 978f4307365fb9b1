/*
 * Describes one navigation entry: Gson fills its fields from JSON, and Parcelable lets it be
 * passed between Android components. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. CREATOR rebuilds instances through that constructor.
 */
package com.bm.live2.score.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NavListBean implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public int type;
    @SerializedName("sort")
    public int sort;
    @SerializedName("status")
    public int status;
    @SerializedName("id")
    public int id;
    @SerializedName("display")
    public int display;
    @SerializedName("origin")
    public int origin;
    @SerializedName("match_status")
    public int match_status;
    @SerializedName("alias")
    public String alias;

    public NavListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name, display, sort, status, origin, type, match_status and alias, in that order.
     * The Parcel constructor reads them back by position, so any field added or moved here must be
     * added or moved there in exactly the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.display);
        dest.writeInt(this.sort);
        dest.writeInt(this.status);
        dest.writeInt(this.origin);
        dest.writeInt(this.type);
        dest.writeInt(this.match_status);
        dest.writeString(this.alias);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Reading one int out of turn would
     * silently shift every later int into the wrong field.
     */
    protected NavListBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.display = in.readInt();
        this.sort = in.readInt();
        this.status = in.readInt();
        this.origin = in.readInt();
        this.type = in.readInt();
        this.match_status = in.readInt();
        this.alias = in.readString();
    }

    /**
     * The Android framework looks up this static CREATOR to rebuild NavListBean instances and
     * arrays from a Parcel.
     */
    public static final Creator<NavListBean> CREATOR = new Creator<NavListBean>() {
        @Override
        public NavListBean createFromParcel(Parcel source) {
            return new NavListBean(source);
        }

        @Override
        public NavListBean[] newArray(int size) {
            return new NavListBean[size];
        }
    };
}
