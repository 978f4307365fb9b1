/*
 * Checks EmojiLayout typing into the EditText bound with bindEditTexts. The input and panel share
 * a LinearLayout in a host activity; the cursor is put at the end of "hi" and the first emoji of
 * the first banner page is clicked. The emoji is two UTF-16 chars, and one delete press must
 * remove both, while the next press removes one plain char.
 */
package com.bm.live2.baselib.widget.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.R;
import com.bm.live2.user.ui.account.activity.AccountSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Chat emoji panel: a tapped emoji goes into the focused input, delete takes a whole emoji (two chars) off. */
@RunWith(RobolectricTestRunner.class)
public class EmojiLayoutTest {

    @Test
    public void emojiIsTypedAtTheCursorAndDeletedWhole() {
        // The activity serves only as a window and Context; its content is replaced by
        // setContentView below.
        Activity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText input = new EditText(activity);
        EmojiLayout emojis = new EmojiLayout(activity, null);
        root.addView(input);
        root.addView(emojis);
        activity.setContentView(root);
        emojis.bindEditTexts(input);
        input.setText("hi");
        input.requestFocus();
        // Selection 2 is the end of "hi", so the emoji is expected after it.
        input.setSelection(2);
        StandIn.layOut(root);
        shadowOf(Looper.getMainLooper()).idle();

        // Child 0 of the banner's ViewPager is its first page, and its recyclerView is the emoji
        // grid; laying out again gives that grid view holders to click.
        RecyclerView page = ((com.pingerx.banner.BannerView<?>) emojis.findViewById(R.id.bannerView)).getViewPager().getChildAt(0).findViewById(R.id.recyclerView);
        StandIn.layOut(root);
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("hi\uD83D\uDE00", input.getText().toString());
        // The delete button was pinned over the grid's right side once the page was laid out.
        assertEquals(Gravity.RIGHT, ((FrameLayout.LayoutParams) emojis.findViewById(R.id.emoji_delete).getLayoutParams()).gravity);

        // The first press must remove the two-char emoji whole, leaving "hi".
        emojis.findViewById(R.id.emoji_delete).performClick();
        assertEquals("hi", input.getText().toString());
        emojis.findViewById(R.id.emoji_delete).performClick();
        // The second press removes a single ordinary char, and the input keeps focus throughout.
        assertEquals("h", input.getText().toString());
        assertTrue(input.hasFocus());
    }
}
