package com.bm.live2.score.ui.detail.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.common.widget.TableList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Match detail adapters in the views that hold them: the head-to-head table. */
@RunWith(RobolectricTestRunner.class)
public class DetailAdaptersTest {

    /** The head-to-head table in a TableList: the team's head over one row a match (league, guest score first). */
    @Test
    public void pkTableShowsTheTeamOverItsMatches() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TableList table = new TableList(activity);
        activity.setContentView(table);
        AnalysisHistory history = new Gson().fromJson("{\"currTeamName\":\"阿森纳\"}", AnalysisHistory.class);
        List<MatchTeamInfo> matches = Arrays.asList(new Gson().fromJson("[{\"leagueName\":\"英超\",\"hostTeamName\":\"阿森纳\","
                + "\"guestTeamName\":\"切尔西\",\"hostTeamScore\":\"2\",\"guestTeamScore\":\"1\"}]", MatchTeamInfo[].class));
        table.setAdapter(new AnalysisPkAdapter(activity, history, matches));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, table.getChildCount());
        assertNotNull(StandIn.shownText(table.getChildAt(0), "阿森纳"));
        assertNotNull(StandIn.shownText(table.getChildAt(1), "英超"));
        assertNotNull(StandIn.shownText(table.getChildAt(1), "1-2"));
    }
}
