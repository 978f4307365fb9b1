/*
 * Checks the clipboard promo path from the main screen to the author's live room. A plain-text
 * clip is set, an ApiServer with the "shell" records is started and BmMainActivity is built. The
 * test waits for a started DouWordPromptActivity intent, for the channel report to be recorded as
 * a success in SpUtil and for "C88" to be stored as the channel. It then builds the prompt from
 * that intent, waits for its dialog, checks the title holds the author's name and confirms.
 * Confirming must post the anchor id "1001" on the LiveEventBus key and finish the prompt.
 */
package com.bm.live2.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live.xmsport.ui.main.BmMainActivity;
import com.bm.live2.common.utils.SpUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** Clipboard promo: a copied Douyin code opens the author prompt and reports the install channel. */
@RunWith(RobolectricTestRunner.class)
public class DouWordPromptActivityTest {

    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCopiedCodeOpensThePromptWhoseConfirmOpensTheAuthorsLiveRoom() throws Exception {
        server = StandIn.start("shell");
        Context app = ApplicationProvider.getApplicationContext();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "快来看$$小明$$直播##1001-C88##"));
        BmMainActivity main = Robolectric.buildActivity(BmMainActivity.class).setup().get();
        // The shell records also answer the update check, whose UpdateActivity may be started
        // before or after the prompt: the prompt is looked for among the started activities.
        Intent[] found = new Intent[1];
        assertTrue(StandIn.await(() -> {
            // Each poll drains every pending started intent, since getNextStartedActivity removes
            // each one it returns; implicit intents with no component are skipped.
            for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && DouWordPromptActivity.class.getName().equals(started.getComponent().getClassName())) {
                    found[0] = started;
                }
            }
            return found[0] != null;
        }));
        Intent prompt = found[0];
        // The channel report must have succeeded and stored the channel taken from the clip.
        assertTrue(StandIn.await(() -> SpUtil.getBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS")));
        assertEquals("C88", SpUtil.getString("SP_CHANNEL_NUM"));

        List<String> opened = new ArrayList<>();
        // The observer is registered before the prompt is built, so the event posted on confirm is
        // recorded.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", com.bm.live2.launcher.entity.LiveParams.class).observeForever(p -> opened.add(p.getAnchorId()));
        DouWordPromptActivity activity = Robolectric.buildActivity(DouWordPromptActivity.class, prompt).setup().get();
        // Window focus is given by a direct call; the dialog is only looked for after it.
        activity.onWindowFocusChanged(true);
        List<DialogFragment> dialogs = new ArrayList<>();
        // Every DialogFragment found on a poll is added, so the first one found is used below.
        StandIn.await(() -> { activity.getSupportFragmentManager().getFragments().forEach(f -> { if (f instanceof DialogFragment) dialogs.add((DialogFragment) f); }); return !dialogs.isEmpty(); });
        DialogFragment dialog = dialogs.get(0);
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.tv_dialog_title)).getText().toString().contains("小明"));
        dialog.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        StandIn.await(() -> !opened.isEmpty());
        // Exactly one event must arrive, carrying anchor id "1001".
        assertEquals(List.of("1001"), opened);
        assertTrue(activity.isFinishing());
    }
}
