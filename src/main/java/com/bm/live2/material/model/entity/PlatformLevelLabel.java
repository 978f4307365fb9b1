/*
 * Maps an integer level-label type to a name, a drawable and a text colour, with getLevel
 * resolving a code to its constant.
 */
package com.bm.live2.material.model.entity;

import androidx.annotation.DrawableRes;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.information.R;

public enum PlatformLevelLabel {

    /**
     * DEFAULT carries 0 for both icon and colour. Android never assigns 0 as a resource id, so
     * this constant has no drawable or colour to load.
     */
    DEFAULT(0, "默认", 0, 0),
    MEDIA(1, "媒体大咖", R.drawable.j_6, R.color.color_c18653),
    PLAYER(2, "职业球员", R.drawable.j_5, R.color.color_468c46),
    SENIOR(3, "专业" + StringChartEncrypt.wj, R.drawable.j_n, R.color.color_bb6959);

    private int type;
    private String name;
    @DrawableRes
    private int icon;
    @DrawableRes
    private int textColor;

    PlatformLevelLabel(int type, String name, int icon, int textColor) {
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.textColor = textColor;
    }

    /**
     * 通过类型获取等级标签，未找到时返回 DEFAULT
     */
    public static PlatformLevelLabel getLevel(int i) {

        // Compares against each constant's current type, which setType can change at run time.
        for (PlatformLevelLabel n : PlatformLevelLabel.values()) {

            if (n.getType() == i) {

                return n;
            }
        }
        return DEFAULT;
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
     * Setters change the single shared enum constant. A change is therefore seen by every user of
     * that constant for the rest of the process, including later getLevel lookups.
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
