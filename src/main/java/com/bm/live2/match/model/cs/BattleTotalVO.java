/*
 * Gson-mapped holder for four team-level counts kept as strings: each getter routes its raw field
 * through DefaultV.orDefaultZero, while each setter stores its argument unchanged, so the default
 * is applied on every read rather than at parse time.
 */
package com.bm.live2.match.model.cs;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class BattleTotalVO {

    @SerializedName("bombExplosionCount")
    private String bombExplosionCount;
    @SerializedName("successfulBombDisposalCount")
    private String successfulBombDisposalCount;
    @SerializedName("targetRescuedCount")
    private String targetRescuedCount;
    @SerializedName("wipeOutCount")
    private String wipeOutCount;

    /**
     * Gson writes the field by reflection, so a key absent from the JSON leaves it null; this
     * read, like the other three, hands that null to DefaultV.orDefaultZero instead of returning
     * it directly.
     */
    public String getBombExplosionCount() {
        return DefaultV.orDefaultZero(bombExplosionCount);
    }

    public String getSuccessfulBombDisposalCount() {
        return DefaultV.orDefaultZero(successfulBombDisposalCount);
    }

    public String getTargetRescuedCount() {
        return DefaultV.orDefaultZero(targetRescuedCount);
    }

    public String getWipeOutCount() {
        return DefaultV.orDefaultZero(wipeOutCount);
    }

    public void setBombExplosionCount(String bombExplosionCount) {
        this.bombExplosionCount = bombExplosionCount;
    }

    public void setSuccessfulBombDisposalCount(String successfulBombDisposalCount) {
        this.successfulBombDisposalCount = successfulBombDisposalCount;
    }

    public void setTargetRescuedCount(String targetRescuedCount) {
        this.targetRescuedCount = targetRescuedCount;
    }

    public void setWipeOutCount(String wipeOutCount) {
        this.wipeOutCount = wipeOutCount;
    }
}
