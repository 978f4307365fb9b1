// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.util.DensityUtil); hands on to the served 2.x SmartUtil.
package com.scwang.smartrefresh.layout.util;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class DensityUtil {
    /** dp to px, rounded as the served SmartUtil does. */
    public static int dp2px(float dp) {
        return SmartUtil.dp2px(dp);
    }
}
