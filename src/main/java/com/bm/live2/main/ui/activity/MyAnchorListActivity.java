/*
 * Shows a tabbed ViewPager with the user's reservations and, when showType is 2, the anchors they
 * follow. showType comes from the "showType" Intent extra and defaults to 2. Leaving through the
 * back icon or the back key returns RESULT_OK to the caller.
 */
package com.bm.live2.main.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.fragment.MyAttentionRcvFragment;
import com.bm.live2.main.ui.fragment.MyReservationRcvFragment;
import com.bm.live2.manager.VibratorManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

@Route(path = "/LIVE/MyAnchorListActivity")
public class MyAnchorListActivity extends BaseRefreshActivity {
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * A value of 2 gives both tabs; any other value gives only the reservation tab.
     */
    private int showType=2;

    /**
     * RESULT_OK is set before finishing, so the caller gets it whichever tab was viewed.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /***
     * @param owner  仅当为 Fragment 时才会启动，结果回传给该 Fragment
     */
    public static void start(LifecycleOwner owner, int requestCode) {
        // A null owner is ignored. The requestCode comes back in the Fragment's onActivityResult.
        if (null == owner) {
            return;
        }
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, MyAnchorListActivity.class);
            fragment.startActivityForResult(intent, requestCode);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.m_h;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // The spacer view is given the status bar's height so content starts below it.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackClick(v));
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        titles.add("我的预约");
        fragments.add(MyReservationRcvFragment.newInstance());
        // The tab count is decided here from showType, so getIntentData must run before initView
        // for the extra to have any effect.
        if (showType==2) {
            titles.add("我关注的主播");
            fragments.add(MyAttentionRcvFragment.newInstance());
        }else{
            // With a single tab, the tab text is styled through setTextBold(0).
            tabLayout.setTextBold(0);
        }
        // The titles and fragments lists are filled in step, so title i labels fragment i.
        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setCurrentTab(0);

        VibratorManager.INSTANCE.hookView(tabLayout);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    private void onBackClick(View v) {
        finishWithResult();
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra keeps the default of 2.
        if(getIntent()!=null){
            showType=getIntent().getIntExtra("showType",2);
        }
    }
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so the caller sees RESULT_OK.
        finishWithResult();
        super.onBackPressed();
    }
}
