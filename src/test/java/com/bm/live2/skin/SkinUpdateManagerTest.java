/*
 * Tests SkinUpdateManager's day and night modes over the SkinCompatManager singleton in
 * Robolectric. The skin name can change after applySkinMode returns, so settle polls it, idling
 * the main looper between tries, before the assertions read it. One test applies night with no
 * chosen skin and expects the built-in "night" name, then the empty name again on day. Another
 * feeds a day and night SkinInfo pair through the skin list live data and checks that night mode
 * swaps the chosen skin for its night variant. After each test the manager is reset and set back
 * to day.
 */
package com.bm.live2.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.common.livedata.LiveDataResult;
import com.github.zalsabex.support.SkinCompatManager;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K88: day/night modes and skin variants over the skin-support manager. */
@RunWith(RobolectricTestRunner.class)
public class SkinUpdateManagerTest {

    private static void settle(String wantedSkin) throws InterruptedException {
        // The loop makes at most 60 tries of 50 ms each, about three seconds. On timeout it
        // returns quietly and leaves the assert that follows to fail.
        for (int i = 0; i < 60 && !wantedSkin.equals(SkinCompatManager.getInstance().getCurSkinName()); i++) {
            Thread.sleep(50);
            // Idling the main looper runs work posted to the main thread, which the skin change
            // may need.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The manager is a singleton that outlives the test: later tests start in day mode. */
    @After
    public void backToDay() {
        SkinUpdateManager.getInstance().resetSkin();
        SkinUpdateManager.getInstance().applySkinMode(ApplicationProvider.getApplicationContext(), SkinModeType.DAY, true);
    }

    @Test
    public void nightModeWithoutChosenSkinLoadsBuiltInNightAndDayRestores() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        SkinUpdateManager skins = SkinUpdateManager.getInstance();
        // Resetting first leaves no chosen skin from another test, so night falls back to the
        // built-in night skin.
        skins.resetSkin();

        skins.applySkinMode(context, SkinModeType.NIGHT, true);
        settle("night");
        assertEquals("night", SkinCompatManager.getInstance().getCurSkinName());
        assertTrue(skins.isNightMode());
        assertEquals(SkinModeType.NIGHT, skins.getSkinModeType());

        skins.applySkinMode(context, SkinModeType.DAY, true);
        // Day mode with no chosen skin is the empty skin name.
        settle("");
        assertEquals("", SkinCompatManager.getInstance().getCurSkinName());
        assertFalse(skins.isNightMode());
    }

    @Test
    public void nightModeSwitchesAChosenSkinToItsNightVariant() {
        Context context = ApplicationProvider.getApplicationContext();
        SkinUpdateManager skins = SkinUpdateManager.getInstance();
        SkinInfo day = new SkinInfo("意甲", "seriea.skin");
        // The night variant's name is the day name with SkinInfo.NIGHT_MARK appended.
        SkinInfo night = new SkinInfo("意甲" + SkinInfo.NIGHT_MARK, "seriea_night.skin");
        LiveDataResult<List<SkinInfo>> list = new LiveDataResult<>();
        list.setData(Arrays.asList(day, night));
        // Both skins are put into the manager's list live data before switching, so the night
        // variant is in that list.
        skins.getSkinListLiveData().setValue(list);

        skins.switchSkin(day, true);
        skins.applySkinMode(context, SkinModeType.NIGHT, true);

        // No settle is needed here, since only the manager's current SkinInfo is read, not
        // SkinCompatManager's name.
        assertEquals("seriea_night.skin", skins.getCurrentSkin().skinType);
        assertTrue(skins.isSerieASkin());
        skins.resetSkin();
        // resetSkin leaves no chosen skin, so getCurrentSkin returns null.
        assertEquals(null, skins.getCurrentSkin());
    }
}
