// Stand-in for Android-skin-support (relocated to com.github.zalsabex): supportappcompat
// content.res.SkinCompatVectorResources (drawables, vectors included, through the current skin).
package com.github.zalsabex.supportappcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.github.zalsabex.support.content.res.SkinCompatResources;

public final class SkinCompatVectorResources {
    private SkinCompatVectorResources() {
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return SkinCompatResources.getDrawable(context, resId);
    }
}
