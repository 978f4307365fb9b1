package com.bm.live2.multiprocess;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * SharedPreferences that several processes share: an MMKV store in multi-process mode, named
 * like the preferences file it replaces. The mode argument of Context.getSharedPreferences has
 * no meaning for MMKV.
 */
public class MmkvMultiProcessSpUtil {

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }
}
