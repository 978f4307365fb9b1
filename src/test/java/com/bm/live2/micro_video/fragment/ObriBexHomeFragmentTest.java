/*
 * Checks the ObriBexHomeFragment feed and the ObriBexActivity player it opens. The server comes
 * from StandIn.start("live/video") before each test and is stopped after it. A tap on a row is
 * caught as a recorded intent whose "params" extra is a Map of strings. The player is then built
 * from that same intent, so the hand-over between the two screens is what gets checked. The last
 * test logs a user in, opens a video's comment sheet and checks how the sheet's head is laid out.
 */
package com.bm.live2.micro_video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import standin.server.ApiServer;
import com.bm.live.host.StandIn;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.R;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.micro_video.activity.ObriBexActivity;
import com.dueeeke.videoplayer.player.DKVideoView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ObriBexHomeFragmentTest {

    /**
     * Also stopped early in the second test, to prove the player no longer needs it.
     */
    private ApiServer standin;

    @Before
    public void setUp() throws Exception {
        standin = StandIn.start("live/video");
    }

    @After
    public void tearDown() {
        standin.stop();
    }

    @Test
    public void feedShowsTheServersVideosAndATapOpensThePlayerAtThatVideo() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ObriBexHomeFragment fragment = ObriBexHomeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Waits for at least two rows, because the test uses position 1.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        StandIn.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("扑点瞬间", ((TextView) second.itemView.findViewById(R.id.tv_title)).getText().toString());
        StandIn.tap(second.itemView);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ObriBexActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read as a Map, and both values compare with the string "1". So position
        // holds the tapped index, 1, as text; an Integer 1 would fail the equality. "frome" is the
        // key exactly as the launcher spells it.
        Map<?, ?> params = (Map<?, ?>) next.getSerializableExtra("params");
        assertEquals("1", params.get("position"));
        assertEquals("1", params.get("frome"));

        // The player opens at that video and plays it.
        ObriBexActivity player = Robolectric.buildActivity(ObriBexActivity.class, next).setup().get();
        // The player's whole window is searched for the tapped video's title.
        View screen = player.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "扑点瞬间") != null));
        RecyclerView pages = player.findViewById(R.id.rvVideo);
        // Position 1 of the player's pages must be the tapped video, so the player opens on the
        // same index as the feed.
        DKVideoView video = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dkVideoView);
        // The URL is set on the video view after binding, so the test waits before it asserts.
        StandIn.await(() -> "http://127.0.0.1:1/v2.mp4".equals(video.getmUrl()));
        assertEquals("http://127.0.0.1:1/v2.mp4", video.getmUrl());
    }

    @Test
    public void thePlayerShowsTheTappedFeedsVideosAfterAGarbageCollection() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ObriBexHomeFragment.newInstance()).commitNow();
        // Found from the activity, which works because the fragment's view was added to
        // android.R.id.content.
        RecyclerView list = host.findViewById(R.id.recyclerView);
        assertTrue(StandIn.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        StandIn.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent next = shadowOf(host).getNextStartedActivity();

        // The player gets the feed's rows from the list handed over, not from the server again.
        System.gc();
        // Stopped before the player is built, so any title the player shows cannot come from a new
        // request. The collection just above runs first, so data held only weakly would be gone by
        // then.
        standin.stop();
        ObriBexActivity player = Robolectric.buildActivity(ObriBexActivity.class, next).setup().get();
        assertTrue(StandIn.await(() -> StandIn.shownText(player.getWindow().getDecorView(), "扑点瞬间") != null));
    }

    @Test
    public void aViewersCommentSheetShowsItsWriteBar() throws Exception {
        // A logged-in viewer with uid 9 and a token, so the comment icon leads to the sheet rather
        // than to a login step.
        UserInfo user = new UserInfo();
        user.setUid(9L);
        user.setToken("t9");
        LoginManager.setUserInfo(user);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ObriBexHomeFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        assertTrue(StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        StandIn.tap(list.findViewHolderForAdapterPosition(0).itemView);
        ObriBexActivity player = Robolectric.buildActivity(ObriBexActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView pages = player.findViewById(R.id.rvVideo);
        assertTrue(StandIn.await(() -> pages.findViewHolderForAdapterPosition(0) != null));
        View comment = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivComment);
        StandIn.assertShown(comment);
        comment.performClick();
        // Idling runs the posted show calls, so ShadowDialog lists the sheet and the input dialog
        // opened over it.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's bar 写评论… (the input opens over it at once: the video has no comments yet).
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> StandIn.shownText(d.getWindow().getDecorView(), "写评论…") != null));
        // the sheet's head: its count (blank until a count arrives) on the line of its close icon
        View sheet = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_comment_count) != null).findFirst().get().getWindow().getDecorView();
        // The count and the close icon, both taken from the dialog that holds tv_comment_count.
        View title = sheet.findViewById(R.id.tv_comment_count), close = sheet.findViewById(R.id.dialog_bottomsheet_iv_close);
        StandIn.assertShown(close);
        // Two views share a line when each top is above the other's bottom. For example, a title
        // from 10 to 40 and a close icon from 20 to 50 overlap, since 10 < 50 and 20 < 40. This
        // still works when the count text is blank.
        assertTrue(title.getTop() < close.getBottom() && close.getTop() < title.getBottom());
        // Logs out only when every assertion above has passed.
        LoginManager.logout();
    }
}
