package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.common.data.bean.LevelComparable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The special-topics row of the anchor home head (item type 2), built from Anchor's banner list.
 */
public class AnchorSpecialGroup extends LevelComparable {

    @SerializedName("specials")
    List<AnchorSpecial> specials;

    public List<AnchorSpecial> getSpecials() {
        return specials == null ? new ArrayList<>() : specials;
    }

    public void setSpecials(List<AnchorSpecial> specials) {
        this.specials = specials;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
