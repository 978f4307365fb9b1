/*
 * Gson holder for two MatchOdsItem entries under the keys "ods1" and "ods2"; either one is null
 * when its key is missing from the payload.
 */
package com.bm.live2.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchOdsData {
    @SerializedName("ods1")
    private MatchOdsItem ods1;
    @SerializedName("ods2")
    private MatchOdsItem ods2;

    public MatchOdsItem getOds1() {
        return ods1;
    }

    public MatchOdsItem getOds2() {
        return ods2;
    }

    public void setOds1(MatchOdsItem ods1) {
        this.ods1 = ods1;
    }

    public void setOds2(MatchOdsItem ods2) {
        this.ods2 = ods2;
    }
}
