package com.bm.live2.common.widget.locktableview2;

/**
 * One cell of a lock table: its text and an optional second line, and optionally its own width
 * (px), background colour (colour resource) and text gravity; null means the table's default.
 */
public class TableCell {
    private String text;
    private String subText;
    private Integer width;
    private Integer backgroundColor;
    private Integer gravity;

    public TableCell(String text) {
        this.text = text;
    }

    public TableCell(String text, String subText) {
        this.text = text;
        this.subText = subText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Integer getGravity() {
        return gravity;
    }

    public void setGravity(Integer gravity) {
        this.gravity = gravity;
    }
}
