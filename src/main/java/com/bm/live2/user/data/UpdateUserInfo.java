package com.bm.live2.user.data;

/**
 * The event posted on KEY_UpdateUserInfo after the user changes a profile field. type says which:
 * 1 nickname, 2 phone, 4 avatar, 6 password, 7 brief; only the field of that type is set, the
 * others are "". The event carries the change only: listeners read the cached user again.
 */
public class UpdateUserInfo {
    private int type;
    private String phone;
    private String field3;
    private String nickname;
    private String avatar;
    private String brief;

    public UpdateUserInfo(int type, String phone, String field3, String nickname, String avatar, String brief) {
        this.type = type;
        this.phone = phone;
        this.field3 = field3;
        this.nickname = nickname;
        this.avatar = avatar;
        this.brief = brief;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getField3() {
        return field3;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrief() {
        return brief;
    }
}
