// Stand-in for DKVideoPlayer's utilities (com.dueeeke.videoplayer.util.PlayerUtils).
package com.dueeeke.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class PlayerUtils {
    /** The Activity a context is or wraps, or null. */
    public static Activity scanForActivity(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) return (Activity) c;
            if (!(c instanceof ContextWrapper)) return null;
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) return null;
            c = base;
        }
        return null;
    }
}
