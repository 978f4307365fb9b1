/*
 * Checks how ShareSdkUtils.shareInfo shares one ShareSdkParamBean. With the SystemShareManager
 * singleton enabled, it starts the system chooser around a send intent. With it disabled, it shows
 * an InfoShareDialog whose copy-link item puts the share URL on the clipboard and closes the
 * dialog. Both tests build the same bean through param() and set the singleton's flag, which
 * tearDown turns back on.
 */
package com.bm.live2.common.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.sharesdk.system.SystemShareManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J74 and J79: sharing through the system sheet, else through the app's share dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShareSdkUtilsTest {

    /**
     * The SystemShareManager instance outlives each test, so a flag one test turns off is switched
     * back on here before the next test runs.
     */
    @After
    public void tearDown() {
        SystemShareManager.getInstance().setEnabled(true);
    }

    private static ShareSdkParamBean param() {
        ShareSdkParamBean param = new ShareSdkParamBean();
        param.setTitle("Derby tonight");
        param.setLink("https://example.test/news/1");
        param.setShareUrl("https://example.test/s/1");
        return param;
    }

    @Test
    public void systemShareSheetGetsTitleAndShareUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SystemShareManager.getInstance().setEnabled(true);

        ShareSdkUtils.shareInfo(activity, param());

        // The chooser intent carries the real send intent under EXTRA_INTENT. Its text joins the
        // title and the share URL with one space, and the link field does not appear in it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Derby tonight https://example.test/s/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareDialogCopiesTheLinkAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SystemShareManager.getInstance().setEnabled(false);

        ShareSdkUtils.shareInfo(activity, param());
        // The dialog is shown through the main looper, so the looper is idled before ShadowDialog
        // is asked for the latest dialog and before its list is laid out for
        // findViewHolderForAdapterPosition.
        shadowOf(Looper.getMainLooper()).idle();
        InfoShareDialog dialog = (InfoShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView items = dialog.findViewById(R.id.rv_share_item_info);
        assertEquals(3, items.getAdapter().getItemCount());

        // Items: 6, 10 (copy link), 8.
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the shareUrl value, not the link value, even though both are set in
        // param().
        assertEquals("https://example.test/s/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
