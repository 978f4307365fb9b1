/*
 * Checks the league library adapters in edit mode. eSport builds an e-sport group with a follow
 * flag, and leagues builds an ordinary group whose rows each carry edit flag 1 and the given
 * follow state. iconColor compares follow icons by the colour of their GradientDrawable. Group and
 * child views are requested from MatchLibExpandAdapter directly, while the drag test runs
 * MatchDragAdapter in a real five-column grid and calls ItemDragHelperCallback.onMove by hand.
 */
package com.bm.live2.baselib.widget.drag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/** League library in edit mode: follow icons of e-sport groups and of league rows, the followed grid's rows after a drag. */
@RunWith(RobolectricTestRunner.class)
public class MatchLibExpandAdapterTest {

    /**
     * isFollow is the int flag (0 or 1 here) on an e-sport group, which has no child list.
     */
    private static MatchLibGroup eSport(int isFollow) {
        MatchLibGroup group = new MatchLibGroup();
        group.isESport = true;
        group.isFollow = isFollow;
        group.setCnName("英雄联盟");
        return group;
    }

    /**
     * Each boolean adds one row; the list is set first as a fresh ArrayList so rows can be
     * appended.
     */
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

    /**
     * Casts the selector image's drawable to GradientDrawable and returns its default colour; any
     * other drawable type would throw ClassCastException.
     */
    private static int iconColor(View row) {
        return ((GradientDrawable) ((ImageView) row.findViewById(R.id.iv_selector)).getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void leagueRowsShowTheSameFollowIconsAsESportGroups() {
        Activity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        MatchLibExpandAdapter adapter = new MatchLibExpandAdapter(new StickyExpandListview(activity));
        // Groups 0 and 1 are e-sport groups, unfollowed and followed; group 2 is a league group
        // with an unfollowed and a followed row.
        adapter.setNewData(new ArrayList<>(Arrays.asList(eSport(0), eSport(1), leagues(false, true))));
        adapter.setEditMode(true);
        FrameLayout parent = new FrameLayout(activity);

        // A null convertView makes the adapter build a new view for each call, with the
        // FrameLayout as parent.
        int groupNotFollowed = iconColor(adapter.getGroupView(0, false, null, parent));
        int groupFollowed = iconColor(adapter.getGroupView(1, false, null, parent));
        // Row 0 of group 2 is unfollowed and must match group 0; row 1 is followed and must match
        // group 1.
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

    @Test
    public void aRowShiftedByADragReportsItsNewPositionOnDelete() {
        Activity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        // Five columns hold all three rows on one line.
        grid.setLayoutManager(new GridLayoutManager(activity, 5));
        MatchDragAdapter adapter = new MatchDragAdapter(activity);
        adapter.setNewData(new ArrayList<>(leagues(false, false, false).getList()));
        adapter.setEditMode(true);
        int[] deleted = {-1};
        // The lambda can only write to an effectively final variable, so the reported position is
        // kept in a one-element array.
        adapter.setOnItemChildClickListener((a, view, position) -> deleted[0] = position);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        // the first league dragged over the second onto the third: the second moves to position 0, the third to 1
        new ItemDragHelperCallback().onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(2));
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the row now at position 1 must report 1, its position after the move, not the
        // position it was bound at.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(1, deleted[0]);
    }
}
