/*
 * Wraps the adCoOWithMatchList list of MatchIndex, which stays null unless deserialization fills
 * it.
 */
package com.bm.live2.score.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyMatchOdd {
    @SerializedName(value = "adCoOWithMatchList")
    public List<MatchIndex> adCoOWithMatchList = null;

}
