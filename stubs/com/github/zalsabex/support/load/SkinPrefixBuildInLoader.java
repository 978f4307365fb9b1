// Stand-in for Android-skin-support (relocated to com.github.zalsabex): load.SkinPrefixBuildInLoader,
// a skin inside the app whose resources are named "<skin>_<name>".
package com.github.zalsabex.support.load;

import android.content.Context;

import com.github.zalsabex.support.SkinCompatManager;

public class SkinPrefixBuildInLoader extends SkinBuildInLoader {
    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        return skinName + "_" + context.getResources().getResourceEntryName(resId);
    }

    @Override
    public int getType() {
        return SkinCompatManager.SKIN_LOADER_STRATEGY_PREFIX_BUILD_IN;
    }
}
