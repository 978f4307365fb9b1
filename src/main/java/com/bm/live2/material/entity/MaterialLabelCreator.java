/*
 * Maps string codes to display labels: platform accepts codes "1" to "3" and level accepts "0" to
 * "3". Every label shares one drawable and the theme color, and only the text differs. Each call
 * resolves the color through the skin resources with the app context, so a label keeps the color
 * of the skin active when it was built. Any other code, including null, returns null, so callers
 * must check.
 */
package com.bm.live2.material.entity;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class MaterialLabelCreator {

    /**
     * 平台信息转换
     */
    public static MaterialLabel platform(String value) {
        MaterialLabel label = null;
        // Calling equals on the literal keeps a null value from throwing; null simply falls
        // through to return null.
        if ("1".equals(value)) {
            label = new MaterialLabel("媒体大咖"
                    , R.drawable.d_d
                    , SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.color_theme_color));

        } else if ("2".equals(value)) {
            label = new MaterialLabel("职业球员"
                    , R.drawable.d_d
                    , SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.color_theme_color));

        } else if ("3".equals(value)) {
            // The text is a fixed prefix joined with a constant from StringChartEncrypt.
            label = new MaterialLabel("专业" + StringChartEncrypt.wj
                    , R.drawable.d_d
                    , SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.color_theme_color));
        }
        return label;
    }

    /**
     * 专家等级转换
     */
    public static MaterialLabel level(String value) {
        // Level codes start at "0", unlike the platform codes, which start at "1". For example,
        // "4" returns null.
        MaterialLabel label = null;
        if ("0".equals(value)) {
            label = new MaterialLabel("初级专家"
                    , R.drawable.d_d
                    , SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.color_theme_color));

        } else if ("1".equals(value)) {
            label = new MaterialLabel("中级专家"
                    , R.drawable.d_d
                    , SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.color_theme_color));

        } else if ("2".equals(value)) {
            label = new MaterialLabel("高级专家"
                    , R.drawable.d_d
                    , SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.color_theme_color));

        } else if ("3".equals(value)) {
            label = new MaterialLabel("资深专家"
                    , R.drawable.d_d
                    , SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.color_theme_color));
        }
        return label;
    }
}
