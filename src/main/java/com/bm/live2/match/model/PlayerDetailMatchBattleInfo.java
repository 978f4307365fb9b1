/*
 * Represents one battle within a player's match, shown as a leaf node in a node-tree adapter,
 * since getChildNode returns null. Gson fills the fields, and two of them are renamed through
 * annotations.
 */
package com.bm.live2.match.model;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerDetailMatchBattleInfo extends BaseNode {
    public String adr;
    public String statLevel;
    public String avg;
    public String battleId;
    public String heroId;
    public String heroImg;
    public String kda;
    public String kd;
    public String matchId;
    public int matchType;
    public String statDeath;
    public String statKill;
    public String statAssists;
    public boolean win;
    public String summonerSpellsOne;
    public String summonerSpellsOneImg;
    public String summonerSpellsTwo;
    public String summonerSpellsTwoImg;

    public String rating;
    public String heroName;

    public List<String> equipmentImgList;

    /**
     * Gson reads the JSON key "death" into this field, so statDeath and dpr come from different
     * keys and can hold different values. The same applies to "kill" and statKill.
     */
    @SerializedName("death")
    public String dpr; // 狗比
    @SerializedName("kill")
    public String kpr; // 人比


    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
