/*
 * Tests two score-list widgets in a plain Robolectric activity made before each test, with no
 * server. MatchFloatTab is given sport type 1 and then 2, and its last child's host-place button
 * is clicked while a listener captures the code. Each basketball row view is bound twice to a
 * status-3 match with a counting BasketBallOdsManager, then detached, and its clearHighlight calls
 * are counted.
 */
package com.bm.live2.score.ui.match.widget;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.chad.library.adapter.base.BaseViewHolder;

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
        // A one-element array lets the lambda write the picked code.
        int[] picked = {0};
        tab.setOnMatchTabSelectedListener((type, code) -> picked[0] = code);
        // The sport is switched from 1 to 2 before the click, and the button is looked up in the
        // last child. The assert therefore shows that the buttons answer with basketball's code
        // after the switch.
        tab.setSportType(1);
        tab.setSportType(2);

        tab.getChildAt(tab.getChildCount() - 1).findViewById(R.id.btn_host_place).performClick();
        assertEquals(MatchEnum.MATCH_BASKETBALL_HOST.code, picked[0]);
    }

    @Test
    public void basketballRowsBoundTwiceClearTheirOddsOnceWhenTheyLeaveTheWindow() {
        // Both row kinds go through the helper typed as ScoreBasketHostStartView. A count of 2
        // after two binds shows the second bind does not add more clears.
        assertEquals(2, clearsOnDetachAfterTwoBinds(new ScoreBasketHadStartView(activity)));
        assertEquals(2, clearsOnDetachAfterTwoBinds(new ScoreBasketNotStartView(activity)));
    }

    /** How many odds cells the row clears when it leaves the window after being bound twice. */
    private int clearsOnDetachAfterTwoBinds(ScoreBasketHostStartView row) {
        int[] clears = {0};
        // This anonymous subclass overrides only clearHighlight, to count its calls.
        BasketBallOdsManager odds = new BasketBallOdsManager() {
            @Override
            public void clearHighlight(TextView t) {
                clears[0]++;
            }
        };
        MatchScheduleListItemBean match = new MatchScheduleListItemBean();
        match.status = 3;
        // Setting the row as content attaches it to the window, so removing it later detaches it.
        activity.setContentView(row);
        row.bindExtra(match, new BaseViewHolder(row), 1, 1, odds);
        row.bindExtra(match, new BaseViewHolder(row), 1, 1, odds);
        ((ViewGroup) row.getParent()).removeView(row);
        // The count is read after the row has left its parent.
        return clears[0];
    }
}
