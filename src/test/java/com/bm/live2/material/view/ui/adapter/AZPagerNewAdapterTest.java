/*
 * One Robolectric test of AZPagerNewAdapter. It hosts a plain ViewPager in a bare Activity and
 * gives the adapter one MatchItemWholeBean. Then it idles the main looper so the pager builds its
 * page, and checks that the league and both team names are shown.
 */
package com.bm.live2.material.view.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bm.live.host.StandIn;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MatchItemWholeBean;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The endless pager of recommended matches: each page shows a match it was given. */
@RunWith(RobolectricTestRunner.class)
public class AZPagerNewAdapterTest {

    @Test
    public void aPageShowsTheMatchGiven() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        host.setContentView(pager);
        AZPagerNewAdapter adapter = new AZPagerNewAdapter();
        pager.setAdapter(adapter);
        MatchItemWholeBean match = new MatchItemWholeBean();
        match.setLeagueName("英超");
        match.setHostTeamName("曼城");
        match.setGuestTeamName("阿森纳");
        // setMatches comes after setAdapter, so the pager has to pick up the change; the idle on
        // the next line lets it create and lay out the page.
        adapter.setMatches(Collections.singletonList(match));
        shadowOf(Looper.getMainLooper()).idle();

        // findViewById searches the pager's page views, so this finds the one page the single
        // match produced.
        TextView hostName = pager.findViewById(R.id.tv_name_host);
        StandIn.assertShown(hostName);
        assertEquals("曼城", hostName.getText().toString());
        assertEquals("阿森纳", ((TextView) pager.findViewById(R.id.tv_name_guest)).getText().toString());
        assertEquals("英超", ((TextView) pager.findViewById(R.id.tv_league_name)).getText().toString());
    }
}
