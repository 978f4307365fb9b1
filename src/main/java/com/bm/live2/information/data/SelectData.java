package com.bm.live2.information.data;

/**
 * One option of a selection dialog: its text and whether it is selected.
 */
public class SelectData {
    public String text;
    public boolean select;

    public SelectData(String text, boolean select) {
        this.text = text;
        this.select = select;
    }
}
