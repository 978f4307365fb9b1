// Stand-in for this DKVideoPlayer fork's news controller
// (com.dueeeke.videocontroller.NewsVideoController): a StandardVideoController with the simple
// portrait mode flag its components read back and the mute choice shared by news players.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

public class NewsVideoController extends StandardVideoController {
    public static final String KEY_SIMPLE_PORTRAIT_MODE = "KEY_NEWS_SIMPLE_PORTRAIT_MODE____";

    /** The mute choice shared by news players. */
    public static boolean isMute = true;

    public NewsVideoController(Context context) {
        super(context);
    }

    public NewsVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSimplePortraitMode(boolean simple) {
        setData(KEY_SIMPLE_PORTRAIT_MODE, simple);
    }
}
