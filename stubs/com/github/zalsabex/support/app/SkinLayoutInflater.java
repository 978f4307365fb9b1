// Stand-in for Android-skin-support (relocated to com.github.zalsabex): app.SkinLayoutInflater.
package com.github.zalsabex.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Creates a skinnable view for a layout tag, or null when the tag is not its own. */
public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
