/*
 * Robolectric tests for the match detail screen's odds tab and the screens it opens. Each test
 * starts activities against the server from setUp and waits with StandIn.await until data shows.
 * It then clicks views and checks the next started intent's extras, the rows shown, or where cells
 * sit in the window. The oddsTab helper is the shared entry: it launches the match detail, moves
 * its pager to the IndexFragment page and returns that page's first child once its table has rows.
 * IndexDetailActivity.matchIndexMap is static state shared across tests, so setUp clears it and
 * one test fills it by hand.
 */
package com.bm.live2.score.ui.detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.api.entity.CusDataBean;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.MatchLiveParams;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.ui.detail.fragment.CompanyListFragment;
import com.bm.live2.score.ui.detail.fragment.IndexFragment;
import com.bm.live2.score.ui.detail.fragment.IndexSubFragment;
import com.bm.live2.score.ui.detail.fragment.MyCompanyFragment;
import com.bm.live2.score.ui.match.dialog.IndexCompanySelectDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.load.SkinBuildInLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.ApiServer;

/** The odds jobs (B20): the detail screen's odds tab, odds detail and history, company pick. */
@RunWith(RobolectricTestRunner.class)
public class OddsScreensTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown, after any detail activity is
     * destroyed.
     */
    private ApiServer server;
    /**
     * Set only by oddsTab, so it stays null in tests that build their activities another way;
     * tearDown checks for that.
     */
    private org.robolectric.android.controller.ActivityController<? extends Activity> detail;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("odds");
        // The static map outlives a single test, so without this one test's odds lists, such as
        // the "001" list halfTimeSwitchOpensTheHalfTimeOdds reads, would leak into the next.
        IndexDetailActivity.matchIndexMap.clear();
    }

    @After
    public void tearDown() {
        // Tests that never call oddsTab leave this null.
        if (detail != null) {
            detail.destroy();
        }
        server.stop();
    }

    /** Opens the football detail of match 3001 as the score lists do, on its odds tab; the handicap page. */
    private IndexSubFragment oddsTab() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The launcher only asks the application to start an activity; Robolectric records that
        // intent, and the test builds the named activity itself from the same intent so its extras
        // are the launcher's.
        LiveLauncher.startMatchLive(app, new MatchLiveParams(3001, 1));
        Intent intent = shadowOf(app).getNextStartedActivity();
        detail = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        FragmentActivity activity = (FragmentActivity) detail.get();
        // The host name appearing is the sign that match 3001's data has loaded, before the pager
        // is read.
        StandIn.await(() -> "阿森纳".equals(((TextView) activity.findViewById(R.id.tvHostName)).getText().toString()));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Each page that is an IndexFragment moves the pager there, so with several such pages the
        // last one wins.
        for (int i = 0; i < pages.getCount(); i++) {
            if (pages.getItem(i) instanceof IndexFragment) {
                pager.setCurrentItem(i);
            }
        }
        IndexFragment tab = (IndexFragment) pages.getItem(pager.getCurrentItem());
        // Child pages exist only once the tab is attached and its child fragment manager holds
        // fragments, so the cast below waits on both.
        StandIn.await(() -> tab.isAdded() && !tab.getChildFragmentManager().getFragments().isEmpty());
        // The first child fragment is taken as the handicap page.
        IndexSubFragment handicap = (IndexSubFragment) tab.getChildFragmentManager().getFragments().get(0);
        // Waits for at least one data row, the header not counted.
        StandIn.await(() -> rows(handicap.getView().findViewById(R.id.table_list)) > 0);
        return handicap;
    }

    private static int rows(ViewGroup table) {
        // Child 0 is the header row, so the count is one less than the children; an empty table
        // gives -1, which still fails the waits that compare with 0 or 2.
        return table.getChildCount() - 1;
    }

    private static Activity next(Class<? extends Activity> type) {
        // Takes the most recently started intent, checks it names the expected class, and builds
        // that activity with the intent so it sees the real extras.
        Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // get() throws if no fragment of the type is present, failing the test at once.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    private static List<MatchIndex> shownOdds(Activity detail) {
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Reads the adapter's data list rather than the drawn rows, so it reflects what was loaded
        // even before layout.
        return ((BaseQuickAdapter<MatchIndex, ?>) list.getAdapter()).getData();
    }

    /** Left and right in the window of a cell of a drawn MultTextView (drawing sets its texts' widths). */
    private static float[] cell(View multText, int column) throws Exception {
        // The per-column texts are held in a private field, read by reflection; their widths are
        // set only when the view has been drawn.
        Field field = MultTextView.class.getDeclaredField("texts");
        field.setAccessible(true);
        List<StyleString> texts = (List<StyleString>) field.get(multText);
        int[] at = new int[2];
        multText.getLocationInWindow(at);
        float left = at[0];
        // Widths add up from the view's left: with widths 40, 60 and 50, column 2 spans left+100
        // to left+150.
        for (int i = 0; i < column; i++) {
            left += texts.get(i).getItemWidth();
        }
        return new float[]{left, left + texts.get(column).getItemWidth()};
    }

    @Test
    public void oddsRowOpensTheBooksOddsDetailWhichSwitchesMarket() throws Exception {
        // Child 1 of the table is the first data row, since child 0 is the header.
        IndexSubFragment handicap = oddsTab();
        ((ViewGroup) handicap.getView().findViewById(R.id.table_list)).getChildAt(1).performClick();

        Activity detail = next(IndexDetailActivity.class);
        IndexParams params = (IndexParams) detail.getIntent().getSerializableExtra("params");
        // Odds type "1" is the handicap market the clicked row belongs to.
        assertEquals("1", params.getOdsType());
        assertEquals("阿森纳", ((TextView) detail.findViewById(R.id.hostName)).getText().toString());
        // the handicap moves of the book, asked as (book 31, type 1, match 3001)
        assertTrue(StandIn.await(() -> shownOdds(detail).size() == 2));
        assertEquals("0.85", shownOdds(detail).get(0).getValueForType1());
        // each move is a row of the window, drawn at the height the layout gives it
        RecyclerView moves = detail.findViewById(R.id.recyclerView);
        // Lays out and draws the window so the rows exist and the MultTextView widths are set
        // before positions are measured.
        StandIn.settle(detail.getWindow().getDecorView());
        StandIn.assertShown(moves.getChildAt(moves.getChildCount() - 1).findViewById(R.id.mult_tv));
        // the book selector is the 公司 column beside the rows: a row's first value stands under 主
        StandIn.assertShown(((ViewGroup) detail.findViewById(R.id.selecter)).getChildAt(0));
        // Column 1 of the title is taken as the 主 heading and column 0 of a row as its first
        // value; a heading spanning 100 to 180 and a value spanning 110 to 170 pass, since the
        // centre 140 lies inside.
        float[] heading = cell(detail.findViewById(R.id.mult_title), 1);
        float[] value = cell(moves.getChildAt(0).findViewById(R.id.mult_tv), 0);
        float centre = (value[0] + value[1]) / 2;
        assertTrue(heading[0] < centre && centre < heading[1]);

        ViewGroup heads = detail.findViewById(R.id.heads);
        // The second head switches market; the list then holds one entry of type "2".
        heads.getChildAt(1).performClick();
        assertTrue(StandIn.await(() -> shownOdds(detail).size() == 1 && "2".equals(shownOdds(detail).get(0).getTypeId())));
        assertEquals("3.25", shownOdds(detail).get(0).getValueForTypeX());
    }

    @Test
    public void oddsTabPricesStandUnderTheirHeadingsBesideTheBook() throws Exception {
        IndexSubFragment handicap = oddsTab();
        ViewGroup table = handicap.getView().findViewById(R.id.table_list);
        // Draws the page so the header and row cells have widths.
        StandIn.settle(handicap.getView());
        View head = table.getChildAt(0).findViewById(R.id.mtv_text);
        // the host price of each group (初, 即, 赛前) stands under that group's 主
        int[] groups = {R.id.mult_tv_01, R.id.mult_tv_02, R.id.mult_tv_03};
        // Each group takes three header columns, so the 主 heading of group g is column 3g: 0, 3
        // and 6.
        for (int g = 0; g < 3; g++) {
            float[] heading = cell(head, 3 * g);
            float[] value = cell(table.getChildAt(1).findViewById(groups[g]), 0);
            float centre = (value[0] + value[1]) / 2;
            assertTrue(heading[0] < centre && centre < heading[1]);
        }
        // the book's name stands on its line, in the company table beside the prices (the tab lies below the window's fold)
        View name = ((ViewGroup) handicap.getView().findViewById(R.id.table_list_left)).getChildAt(1).findViewById(R.id.tv_name);
        assertEquals("澳门彩*", ((TextView) name).getText().toString());
        int[] nameAt = new int[2];
        int[] rowAt = new int[2];
        name.getLocationInWindow(nameAt);
        table.getChildAt(1).getLocationInWindow(rowAt);
        // The name's top must fall inside the row's vertical span, from its top to its top plus
        // height.
        assertTrue(nameAt[1] >= rowAt[1] && nameAt[1] < rowAt[1] + table.getChildAt(1).getHeight());
    }

    @Test
    public void historyRowOpensSameOddsMatchesAndTheirLeagueToggle() throws Exception {
        IndexSubFragment handicap = oddsTab();
        // The history table sits under the odds table and fills in on its own; two data rows are
        // expected.
        ViewGroup history = handicap.getView().findViewById(R.id.table_list2);
        StandIn.await(() -> rows(history) == 2);
        history.getChildAt(1).performClick();

        Activity detail = next(IndexHistoryDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2));
        detail.findViewById(R.id.layout_head).findViewById(R.id.layout_company).performClick();
        // Runs pending main-thread work so the dialog fragment's commit takes effect before the
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexCompanySelectDialog).findFirst().orElse(null);
        assertNotNull(picker);
        picker.getView().findViewById(R.id.tv_dialog_season_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming dismisses the picker, and the chosen book's name then shows in the header.
        assertFalse(picker.isAdded());
        assertEquals("澳门彩*", ((TextView) detail.findViewById(R.id.tv_company_name)).getText().toString());
        // the company's reload ends (its loading dialog closes) before the toggle asks again
        assertTrue(StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing()));

        ((CommonTitleBar) detail.findViewById(R.id.commonTitleBar)).getRightCustomView().performClick();
        // The title bar's right view toggles the league filter, which cuts the two matches to one.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 1));
    }

    /** The history part (below the fold): its book picker is drawn and opens the company wheel; a row's name stands before its counts. */
    @Test
    public void historyBookPickerOpensTheCompanyWheel() throws Exception {
        IndexSubFragment handicap = oddsTab();
        ViewGroup history = handicap.getView().findViewById(R.id.table_list2);
        StandIn.await(() -> rows(history) == 2);
        // Runs pending layout so getRight and getLeft hold real positions.
        shadowOf(Looper.getMainLooper()).idle();
        View row = history.getChildAt(1);
        // The name must end at or before the left edge of the first count column.
        assertTrue(row.findViewById(R.id.tv_name).getRight() <= row.findViewById(R.id.mult_tv_01).getLeft());
        View company = handicap.getView().findViewById(R.id.layout_bt_company);
        // Checks it is drawn with a real size, not just present in the tree.
        assertTrue(company.isShown() && company.getHeight() > 0 && company.getWidth() > 0);
        company.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Here the picker belongs to the handicap page's child manager, unlike the history
        // screen's, which belongs to the activity.
        Fragment picker = handicap.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexCompanySelectDialog).findFirst().orElse(null);
        assertNotNull(picker);
        StandIn.assertShown(picker.getView().findViewById(R.id.tv_dialog_season_confirm));
    }

    /** A basketball win/loss (胜负) history under a dark skin: its scores take the skin's text colour, as the other histories' do. */
    @Test
    public void winLossHistoryScoresTakeTheSkinsTextColour() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The "night" skin's loader gives a fixed colour for skin_333333_e6ffffff only and null
        // for every other colour id.
        SkinCompatResources.getInstance().setupSkin(app.getResources(), app.getPackageName(), "night", new SkinBuildInLoader() {
            @Override
            public ColorStateList getColor(Context context, String skinName, int resId) {
                return resId == R.color.skin_333333_e6ffffff ? ColorStateList.valueOf(0xE6FFFFFF) : null;
            }
        });
        // The finally block resets the skin so later tests do not run under it.
        try {
            IndexParams params = new IndexParams();
            params.setMatchId("3002");
            params.setMatchType(2);
            params.setIndexType(2);
            params.setBookId("31");
            params.setBookName("澳门彩票");
            // start needs a context to launch from, so a plain activity is built for it; the
            // started intent is then built by next.
            IndexHistoryDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), params, Collections.emptyList(), "全场");
            View history = next(IndexHistoryDetailActivity.class).getWindow().getDecorView();
            // shownText gives null until a view shows that text, so the wait ends once the scores
            // are drawn.
            assertTrue(StandIn.await(() -> StandIn.shownText(history, "110.0-102.0") != null));
            assertEquals(0xE6FFFFFF, ((TextView) StandIn.shownText(history, "110.0-102.0")).getCurrentTextColor());
        } finally {
            SkinCompatResources.getInstance().reset();
        }
    }

    @Test
    public void halfTimeSwitchOpensTheHalfTimeOdds() throws Exception {
        IndexSubFragment handicap = oddsTab();
        // The half-time switch lives on the parent IndexFragment's view, not on the handicap page.
        handicap.getParentFragment().getView().findViewById(R.id.rb_half).performClick();
        // Switching reloads the "001" list, whose first entry then has type "13".
        assertTrue(StandIn.await(() -> "13".equals(IndexDetailActivity.matchIndexMap.get("001").get(0).getTypeId())));
        ((ViewGroup) handicap.getView().findViewById(R.id.table_list)).getChildAt(1).performClick();

        IndexParams params = (IndexParams) next(IndexDetailActivity.class).getIntent().getSerializableExtra("params");
        // A row clicked after the switch carries the half-time flag and type "13" to the detail.
        assertTrue(params.isHalf());
        assertEquals("13", params.getOdsType());
    }

    /** Half-time totals (type 14) belong to the totals tab ("003"), as 13 and 12 belong to 1 and 2. */
    @Test
    public void halfTimeTotalsDetailFindsTheTotalsBooks() throws Exception {
        // One type 14 entry is put straight into the static map under "003", so the activity needs
        // no server data to find it.
        MatchIndex total = new MatchIndex();
        total.setTypeId("14");
        total.setBookId("31");
        total.setBookName("澳门彩票");
        IndexDetailActivity.matchIndexMap.put("003", new ArrayList<>(Collections.singletonList(total)));
        IndexParams params = new IndexParams();
        params.setMatchType(1);
        params.setHalf(true);
        params.setOdsType("14");
        params.setTypeId_ori("14");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IndexDetailActivity.class).putExtra("params", params);
        IndexDetailActivity detail = Robolectric.buildActivity(IndexDetailActivity.class, intent).setup().get();
        // One entry shows the activity read the "003" list for type 14.
        assertEquals(1, detail.getMatchIndexList().size());
    }

    /** No screen of the tree starts CompanyActivity (it reads no extras), so it is opened plainly. */
    @Test
    public void companyPickerSwapsABookAndSavesTheChangeOnLeaving() throws Exception {
        // The controller is kept so the activity can be destroyed at the end, since the detail
        // field is not used here.
        org.robolectric.android.controller.ActivityController<CompanyActivity> controller = Robolectric.buildActivity(CompanyActivity.class).setup();
        CompanyActivity activity = controller.get();
        RecyclerView books = page(activity, MyCompanyFragment.class).findViewById(R.id.recyclerView);
        RecyclerView all = page(activity, CompanyListFragment.class).findViewById(R.id.recyclerView);
        // Two chosen books on one page and three in the full list, as the server gives them.
        assertTrue(StandIn.await(() -> books.getAdapter().getItemCount() == 2 && all.getAdapter().getItemCount() == 3));
        // Runs pending layout so the chosen books' rows exist as children.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("立博", ((TextView) books.getChildAt(1).findViewById(R.id.tv_book)).getText().toString());

        // Removing the second chosen book leaves one in the adapter at once.
        StandIn.tap(books.getChildAt(1).findViewById(R.id.iv_remove));
        assertEquals(1, books.getAdapter().getItemCount());
        // Lays out the full list so its third row exists before it is clicked.
        StandIn.layOut(all);
        all.getChildAt(2).findViewById(R.id.iv_edit).performClick();
        assertTrue(StandIn.await(() -> books.getAdapter().getItemCount() == 2));
        assertEquals("威廉希尔", ((CusDataBean) ((BaseQuickAdapter<?, ?>) books.getAdapter()).getData().get(1)).getCnName());
        // Leaving shows a confirm dialog; only its sure button saves and closes the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_sure).performClick();
        assertTrue(StandIn.await(activity::isFinishing));
        // Reads back from the server's /odds/saved path on the domain SpUtil holds under
        // KEY_ONLINE_API_DOMAIN.
        String saved = new String(new java.net.URL("http://" + SpUtil.getString("KEY_ONLINE_API_DOMAIN") + "/odds/saved").openStream().readAllBytes(), "UTF-8");
        // The added book 14 must be saved and the removed book 8 gone; the body is the failure
        // message.
        assertTrue(saved, saved.contains("\"bookId\":\"14\"") && !saved.contains("\"bookId\":\"8\""));
        controller.destroy();
    }
}
