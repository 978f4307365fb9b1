package com.bm.live2.score.ui.match.scorelist.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.scorelist.ui.football.AllFootballFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The score lists' helpers. */
@RunWith(RobolectricTestRunner.class)
public class ScoreListHelpersTest {

    @Test
    public void aBoundFilterHelperShowsTheFilterNameInTheHeader() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilterHeaderView header = new FilterHeaderView(activity);
        header.setVisibility(View.GONE);
        MatchFilterConfig config = new MatchFilterConfig();
        config.setName("英超");
        FilterHandlerHelper helper = new FilterHandlerHelper();
        helper.bind(new AllFootballFragment(), header, config);

        helper.showFilterHeader(true);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("筛选：英超", ((TextView) header.findViewById(R.id.filterName)).getText().toString());
    }
}
