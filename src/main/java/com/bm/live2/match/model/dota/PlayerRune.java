/*
 * Represents one rune entry with two name fields (cnNameRune, enNameRune), an icon URL and a
 * count, all kept as Strings read from the JSON keys in @SerializedName. Only the count is read
 * with a fallback.
 */
package com.bm.live2.match.model.dota;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class PlayerRune {

    @SerializedName("cnNameRune")
    private String cnNameRune;
    @SerializedName("enNameRune")
    private String enNameRune;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("runeNum")
    private String runeNum;

    public String getCnNameRune() {
        return cnNameRune;
    }

    public String getEnNameRune() {
        return enNameRune;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * runeNum goes through DefaultV.orDefaultZero, unlike the name and icon getters; the stored
     * field and toString keep the raw value, null included.
     */
    public String getRuneNum() {
        return DefaultV.orDefaultZero(runeNum);
    }

    public void setCnNameRune(String cnNameRune) {
        this.cnNameRune = cnNameRune;
    }

    public void setEnNameRune(String enNameRune) {
        this.enNameRune = enNameRune;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRuneNum(String runeNum) {
        this.runeNum = runeNum;
    }

    @Override
    public String toString() {
        return "PlayerRune{" +
                "cnNameRune='" + cnNameRune + '\'' +
                ", enNameRune='" + enNameRune + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", runeNum='" + runeNum + '\'' +
                '}';
    }
}
