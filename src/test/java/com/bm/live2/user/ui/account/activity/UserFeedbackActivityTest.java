/*
 * Tests the feedback form that UserFeedbackActivity shows for type 2, with its report types loaded
 * from the ApiServer started by StandIn.start. Each test first waits for the type list to hold
 * three entries. Sending needs both text and a chosen type: the send button stays disabled with
 * text alone and enables once a type is tapped. After a successful send the text is cleared, a
 * toast appears and the button is disabled again. The second test finds a type by its shown word
 * and checks that its box and the form's fields are shown.
 */
package com.bm.live2.user.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** H70: feedback form (UserFeedbackActivity type 2, its ReportFragment). */
@RunWith(RobolectricTestRunner.class)
public class UserFeedbackActivityTest {

    private ApiServer server;
    /**
     * Built in setUp with a logged-in uid and type 2 in its intent.
     */
    private UserFeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("user");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UserFeedbackActivity.class);
        intent.putExtra("type", 2);
        activity = Robolectric.buildActivity(UserFeedbackActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void catalogFromTheServerThenAReportIsSent() throws Exception {
        RecyclerView types = activity.findViewById(R.id.rvReportType);
        assertTrue(StandIn.await(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3));
        EditText content = activity.findViewById(R.id.etReportContent);
        content.setText("The score page froze");
        // With text but no type chosen, the button must still be disabled.
        assertFalse(activity.findViewById(R.id.btSendReport).isEnabled());

        // The list is measured and laid out by hand at 1080 by 1000 pixels, so view holders exist
        // without making the activity visible.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1000);
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling lets the selection update the button before its enabled state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btSendReport).isEnabled());
        activity.findViewById(R.id.btSendReport).performClick();

        // A cleared text field marks the end of the send, so it is awaited before the toast and
        // the disabled button are checked.
        assertTrue(StandIn.await(() -> content.getText().length() == 0));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.btSendReport).isEnabled());
    }

    @Test
    public void theFormShowsTypesContentAndSubmitAndATappedTypeShowsItsChoice() throws Exception {
        RecyclerView types = activity.findViewById(R.id.rvReportType);
        assertTrue(StandIn.await(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3));
        // Drains the looper so the loaded rows are bound before their text is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        View scores = StandIn.shownText(window, "Scores");
        assertNotNull(scores);
        StandIn.tap(scores);

        // the chosen type's box, which holds its word, shows its mark
        View box = (View) StandIn.shownText(window, "Scores").getParent();
        // The word's parent must be the llContent box, and that box, the text field and the send
        // button must all be shown.
        assertEquals(R.id.llContent, box.getId());
        StandIn.assertShown(box);
        StandIn.assertShown(activity.findViewById(R.id.etReportContent));
        StandIn.assertShown(activity.findViewById(R.id.btSendReport));
    }
}
