/*
 * Builds TitleInfo values for live-stream headers, with the given name followed by the live suffix
 * as the text and an icon picked from a type string. The basketball title uses fixed text and the
 * same icon as type "2", and getTitleIcon simply forwards to getTitleIconRes.
 */
package com.bm.live2.baselib.utils.utils;

import androidx.annotation.DrawableRes;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.live.data.entity.TitleInfo;

public class AnchorTitleBuilder {
    public static TitleInfo buildTitle(String name, String type) {
        // A null name becomes empty, so the title is then just the live suffix and never contains
        // the word null.
        if (name == null) {
            name = "";
        }
        return new TitleInfo(name + "直播", getTitleIconRes(type), "");
    }

    public static TitleInfo buildBasketballTitle() {
        return new TitleInfo("篮球直播", R.drawable.h_sf, "");
    }

    @DrawableRes
    public static int getTitleIconRes(String type) {
        // Each type is compared by equals on the literal, so a null or unknown type falls through
        // to the default; for example "14" gives n_kn and "4" gives h_f0.
        if ("1".equals(type)) {
            return R.drawable.h_sl;
        } else if ("2".equals(type)) {
            return R.drawable.h_sf;
        } else if ("3".equals(type)) {
            return R.drawable.h_ss;
        } else if ("5".equals(type)) {
            return R.drawable.h_fg;
        } else if ("7".equals(type)) {
            return R.drawable.n_0l;
        } else if ("14".equals(type)) {
            return R.drawable.n_kn;
        }
        return R.drawable.h_f0;
    }

    /** The icon of a title type; the same as getTitleIconRes. */
    @DrawableRes
    public static int getTitleIcon(String type) {
        return getTitleIconRes(type);
    }
}
