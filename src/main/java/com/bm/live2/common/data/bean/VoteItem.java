/*
 * Holds one vote option as Gson fills it. Counts and shares are strings, so a caller must parse
 * voteSum before doing any arithmetic on it.
 */
package com.bm.live2.common.data.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 投票选项：选项文字、票数（数字串）与占比（百分数串，由投票控件按总票数算出）。
 */
public class VoteItem implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("voteOption")
    private String voteOption;
    @SerializedName("voteSum")
    private String voteSum;
    @SerializedName("ratio")
    private String ratio;

    public String getId() {
        return id;
    }

    public String getVoteOption() {
        return voteOption;
    }

    public void setVoteOption(String voteOption) {
        this.voteOption = voteOption;
    }

    public String getVoteSum() {
        return voteSum;
    }

    public String getRatio() {
        return ratio;
    }

    /**
     * Overwrites the parsed ratio in place. Because the item is Serializable, the new value goes
     * with it when the item is passed on.
     */
    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
