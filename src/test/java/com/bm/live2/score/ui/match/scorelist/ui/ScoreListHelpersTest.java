/*
 * Tests two score-list helpers without a server: FilterHandlerHelper, which is bound to a hidden
 * FilterHeaderView and a filter config and then asked to show the header, and
 * HotMatchDiffCallback, which DiffUtil runs over the shown list and a fresh one. The dispatched
 * updates are collected as short strings, so the whole sequence can be compared in one assertion.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.score.R;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.bm.live2.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.hotmatch.HotMatchDiffCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The score lists' helpers: the filter header's and the hot list's diff. */
@RunWith(RobolectricTestRunner.class)
public class ScoreListHelpersTest {

    @Test
    public void aBoundFilterHelperShowsTheFilterNameInTheHeader() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilterHeaderView header = new FilterHeaderView(activity);
        // The header starts GONE, so seeing VISIBLE afterwards proves that showFilterHeader(true)
        // changed it.
        header.setVisibility(View.GONE);
        MatchFilterConfig config = new MatchFilterConfig();
        config.setName("英超");
        FilterHandlerHelper helper = new FilterHandlerHelper();
        // The fragment is new and never attached; only the header and the config are used in this
        // check.
        helper.bind(new AllFootballFragment(), header, config);

        helper.showFilterHeader(true);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The filter name appears after the fixed "筛选：" prefix.
        assertEquals("筛选：英超", ((TextView) header.findViewById(R.id.filterName)).getText().toString());
    }

    @Test
    public void theHotMatchDiffDispatchesAMatchAddedToTheList() {
        // The same bean sits at index 0 of both lists, and only a second match is appended to the
        // fresh one.
        HotMatchScoreBean kept = new HotMatchScoreBean(match(1), 1);
        List<MultiItemEntity> shown = new ArrayList<>(Arrays.asList(kept));
        List<HotMatchScoreBean> fresh = Arrays.asList(kept, new HotMatchScoreBean(match(2), 1));
        List<String> changes = new ArrayList<>();
        // Each callback is written down as text, so any unexpected remove, move or change would
        // show up in the compared list.
        DiffUtil.calculateDiff(new HotMatchDiffCallback(shown, fresh)).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                changes.add("inserted " + position + "+" + count);
            }

            @Override
            public void onRemoved(int position, int count) {
                changes.add("removed " + position + "+" + count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                changes.add("moved " + fromPosition + ">" + toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                changes.add("changed " + position + "+" + count);
            }
        });
        // Exactly one insertion at position 1 with count 1 is expected, and the kept item gives no
        // change event.
        assertEquals(Arrays.asList("inserted 1+1"), changes);
    }

    /**
     * Only matchId is set on the built bean.
     */
    private static MatchScheduleListItemBean match(int matchId) {
        MatchScheduleListItemBean match = new MatchScheduleListItemBean();
        match.matchId = matchId;
        return match;
    }
}
