/*
 * A two-tab screen of collected content. start() passes the tab to open under the "INDEXT" extra.
 * initView sizes a spacer to the status bar height, wires the back button, builds tab titles and
 * fragments in matching order, and selects the starting tab in both the tab strip and the pager.
 * The remaining lifecycle hooks are empty.
 */
package com.bm.live2.information.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.personal.view.info.InfoZoneCollectionFragmentNew;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class CollectionActivity  extends SystemBarActivity {

    /**
     * start is the tab position: 0 for the first tab, 1 for the second; it is not range-checked.
     */
    public static void start(Context context, int start){
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra("INDEXT", start);
        context.startActivity(intent);
    }

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backButton;
    private int startIndex;
    /**
     * Position i in titles labels the fragment at position i in fragments, so both lists must be
     * filled in the same order.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.w_y;
    }

    @Override
    protected void initImmersionBar() {
        // The transparent status bar with light font lets the sized spacer view show through
        // behind it.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        // Opens the first tab when the extra is missing.
        startIndex = getIntent().getIntExtra("INDEXT",0);
        View statusView= findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams statusViewLayoutParams = statusView.getLayoutParams();
        // The spacer takes the real status bar height so the tab strip starts just below the
        // transparent status bar.
        statusViewLayoutParams.height = statusBarHeight;
        statusView.setLayoutParams(statusViewLayoutParams);
        backButton = findViewById(R.id.iv_back);
        tabLayout = findViewById(R.id.collectTabLayout);
        viewPager = findViewById(R.id.viewPager);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titles.add(getString(R.string.t_3));
        titles.add(getString(R.string.t_0));
        fragments.add(InfoZoneCollectionFragmentNew.newInstance("",true,0,hashCode()));
        fragments.add(PostIndexCollectionFragment.newInstance());
        BaseFragmentStateAdapter viewPagerAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // Called after the pager's adapter is set, since the tab layout reads its pages from it;
        // the titles count must equal the adapter's page count.
        tabLayout.setViewPager(viewPager, titles);
        // Both the tab strip and the pager are set so the highlighted tab and the shown page agree
        // from the start.
        tabLayout.setCurrentTab(startIndex);
        viewPager.setCurrentItem(startIndex);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

}
