// Stand-in for Matisse (com.zhihu.matisse): internal.utils.UIUtils.
package com.zhihu.matisse.internal.utils;

import android.content.Context;

public final class UIUtils {
    private UIUtils() {
    }

    /** dp to px, rounded. */
    public static int a(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
