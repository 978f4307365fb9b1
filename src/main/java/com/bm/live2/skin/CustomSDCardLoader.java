package com.bm.live2.skin;

import android.content.Context;

import com.github.zalsabex.support.load.SkinSDCardLoader;

import java.io.File;

/**
 * Loads a downloaded skin package from the app's skin folder ({@code files/skin/<name>}).
 */
public class CustomSDCardLoader extends SkinSDCardLoader {

    /** The loader strategy type under which SkinCompatManager keeps this loader. */
    public static final int SKIN_LOADER_STRATEGY_SDCARD = Integer.MAX_VALUE;

    public static File getSkinDir(Context context) {
        File dir = context.getExternalFilesDir("skin");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "skin");
        }
        return dir;
    }

    @Override
    protected String getSkinPath(Context context, String skinName) {
        return new File(getSkinDir(context), skinName).getAbsolutePath();
    }

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_SDCARD;
    }
}
