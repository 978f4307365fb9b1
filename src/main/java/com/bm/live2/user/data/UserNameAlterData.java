/*
 * Holds a nickname-update flag and a prompt string, both bound by Gson to their JSON keys. Neither
 * is checked or given a default beyond Java's false and null.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

public class UserNameAlterData {
    @SerializedName("updatedNickname")
    private boolean updatedNickname;
    @SerializedName("updateNicknamePrompt")
    private String updateNicknamePrompt;

    public String getUpdateNicknamePrompt() {
        return updateNicknamePrompt;
    }

    public boolean isUpdatedNickname() {
        return updatedNickname;
    }

    public void setUpdateNicknamePrompt(String updateNicknamePrompt) {
        this.updateNicknamePrompt = updateNicknamePrompt;
    }

    public void setUpdatedNickname(boolean updatedNickname) {
        this.updatedNickname = updatedNickname;
    }
}
