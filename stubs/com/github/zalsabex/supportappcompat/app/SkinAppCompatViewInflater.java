// Stand-in for Android-skin-support (relocated to com.github.zalsabex): supportappcompat
// app.SkinAppCompatViewInflater (framework tags -> the skinnable SkinCompat* views).
package com.github.zalsabex.supportappcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.zalsabex.support.app.SkinLayoutInflater;
import com.github.zalsabex.supportappcompat.widget.SkinCompatEditText;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;
import com.github.zalsabex.supportappcompat.widget.SkinCompatImageView;
import com.github.zalsabex.supportappcompat.widget.SkinCompatLinearLayout;
import com.github.zalsabex.supportappcompat.widget.SkinCompatRelativeLayout;
import com.github.zalsabex.supportappcompat.widget.SkinCompatTextView;
import com.github.zalsabex.supportappcompat.widget.SkinCompatView;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        if (name == null) return null;
        // Only these seven kinds of tag are mapped in this stub, and any other tag, such as Button
        // or CheckBox, gives null. The library's inflater also makes skinnable views for those
        // other widgets.
        switch (name) {
            case "View":
                return new SkinCompatView(context, attrs);
            case "LinearLayout":
                return new SkinCompatLinearLayout(context, attrs);
            case "RelativeLayout":
                return new SkinCompatRelativeLayout(context, attrs);
            case "FrameLayout":
                return new SkinCompatFrameLayout(context, attrs);
            case "TextView":
            case "androidx.appcompat.widget.AppCompatTextView":
                return new SkinCompatTextView(context, attrs);
            case "ImageView":
            case "androidx.appcompat.widget.AppCompatImageView":
                return new SkinCompatImageView(context, attrs);
            case "EditText":
            case "androidx.appcompat.widget.AppCompatEditText":
                return new SkinCompatEditText(context, attrs);
            default:
                return null;
        }
    }
}
