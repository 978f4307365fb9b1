/*
 * Robolectric tests of MaterialSpecialSearchActivity. A query typed into etInput and sent with the
 * IME search action either shows a toast when blank or loads results into the fragment tagged
 * TAG_02, while the history list lives in the fragment tagged TAG_01. Each test goes through
 * search and then finds fragments by tag. hasText walks a view tree for a shown TextView with
 * exactly the given text.
 */
package com.bm.live2.material.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.information.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** Expert search (history first, the IME search action runs the query on the server). */
@RunWith(RobolectricTestRunner.class)
public class MaterialSpecialSearchActivityTest {

    /**
     * Started before each test and stopped after it.
     */
    private ApiServer server;

    @Before
    public void serve() throws Exception {
        server = StandIn.start("esports");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Both idle calls matter: the first lets work posted during setup finish before typing, and
     * the second runs what the search action posts, so fragments exist when tests look them up.
     */
    private MaterialSpecialSearchActivity search(String text) {
        MaterialSpecialSearchActivity activity = Robolectric.buildActivity(MaterialSpecialSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = activity.findViewById(R.id.etInput);
        input.setText(text);
        // Fires the editor action as the keyboard's search key would, without a real input method.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void searchingANicknameShowsTheMatchingExpert() throws Exception {
        MaterialSpecialSearchActivity activity = search("Corner King");
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag("TAG_02");
        RecyclerView list = result.getView().findViewById(R.id.recyclerView);
        // The await result is not asserted here; the exact count of 1 on the next line is what
        // fails if results never come.
        StandIn.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        StandIn.layOut(list);
        // findViewHolderForAdapterPosition relies on the layout just done; without it the holder
        // can be null.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(hasText(row, "Corner King"));
        assertTrue(result.isVisible());
    }

    @Test
    public void aBlankQueryOnlyAsksForInput() {
        // Three spaces count as blank: a toast asks for input and TAG_02 is never added.
        MaterialSpecialSearchActivity activity = search("   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_02"));
    }

    @Test
    public void noMatchShowsTheEmptyPage() throws Exception {
        MaterialSpecialSearchActivity activity = search("Nobody");
        View page = activity.getSupportFragmentManager().findFragmentByTag("TAG_02").getView();
        StandIn.await(() -> hasText(page, "没有找到相关内容"));
        assertTrue(hasText(page, "没有找到相关内容"));
    }

    @Test
    public void aSearchedNameStandsUnderTheHistoryTitleWhoseClearEmptiesIt() throws Exception {
        MaterialSpecialSearchActivity activity = search("Corner King");
        ((EditText) activity.findViewById(R.id.etInput)).setText("");
        // Idling lets the empty input bring the history fragment TAG_01 back before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().findFragmentByTag("TAG_01").getView();
        RecyclerView history = page.findViewById(R.id.rvHistory);
        StandIn.await(() -> history.getAdapter().getItemCount() > 0);
        StandIn.settle(activity.getWindow().getDecorView());
        View title = page.findViewById(R.id.llHistory), clear = page.findViewById(R.id.llClearHistory);
        assertTrue(hasText(title, "搜索历史") && hasText(clear, "清空历史"));
        // getParent is compared by identity, so the clear button must be a direct child of the
        // title row, and the title row must end above the history list.
        assertTrue(clear.getParent() == title && title.getHeight() > 0 && title.getBottom() <= history.getTop());
        StandIn.assertShown(clear);
        StandIn.tap(clear);
        // the history part goes, title and list
        assertTrue(StandIn.await(() -> title.getVisibility() == View.GONE && history.getVisibility() == View.GONE));
    }

    /**
     * Depth-first over the tree. A TextView matches only if its own visibility is VISIBLE and its
     * text equals the given text by contentEquals; ancestors' visibility is not checked.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
