/*
 * Exercises the nickname editor, plus the account screen and the avatar picker, against the
 * ApiServer from StandIn.start. setUp stores a user in LoginManager and opens
 * AccountSetNameActivity with that same user as its "info" extra. The send helper types a name,
 * moves the clock past the click debounce, clicks send and drains the main looper. A new name is
 * saved into LoginManager and closes the screen, while the unchanged name shows a prompt and keeps
 * it open. The remaining tests check that the account screen's name row opens the editor, and that
 * picking an avatar updates the stored image.
 */
package com.bm.live2.user.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import java.time.Duration;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ApiServer;

/** H59: edit account, the nickname editor as AccountInfoActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountSetNameActivityTest {

    private ApiServer server;
    /**
     * Kept so tearDown can destroy the activity built in setUp before the server stops.
     */
    private ActivityController<AccountSetNameActivity> controller;
    private AccountSetNameActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("user");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        user.setNickName("Lin");
        user.setMobile("13800138000");
        LoginManager.setUserInfo(user);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AccountSetNameActivity.class);
        // The extra and the stored user carry the same nickname, so the refused-name test can
        // re-enter it as the original.
        intent.putExtra("info", user);
        controller = Robolectric.buildActivity(AccountSetNameActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    /**
     * Types the name, lets two seconds of looper time pass so the click is not debounced, clicks
     * send, then idles the looper; a caller that needs the server's answer must still await it.
     */
    private void send(String name) {
        ((EditText) activity.findViewById(R.id.cetSetNewName)).setText(name);
        // The clicks are debounced against the clock, which starts near 0 in a test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.btSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newNameIsSavedAndTheScreenCloses() throws Exception {
        send("Lin2026");
        // Saving waits on the server, so finishing is awaited rather than asserted at once; after
        // that the stored user must carry the new nickname.
        assertTrue(StandIn.await(() -> activity.isFinishing()));
        assertEquals("Lin2026", LoginManager.getUserInfo().getNickName());
    }

    @Test
    public void accountScreenShowsTheNameAndItsRowOpensTheEditor() {
        // Built with no intent, the account screen shows the name of the user stored in setUp, and
        // tapping that text must start the editor.
        ActivityController<AccountInfoActivity> info = Robolectric.buildActivity(AccountInfoActivity.class).setup();
        StandIn.tap(StandIn.shownText(info.get().getWindow().getDecorView(), "Lin"));
        Intent next = shadowOf(info.get()).getNextStartedActivity();
        // The started intent is read before destroy, so the assertion after it no longer needs the
        // activity.
        info.destroy();
        assertEquals(AccountSetNameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAvatarIsPickedAndSaved() throws Exception {
        // visible() attaches the window so the RecyclerView lays out and its view holders can be
        // found by position.
        AlterUserIconActivity icons = Robolectric.buildActivity(AlterUserIconActivity.class).setup().visible().get();
        RecyclerView list = icons.findViewById(R.id.rv_alter_user_icon_list);
        // Waits both for three icons from the server and for the third row to be bound, which
        // means the list has been laid out.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null));
        // Tapping the second icon marks it as chosen; the centre button then saves it, the screen
        // finishes, and the stored image becomes that icon's address from the server data.
        StandIn.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_user_icon));
        StandIn.assertShown(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_user_icon_select));
        StandIn.tap(icons.findViewById(R.id.tv_center_alter_user_icon));
        assertTrue(StandIn.await(icons::isFinishing));
        assertEquals("http://127.0.0.1:9/avatar/striker.png", LoginManager.getUserInfo().getImg());
    }

    @Test
    public void sameNameIsRefusedWithAPrompt() {
        // The prompt view is looked up first, so the same TextView is read after send.
        TextView prompt = activity.findViewById(R.id.tv_no_alter);
        send("Lin");
        // The nickname already shown is refused without saving: the prompt text appears, the
        // screen stays open and the stored nickname is unchanged.
        assertEquals("昵称与原昵称一致", prompt.getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals("Lin", LoginManager.getUserInfo().getNickName());
    }
}
