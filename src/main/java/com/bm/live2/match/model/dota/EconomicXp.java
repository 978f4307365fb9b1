/*
 * Holds one sample of an economy and experience series: integer economic, xp and timing values as
 * Gson reads them, alongside float x, economicY and xpY values. All six are primitives, so a key
 * missing from the JSON leaves 0 rather than null, and no getter applies any conversion.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

public class EconomicXp {

    @SerializedName("economic")
    private int economic;
    @SerializedName("economicY")
    private float economicY;
    @SerializedName("timing")
    private int timing;
    @SerializedName("x")
    private float x;
    @SerializedName("xp")
    private int xp;
    @SerializedName("xpY")
    private float xpY;

    public int getEconomic() {
        return economic;
    }

    public float getEconomicY() {
        return economicY;
    }

    public int getTiming() {
        return timing;
    }

    public float getX() {
        return x;
    }

    public int getXp() {
        return xp;
    }

    public float getXpY() {
        return xpY;
    }

    public void setEconomic(int economic) {
        this.economic = economic;
    }

    public void setEconomicY(float economicY) {
        this.economicY = economicY;
    }

    public void setTiming(int timing) {
        this.timing = timing;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    public void setXpY(float xpY) {
        this.xpY = xpY;
    }

    @Override
    public String toString() {
        // Prints only economic, timing and xp; the float fields x, economicY and xpY are not in
        // the output.
        return "EconomicXp{" +
                "economic=" + economic +
                ", timing=" + timing +
                ", xp=" + xp +
                '}';
    }
}
