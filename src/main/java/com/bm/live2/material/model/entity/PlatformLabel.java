/*
 * Maps an integer platform-label type to a display name and a drawable. getPlatform and
 * getPlatformIcon resolve a type code to a constant or its icon, falling back to DEFAULT.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.information.R;

public enum PlatformLabel {

    DEFAULT(0, "默认", R.drawable.n_nu),
    BIGSHOT(1, "媒体大咖", R.drawable.n_nu),
    OCCUPATION(2, "职业球员", R.drawable.n_np),
    PROFESSIONAL(3, "专业" + StringChartEncrypt.wj, R.drawable.n_n9);

    private String name;
    private int type;
    private int icon;

    PlatformLabel(int type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    /**
     * 通过类型获取标签，未找到时返回 DEFAULT
     */
    public static PlatformLabel getPlatform(int i) {

        // Linear scan over values(). With four constants and distinct type codes, the first match
        // is the only one. Example: getPlatformIcon(7) finds no match and returns DEFAULT's icon,
        // the same drawable BIGSHOT uses.
        for (PlatformLabel n : PlatformLabel.values()) {

            if (n.getType() == i) {

                return n;
            }
        }
        return DEFAULT;
    }

    public static int getPlatformIcon(int type) {

        return getPlatform(type).getIcon();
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
}
