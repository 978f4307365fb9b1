/*
 * Holds one comparison row as a plain mutable bean with a getter and setter for each field and no
 * checks or derived values. A caller fills the row in through the setters, and a view reads it
 * back through the getters unchanged.
 */
package com.bm.live2.match.model;

/**
 * One row of a team comparison (history or recent form): a centre title, the host value on the
 * left and the away value on the right, their percent texts and the bar gradients. A row can
 * instead show a line to beat (centreSelectStr > centreSelectNum), or its raw values (showValue).
 */
public class HistoryPercent {
    /**
     * Every text field is null until its setter runs, and the getters return whatever was stored,
     * null included.
     */
    private String center;
    private String left;
    private String right;
    private String leftPercent;
    private String rightPercent;
    /**
     * Defaults to false, as do showValue and hideArrow, so a row stays in its plain form until a
     * setter turns a flag on.
     */
    private boolean showCenterSelect;
    private String centerSelectStr;
    private String centerSelectNum;
    private boolean showValue;
    /**
     * The four bar colours are plain ints that stay 0 until set. Nothing here checks them or
     * derives one side's colours from the other's.
     */
    private int leftStartColor;
    private int leftEndColor;
    private int rightStartColor;
    private int rightEndColor;
    private boolean hideArrow;

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getLeftPercent() {
        return leftPercent;
    }

    public void setLeftPercent(String leftPercent) {
        this.leftPercent = leftPercent;
    }

    public String getRightPercent() {
        return rightPercent;
    }

    public void setRightPercent(String rightPercent) {
        this.rightPercent = rightPercent;
    }

    public boolean isShowCenterSelect() {
        return showCenterSelect;
    }

    public void setShowCenterSelect(boolean showCenterSelect) {
        this.showCenterSelect = showCenterSelect;
    }

    public String getCenterSelectStr() {
        return centerSelectStr;
    }

    public void setCenterSelectStr(String centerSelectStr) {
        this.centerSelectStr = centerSelectStr;
    }

    public String getCenterSelectNum() {
        return centerSelectNum;
    }

    public void setCenterSelectNum(String centerSelectNum) {
        this.centerSelectNum = centerSelectNum;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public int getLeftStartColor() {
        return leftStartColor;
    }

    public void setLeftStartColor(int leftStartColor) {
        this.leftStartColor = leftStartColor;
    }

    public int getLeftEndColor() {
        return leftEndColor;
    }

    public void setLeftEndColor(int leftEndColor) {
        this.leftEndColor = leftEndColor;
    }

    public int getRightStartColor() {
        return rightStartColor;
    }

    public void setRightStartColor(int rightStartColor) {
        this.rightStartColor = rightStartColor;
    }

    public int getRightEndColor() {
        return rightEndColor;
    }

    public void setRightEndColor(int rightEndColor) {
        this.rightEndColor = rightEndColor;
    }

    public boolean isHideArrow() {
        return hideArrow;
    }

    public void setHideArrow(boolean hideArrow) {
        this.hideArrow = hideArrow;
    }
}
