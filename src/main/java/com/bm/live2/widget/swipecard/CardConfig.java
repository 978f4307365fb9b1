/*
 * Static card-stack settings that stay zero until init(Context) sets four visible cards, a 0.03
 * scale step per level and a 15dp offset in pixels.
 */
package com.bm.live2.widget.swipecard;

import android.content.Context;
import android.util.TypedValue;

public class CardConfig {
    public static int visibleCount;
    /**
     * 层叠样式的距离缩放参数
     */
    public static float scaleStep;
    public static int offsetY;

    public static void init(Context context){
        visibleCount = 4;
        scaleStep = 0.03f;
        offsetY = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                15, context.getResources().getDisplayMetrics());
    }
}
