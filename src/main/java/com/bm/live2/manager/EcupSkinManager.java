/*
 * Watches the skin list from SkinUpdateManager and switches to the skins whose showName contains
 * "欧洲杯". It picks the day or night variant from the stored skin mode or, in system mode, from the
 * device night setting. If the list has no such day skin while one is current, the skin is reset.
 * Skins are recognised only by substrings of showName.
 */
package com.bm.live2.manager;

import android.content.res.Configuration;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.skin.SkinInfo;
import com.bm.live2.skin.SkinModeType;
import com.bm.live2.skin.SkinUpdateManager;

import java.util.Iterator;
import java.util.List;

/**
 * 欧洲杯皮肤处理
 */
public class EcupSkinManager {

    // region Fields

    private final boolean initialized;

    // endregion

    // region Lifecycle

    private EcupSkinManager() {
        initialized = true;
    }

    private static class SingletonHolder {
        private static final EcupSkinManager instance = new EcupSkinManager();
    }

    public static EcupSkinManager getInstance() {
        return SingletonHolder.instance;
    }

    // endregion

    // region Theme Detection

    private boolean isNightMode() {
        // Only the night bits of uiMode are compared, so an undefined night state counts as day.
        int nightMode = AppUtils.getApplication()
                .getResources()
                .getConfiguration()
                .uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    // endregion

    // region Skin List Processing

    private void applySkinList(LiveDataResult result) {
        Log.i("skinManager", "getSkinList: ");
        try {
            if (!result.isSuccessed()) {
                return;
            }
            // Raw casts: an element that is not a SkinInfo throws ClassCastException before any
            // switch happens. The catch below logs it and the skin stays unchanged.
            Iterator iterator = ((List) result.getData()).iterator();

            SkinInfo daySkin = null;
            SkinInfo nightSkin = null;

            while (iterator.hasNext()) {
                SkinInfo info = (SkinInfo) iterator.next();
                // Later matches overwrite earlier ones, so the last matching entry of each kind is
                // used. Names that also contain "黑夜" are night variants and all others are day
                // variants.
                if (info.showName != null && info.showName.contains("欧洲杯")) {
                    if (info.showName.contains("黑夜")) {
                        nightSkin = info;
                    } else {
                        daySkin = info;
                    }
                }
            }

            // A found day skin triggers the switch unless the user has rejected these skins. NIGHT
            // picks the night variant. SYSTEM follows isNightMode and overwrites the stored mode
            // with NIGHT or DAY. Any other mode picks the day variant and stores DAY.
            if (daySkin != null && !SkinUpdateManager.getInstance().isRejectEuroCup()) {
                switch (SkinUpdateManager.getInstance().getSkinModeType()) {
                    case NIGHT:
                        SkinUpdateManager.getInstance().switchSkin(nightSkin, false);
                        SkinUpdateManager.getInstance().setSkinModeType(SkinModeType.NIGHT);
                        break;
                    case SYSTEM:
                        if (isNightMode()) {
                            SkinUpdateManager.getInstance().switchSkin(nightSkin, false);
                            SkinUpdateManager.getInstance().setSkinModeType(SkinModeType.NIGHT);
                        } else {
                            SkinUpdateManager.getInstance().switchSkin(daySkin, false);
                            SkinUpdateManager.getInstance().setSkinModeType(SkinModeType.DAY);
                        }
                        break;
                    default:
                        SkinUpdateManager.getInstance().switchSkin(daySkin, false);
                        SkinUpdateManager.getInstance().setSkinModeType(SkinModeType.DAY);
                        break;
                }
            } else if (daySkin == null && isEcupSkinSelected()) {
                SkinUpdateManager.getInstance().resetSkin();
            }
        } catch (Exception ex) {
            Log.e("skinManager", "getSkinList: ", ex);
        }
    }

    public void observeSkinList(LifecycleOwner lifecycleOwner) {
        SkinUpdateManager.getInstance().getSkinListLiveData().observe(lifecycleOwner, this::applySkinList);
    }

    // endregion

    // region Current Skin Query

    public boolean isEcupSkinSelected() {
        // Uses the same substring test as applySkinList. No current skin or a null name counts as
        // not selected.
        SkinInfo currentSkin = SkinUpdateManager.getInstance().getCurrentSkin();
        if (currentSkin == null) {
            return false;
        }
        return currentSkin.showName != null && currentSkin.showName.contains("欧洲杯");
    }

    // endregion
}
