/*
 * Carries a privilege name, its description and a list of per-level values, with Parcel support
 * for the outer bean and the nested LevelToValueListBean. writeToParcel writes name, description
 * and then the typed list. The Parcel constructor reads them back in that same order, using
 * LevelToValueListBean.CREATOR for the list items. getLevelToValueList never returns null, though
 * the field itself can be.
 */
package com.bm.live2.user.ui.member.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One member privilege with its description and its value at each level. Parcelable, since the
 * rights screens pass the list in a Bundle.
 */
public class MemberQuanRuleAndShuomingBean implements Parcelable {
    private String privilegeName;
    private String privilegeDesc;
    private List<LevelToValueListBean> levelToValueList;

    public MemberQuanRuleAndShuomingBean() {
    }

    /**
     * Reads must match writeToParcel field for field and in order; reordering either side shifts
     * every later value.
     */
    protected MemberQuanRuleAndShuomingBean(Parcel in) {
        privilegeName = in.readString();
        privilegeDesc = in.readString();
        // createTypedArrayList returns null when a null list was written, so the field can be null
        // after unparcelling.
        levelToValueList = in.createTypedArrayList(LevelToValueListBean.CREATOR);
    }

    /**
     * Parcelable requires this public static CREATOR; the framework calls it to rebuild single
     * instances and arrays.
     */
    public static final Creator<MemberQuanRuleAndShuomingBean> CREATOR = new Creator<MemberQuanRuleAndShuomingBean>() {
        @Override
        public MemberQuanRuleAndShuomingBean createFromParcel(Parcel in) {
            return new MemberQuanRuleAndShuomingBean(in);
        }

        @Override
        public MemberQuanRuleAndShuomingBean[] newArray(int size) {
            return new MemberQuanRuleAndShuomingBean[size];
        }
    };

    public String getPrivilegeName() {
        return privilegeName;
    }

    public void setPrivilegeName(String privilegeName) {
        this.privilegeName = privilegeName;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public void setPrivilegeDesc(String privilegeDesc) {
        this.privilegeDesc = privilegeDesc;
    }

    public List<LevelToValueListBean> getLevelToValueList() {
        // When the field is null, each call returns a new empty ArrayList. Items added to that
        // list are not stored in the bean.
        return levelToValueList == null ? new ArrayList<>() : levelToValueList;
    }

    public void setLevelToValueList(List<LevelToValueListBean> levelToValueList) {
        this.levelToValueList = levelToValueList;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(privilegeName);
        dest.writeString(privilegeDesc);
        // A null list is written as a marker and read back as null.
        dest.writeTypedList(levelToValueList);
    }

    /** The privilege's value at one level ("0" or empty when the level lacks it). */
    public static class LevelToValueListBean implements Parcelable {
        private int level;
        private String value;

        public LevelToValueListBean() {
        }

        /**
         * Reads level, then value, the same order writeToParcel uses.
         */
        protected LevelToValueListBean(Parcel in) {
            level = in.readInt();
            value = in.readString();
        }

        public static final Creator<LevelToValueListBean> CREATOR = new Creator<LevelToValueListBean>() {
            @Override
            public LevelToValueListBean createFromParcel(Parcel in) {
                return new LevelToValueListBean(in);
            }

            @Override
            public LevelToValueListBean[] newArray(int size) {
                return new LevelToValueListBean[size];
            }
        };

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay int then string to match the Parcel constructor.
            dest.writeInt(level);
            dest.writeString(value);
        }
    }
}
