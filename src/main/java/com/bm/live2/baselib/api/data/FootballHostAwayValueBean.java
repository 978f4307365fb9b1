/*
 * Holds one row of a home-versus-away comparison: two raw readings, their display text, a label
 * and the colours used to draw them. The full constructor stores the values exactly as given. The
 * three-argument constructor derives everything from two raw numbers. It scales the larger side to
 * a bar length of 1 and the smaller side to its ratio of the larger. The losing side gets a
 * translucent colour, and a tie makes both sides translucent. The setters afterwards change fields
 * one by one, with no re-scaling or re-colouring.
 */
package com.bm.live2.baselib.api.data;

import android.graphics.Color;

public class FootballHostAwayValueBean {
    /**
     * Relative bar length. The three-argument constructor sets it to 1 when home is the larger or
     * equal side, and otherwise to home divided by away.
     */
    private float hostPercent;
    /**
     * Display text of the raw home reading. The three-argument constructor formats it to one
     * decimal place.
     */
    private String hostValue;
    private String des;
    private float awayPercent;
    private String awayValue;

    /**
     * Track colour behind both bars. The three-argument constructor always uses the same light
     * grey.
     */
    private int bgColor;
    private int startColorLeft;
    private int startColorRight;

    public FootballHostAwayValueBean(float hostPercent, String hostValue, String des, float awayPercent, String awayValue, int bgColor, int startColorLeft, int startColorRight) {
        this.hostPercent = hostPercent;
        this.hostValue = hostValue;
        this.des = des;
        this.awayPercent = awayPercent;
        this.awayValue = awayValue;
        this.bgColor = bgColor;
        this.startColorLeft = startColorLeft;
        this.startColorRight = startColorRight;
    }

    /**
     * Derives the bar lengths from the ratio of the two readings, not from their absolute size.
     * The display strings use String.format with the default locale, so the decimal separator
     * follows the device locale.
     */
    public FootballHostAwayValueBean(float hostPercent, String des, float awayPercent) {

        float tempLeft;
        float tempRight;

        int bgColor;
        int startColorLeft;
        int startColorRight;

        bgColor = Color.parseColor("#f2f4f9");
        startColorLeft = Color.parseColor("#ff5d5d");
        // The same red as startColorLeft but with an alpha byte of 4c in #AARRGGBB form, giving a
        // faded version for the side that does not lead.
        int startColorLeft2 = Color.parseColor("#4cff5d5d");

        startColorRight = Color.parseColor("#647aef");
        int startColorRight2 = Color.parseColor("#4c647aef");

        // Home leads. For example, host 60 and away 40 give hostPercent 1, awayPercent 40/60 ≈
        // 0.667, hostValue "60.0" and awayValue "40.0". Only the right colour is faded.
        if (hostPercent > awayPercent) {
            tempLeft = 1;
            tempRight = awayPercent / hostPercent;
            startColorRight = startColorRight2;
            this.hostPercent = tempLeft;
            this.hostValue = String.format("%.1f", hostPercent);
            this.des = des;
            this.awayPercent = tempRight;
            this.awayValue = String.format("%.1f", awayPercent);
            this.bgColor = bgColor;
            this.startColorLeft = startColorLeft;
            this.startColorRight = startColorRight;

        } else if (hostPercent == awayPercent) {
            tempLeft = 1;
            tempRight = 1;
            startColorLeft = startColorLeft2;
            startColorRight = startColorRight2;
            this.hostPercent = tempLeft;
            this.hostValue = String.format("%.1f", hostPercent);
            this.des = des;
            this.awayPercent = tempRight;
            this.awayValue = String.format("%.1f", awayPercent);
            this.bgColor = bgColor;
            this.startColorLeft = startColorLeft;
            this.startColorRight = startColorRight;

        } else {

            // Away leads, so home is scaled against away. For example, host 30 and away 50 give
            // hostPercent 0.6 and awayPercent 1. Only the left colour is faded.
            tempLeft = hostPercent / awayPercent;
            tempRight = 1;
            startColorLeft = startColorLeft2;

            this.hostPercent = tempLeft;
            this.hostValue = String.format("%.1f", hostPercent);
            this.des = des;
            this.awayPercent = tempRight;
            this.awayValue = String.format("%.1f", awayPercent);
            this.bgColor = bgColor;
            this.startColorLeft = startColorLeft;
            this.startColorRight = startColorRight;
        }
    }


    public float getHostPercent() {
        return hostPercent;
    }

    public String getHostValue() {
        return hostValue;
    }

    public String getDes() {
        return des;
    }

    public float getAwayPercent() {
        return awayPercent;
    }

    public String getAwayValue() {
        return awayValue;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getStartColorLeft() {
        return startColorLeft;
    }

    public int getStartColorRight() {
        return startColorRight;
    }

    public void setHostPercent(float hostPercent) {
        this.hostPercent = hostPercent;
    }

    public void setHostValue(String hostValue) {
        this.hostValue = hostValue;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setAwayPercent(float awayPercent) {
        this.awayPercent = awayPercent;
    }

    public void setAwayValue(String awayValue) {
        this.awayValue = awayValue;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setStartColorLeft(int startColorLeft) {
        this.startColorLeft = startColorLeft;
    }

    public void setStartColorRight(int startColorRight) {
        this.startColorRight = startColorRight;
    }
}
