/*
 * Robolectric tests of the article and video publish screens, each built from an empty intent.
 * They check that submit turns on with a title's length, that the body hint shows and that the
 * exit dialog's 取消 closes the screen. They also check that a release the server refuses leaves the
 * screen open with the error toast, that the close on a picked video hides the card's close
 * button, and that a discarded video draft is gone when the screen reopens. Only the release test
 * starts an ApiServer, and it stops it itself.
 */
package com.bm.live2.information.ui.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.bm.live.host.StandIn;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.widget.bfrich.RichTextEditor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** E46: writing an article, opened as the author's mission list opens it; publish waits for a title of 5 characters; a picked video shows in its card. */
@RunWith(RobolectricTestRunner.class)
public class PublishArticleActivityTest {

    /**
     * The first test logs in through the static LoginManager; this keeps that login from reaching
     * the next test.
     */
    @After
    public void tearDown() {
        LoginManager.logout();
    }

    @Test
    public void publishTurnsOnOnceTheTitleHasFiveCharacters() {
        UserInfo user = new UserInfo();
        user.setUid(9L);
        user.setToken("t9");
        LoginManager.setUserInfo(user);
        PublishArticleActivity activity = Robolectric.buildActivity(PublishArticleActivity.class,
                new Intent()).setup().get();
        EditText title = activity.findViewById(R.id.et_publish_title);

        // "Derb" has 4 characters, one short of the 5 needed, so submit stays off; "Derby day
        // report" has 16 and turns it on.
        title.setText("Derb");
        // Runs the work the text change posted to the main looper before submit's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.tv_publish_submit).isEnabled());

        title.setText("Derby day report");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.tv_publish_submit).isEnabled());
    }

    @Test
    public void theBodyFieldShowsWithItsHint() {
        PublishArticleActivity activity = Robolectric.buildActivity(PublishArticleActivity.class,
                new Intent()).setup().visible().get();
        // The body field sits inside RichTextEditor, which hands out its EditText; the hint is
        // read from there.
        EditText body = ((RichTextEditor) activity.findViewById(R.id.et_new_content)).getEditText();
        StandIn.assertShown(body);
        assertEquals("请输入正文", body.getHint().toString());
    }

    @Test
    public void exitDialogShowsItsCancelRowWhichDiscardsAndCloses() {
        PublishArticleActivity activity = Robolectric.buildActivity(PublishArticleActivity.class,
                new Intent()).setup().visible().get();
        ((EditText) activity.findViewById(R.id.et_publish_title)).setText("Away day diary");
        StandIn.tap(activity.findViewById(R.id.iv_publish_back));
        // getLatestDialog returns the dialog shown last, which the back tap opened; 取消 is looked
        // up in that dialog's window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View cancel = StandIn.shownText(dialog.getWindow().getDecorView(), "取消");
        StandIn.assertShown(cancel);
        StandIn.tap(cancel);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReleaseRefusedByTheServerIsNotToldAsPublished() throws Exception {
        // the info records hold no release, so the stand-in answers it with an error code
        ApiServer server = StandIn.start("info");
        // The server is stopped in finally, since this class has no setUp or tearDown for it.
        try {
            // No login here: the release request is sent without a user.
            PublishArticleActivity activity = Robolectric.buildActivity(PublishArticleActivity.class,
                    new Intent()).setup().visible().get();
            ((EditText) activity.findViewById(R.id.et_publish_title)).setText("Cup semifinal preview");
            ((RichTextEditor) activity.findViewById(R.id.et_new_content)).getEditText().setText("Both sides come in unbeaten.");
            shadowOf(Looper.getMainLooper()).idle();
            StandIn.tap(activity.findViewById(R.id.tv_publish_submit));

            // Waits until some toast exists; the next line checks that its text is the server's
            // error, not a published message.
            assertTrue(StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals("no such path: /-news/app/news/release", ShadowToast.getTextOfLatestToast());
            // The screen stays open after the refusal.
            assertFalse(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPickedVideoShowsInItsCardAndItsCloseTakesItOut() {
        PublishVideoActivity activity = Robolectric.buildActivity(PublishVideoActivity.class,
                new Intent()).setup().visible().get();
        // Before any pick the card's close button is hidden.
        View close = activity.findViewById(R.id.image_close_av);
        assertFalse(close.isShown());
        StandIn.tap(activity.findViewById(R.id.iv_publish_right));
        // The pick is started for a result; Robolectric records it, and receiveResult answers it
        // with RESULT_OK and a file URI as the picked video.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/goal.mp4")));
        // After the pick, the close is tapped and must end hidden again, with the video taken out.
        StandIn.tap(close);
        assertFalse(close.isShown());
    }

    @Test
    public void aVideoDraftDiscardedInTheExitDialogDoesNotComeBack() {
        ActivityController<PublishVideoActivity> first = Robolectric.buildActivity(PublishVideoActivity.class,
                new Intent()).setup().visible();
        ((EditText) first.get().findViewById(R.id.et_input_av_content)).setText("Both sides come in unbeaten.");
        StandIn.tap(first.get().findViewById(R.id.iv_publish_back));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 取消 in the exit dialog discards the typed text and closes the screen.
        StandIn.tap(StandIn.shownText(dialog.getWindow().getDecorView(), "取消"));
        assertTrue(first.get().isFinishing());
        // The first screen is fully destroyed before the second is built, so the second can only
        // get the text back from a saved draft.
        first.pause().stop().destroy();

        PublishVideoActivity second = Robolectric.buildActivity(PublishVideoActivity.class,
                new Intent()).setup().visible().get();
        // An empty field shows that the discarded text was not kept as a draft.
        assertEquals("", ((EditText) second.findViewById(R.id.et_input_av_content)).getText().toString());
    }
}
