// Stand-in for the JIM (Juggle IM) SDK's user info (com.j.im.model.UserInfo).
package com.j.im.model;

public class UserInfo {
    private String userId;
    private String userName;
    private String portrait;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
