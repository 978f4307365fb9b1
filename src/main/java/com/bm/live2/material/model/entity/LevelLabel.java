/*
 * Maps an integer level to a display name and a drawable icon, like ExpertLabel but without a text
 * color.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.information.R;

public enum LevelLabel {

    PRIMARY(0, "初级专家", R.drawable.n_dy),
    INTERMEDIATE(1, "中级专家", R.drawable.n_du),
    ADVANCED(2, "高级专家", R.drawable.n_dp),
    SENIOR(3, "资深专家", R.drawable.n_d9);

    private int type;

    private String name;

    private int icon;

    /**
     * Linear scan over values() in declaration order; an unmatched type such as 4 returns PRIMARY
     * instead of null.
     */
    public static LevelLabel getLevel(int type) {
        for (LevelLabel level : values()) {
            if (level.getType() == type) {
                return level;
            }
        }
        return LevelLabel.PRIMARY;
    }

    LevelLabel(int type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
    public int getType() {
        return type;
    }

    /**
     * Shortcut for getLevel(type).getIcon(), so an unknown type yields PRIMARY's icon.
     */
    public static int getLevelIcon(int type){
        return getLevel(type).getIcon();
    }
}
