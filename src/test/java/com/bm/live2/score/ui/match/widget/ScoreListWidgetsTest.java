package com.bm.live2.score.ui.match.widget;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.score.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The score lists' own widgets: the league table's float tab and the basketball rows. */
@RunWith(RobolectricTestRunner.class)
public class ScoreListWidgetsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void aFloatTabGivenASecondSportAnswersTheButtonsOnTop() {
        MatchFloatTab tab = new MatchFloatTab(activity);
        activity.setContentView(tab);
        int[] picked = {0};
        tab.setOnMatchTabSelectedListener((type, code) -> picked[0] = code);
        tab.setSportType(1);
        tab.setSportType(2);

        tab.getChildAt(tab.getChildCount() - 1).findViewById(R.id.btn_host_place).performClick();
        assertEquals(MatchEnum.MATCH_BASKETBALL_HOST.code, picked[0]);
    }
}
