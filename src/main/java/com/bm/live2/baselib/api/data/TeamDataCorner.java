/*
 * Gson fills the inherited TeamDataBase fields and the six corner counts from the same JSON
 * object, since it reads private fields up the class chain. The corner counts, like the base
 * fields, have only getters.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * A row of the corner table. The table reads getters with getDeclaredMethod, so the row's own
 * class declares hostGuestType and matchSize again.
 */
public class TeamDataCorner extends TeamDataBase {
    @SerializedName("cornerLessOrEqual7")
    private int cornerLessOrEqual7;
    @SerializedName("corner8")
    private int corner8;
    @SerializedName("corner9")
    private int corner9;
    @SerializedName("corner10")
    private int corner10;
    @SerializedName("corner11")
    private int corner11;
    @SerializedName("cornerMoreOrEqual12")
    private int cornerMoreOrEqual12;

    /**
     * Removing either of these two overrides would make a getDeclaredMethod lookup of that name on
     * this class throw NoSuchMethodException. Ordinary calls would still work.
     */
    @Override
    public int getHostGuestType() {
        return super.getHostGuestType();
    }

    @Override
    public int getMatchSize() {
        return super.getMatchSize();
    }

    public int getCornerLessOrEqual7() {
        return cornerLessOrEqual7;
    }

    public int getCorner8() {
        return corner8;
    }

    public int getCorner9() {
        return corner9;
    }

    public int getCorner10() {
        return corner10;
    }

    public int getCorner11() {
        return corner11;
    }

    public int getCornerMoreOrEqual12() {
        return cornerMoreOrEqual12;
    }

}
