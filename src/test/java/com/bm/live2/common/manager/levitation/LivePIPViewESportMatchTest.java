/*
 * Subscribes a list to the LiveEventBus key KEY_START_LIVE_MATCH_DETAILACTIVITY and sets match
 * 4101 and sport 2 on a LivePIPViewESportMatch. It then clicks the overlay's full-screen button.
 * Exactly one MatchLiveParams must be posted, carrying that match id and sport type with the
 * open-full-screen flag set.
 */
package com.bm.live2.common.manager.levitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.baselib.R;
import com.bm.live2.launcher.entity.MatchLiveParams;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-sport match overlay opening its match. */
@RunWith(RobolectricTestRunner.class)
public class LivePIPViewESportMatchTest {

    @Test
    public void theFullScreenButtonOpensTheOverlaysMatch() {
        List<MatchLiveParams> opened = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the list receives every event posted after
        // this point.
        LiveEventBus.get("KEY_START_LIVE_MATCH_DETAILACTIVITY", MatchLiveParams.class).observeForever(opened::add);
        LivePIPViewESportMatch overlay = new LivePIPViewESportMatch(ApplicationProvider.getApplicationContext());
        overlay.setMatchAndSport(4101, 2);

        overlay.findViewById(R.id.iv_float_full_screen).performClick();
        // The event reaches observers through the main looper, so the test idles before counting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, opened.size());
        assertEquals(4101, opened.get(0).getMatchId());
        assertEquals(2, opened.get(0).getSportType());
        assertTrue(opened.get(0).isOpenFullScreen());
    }
}
