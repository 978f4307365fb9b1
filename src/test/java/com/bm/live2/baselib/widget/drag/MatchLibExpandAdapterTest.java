package com.bm.live2.baselib.widget.drag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.baselib.entity.MatchLibGroup;
import com.bm.live2.baselib.widget.StickyExpandListview;
import com.bm.live2.user.ui.account.activity.AccountSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** League library list in edit mode: follow icons of e-sport groups and of league rows. */
@RunWith(RobolectricTestRunner.class)
public class MatchLibExpandAdapterTest {

    private static MatchLibGroup eSport(int isFollow) {
        MatchLibGroup group = new MatchLibGroup();
        group.isESport = true;
        group.isFollow = isFollow;
        group.setCnName("英雄联盟");
        return group;
    }

    private static MatchLibGroup leagues(boolean... follows) {
        MatchLibGroup group = new MatchLibGroup();
        group.setCnName("英格兰");
        group.setList(new ArrayList<>());
        for (boolean follow : follows) {
            MatchLib lib = new MatchLib();
            lib.setCnName("英超");
            lib.setIsEdit(1);
            lib.setFollow(follow);
            group.getList().add(lib);
        }
        return group;
    }

    private static int iconColor(View row) {
        return ((GradientDrawable) ((ImageView) row.findViewById(R.id.iv_selector)).getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void leagueRowsShowTheSameFollowIconsAsESportGroups() {
        Activity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        MatchLibExpandAdapter adapter = new MatchLibExpandAdapter(new StickyExpandListview(activity));
        adapter.setNewData(new ArrayList<>(Arrays.asList(eSport(0), eSport(1), leagues(false, true))));
        adapter.setEditMode(true);
        FrameLayout parent = new FrameLayout(activity);

        int groupNotFollowed = iconColor(adapter.getGroupView(0, false, null, parent));
        int groupFollowed = iconColor(adapter.getGroupView(1, false, null, parent));
        assertEquals(groupNotFollowed, iconColor(adapter.getChildView(2, 0, false, null, parent)));
        assertEquals(groupFollowed, iconColor(adapter.getChildView(2, 1, true, null, parent)));
    }

    @Test
    public void anESportGroupHasNoChildAtItsOwnTapPosition() {
        Activity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        MatchLibExpandAdapter adapter = new MatchLibExpandAdapter(new StickyExpandListview(activity));
        adapter.setNewData(new ArrayList<>(Arrays.asList(eSport(0))));

        // a tap on the group's own icon reports child position -1
        assertNull(adapter.getChild(0, -1));
    }
}
