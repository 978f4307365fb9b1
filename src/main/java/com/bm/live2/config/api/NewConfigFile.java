/*
 * Singleton SharedPUtil whose store is chosen at run time: switchFile opens an MMKV instance with
 * the given id, and the base class reads and writes it as its SharedPreferences. Until the first
 * switch, the store is null and reads return empty strings.
 */
package com.bm.live2.config.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.mmkv.MMKV;

public class NewConfigFile extends SharedPUtil {

    private NewConfigFile() {
    }

    @NonNull
    public static NewConfigFile getInstance() {
        return NewConfigFile.InstanceHolder.instance;
    }

    private static  final class InstanceHolder {
        static final NewConfigFile instance = new NewConfigFile();
    }

    public void switchFile(String newFileName) {
        // An empty name, or the name already open, keeps the current instance.
        if (TextUtils.isEmpty(newFileName) || newFileName.equals(currentFileName)) {
            return;
        }
        preferences = MMKV.mmkvWithID(newFileName, Context.MODE_PRIVATE);
        currentFileName = newFileName;
        Logan.log("menuConfig", "NewConfigFile=" + newFileName);
    }
}
