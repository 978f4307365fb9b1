/*
 * Describes one odds cell for display: its position index, a title and value string, and flags for
 * whether it can be selected, is selected and is shown. The constructor sets all six, and each can
 * be changed later through its setter.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

public class MaterialOddViewModel {
    private int index;
    private String title;
    private String value;
    /**
     * canSelect and selected are stored separately; nothing here stops selected from being true
     * while canSelect is false.
     */
    private boolean canSelect;
    private boolean selected;
    private boolean isShow;

    public MaterialOddViewModel(int index, String title, String value, boolean canSelect, boolean selected, boolean isShow) {
        this.index = index;
        this.title = title;
        this.value = value;
        this.canSelect = canSelect;
        this.selected = selected;
        this.isShow = isShow;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Maps the index to a result word: 0 gives 胜 (win), 1 gives 平 (draw) and 2 gives 负 (loss). Any
     * other index, such as 3 or -1, gives an empty string.
     */
    public String getPtsResult(String hp) {
        String result = "";
        if (0 == index) { result = "胜"; }
        else if (1 == index) { result = "平"; }
        else if (2 == index) { result = "负"; }

        return result;
    }

    public String getTitle() {
        return DefaultV.ofString(title);
    }

    public String getValue() {
        return DefaultV.ofString(value);
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
