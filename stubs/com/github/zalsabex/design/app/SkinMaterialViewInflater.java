// Stand-in for Android-skin-support (relocated to com.github.zalsabex): design app.SkinMaterialViewInflater.
// No skinnable Material views are part of this stand-in, so it creates none: the tag is left to
// AppCompat, and views of it that implement SkinCompatSupportable are still re-skinned.
package com.github.zalsabex.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.zalsabex.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
