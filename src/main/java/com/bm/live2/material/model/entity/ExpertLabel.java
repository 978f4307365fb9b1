/*
 * Maps an integer expert level to a display name, a drawable icon and a color resource; getLevel
 * resolves a raw integer to one of the four constants.
 */
package com.bm.live2.material.model.entity;

import androidx.annotation.DrawableRes;

import com.bm.live2.information.R;

public enum ExpertLabel {
    PRIMARY(0, "初级专家", R.drawable.n_n, R.color.color_999999),
    INTERMEDIATE(1, "中级专家", R.drawable.n_5, R.color.color_4dacc8),
    ADVANCED(2, "高级专家", R.drawable.n_6, R.color.color_8087ff),
    SENIOR(3, "资深专家", R.drawable.o_0, R.color.color_9461b5);

    private int type;

    private String name;

    @DrawableRes
    private int icon;

    @DrawableRes
    private int textColor;

    /**
     * Scans values() in declaration order and returns the first constant whose type matches; any
     * unmatched value, for example 7 or -1, falls back to PRIMARY rather than null.
     */
    public static ExpertLabel getLevel(int type){
        for (ExpertLabel level : values()) {
            if (level.getType() == type) {
                return level;
            }
        }
        return ExpertLabel.PRIMARY;
    }

    ExpertLabel(int type, String name, @DrawableRes int icon, @DrawableRes int textColor) {
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.textColor = textColor;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters change fields of a shared enum constant, so a change is seen by every later caller;
     * changing type also changes what getLevel matches.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setType(int type) {
        this.type = type;
    }
}
