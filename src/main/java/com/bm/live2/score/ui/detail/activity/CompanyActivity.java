/*
 * Shows two pages in a ViewPager under a sliding tab strip: a MyCompanyFragment first, then a
 * CompanyListFragment, each titled from a string resource. initView uses customizationVM to size
 * the status-bar view, so it depends on initVM having run first; it then finds the pager and tabs
 * and builds both pages. Other code reaches the pages only through the two getters, which return
 * the fragment as an ICompanyController. Both the system back key and the on-screen back view go
 * through onBackPressed, and the activity closes only when the "my" controller reports not empty.
 */
package com.bm.live2.score.ui.detail.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.fragment.CompanyListFragment;
import com.bm.live2.score.ui.detail.fragment.DefaultCompanyController;
import com.bm.live2.score.ui.detail.fragment.ICompanyController;
import com.bm.live2.score.ui.detail.fragment.MyCompanyFragment;
import com.bm.live2.score.ui.detail.vm.CustomizationVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class CompanyActivity extends BaseRefreshActivity {


    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private CompanyListFragment companyListFragment;
    private MyCompanyFragment myCompanyFragment;
    private CustomizationVM customizationVM;


    /**
     * Titles and fragments are appended in matching order, so tab 0 is the "my" page and tab 1 the
     * list page. This must run once only, because a second call would append duplicate tabs. The
     * off-screen limit equals the page count (2), so the pager keeps both pages alive instead of
     * destroying and recreating the one not shown.
     */
    private void setupViewPager() {
        titles.add(AppUtils.getString2(R.string.u_o));
        titles.add(AppUtils.getString2(R.string.u_r));
        myCompanyFragment = MyCompanyFragment.newInstance();
        companyListFragment = CompanyListFragment.newInstance();
        fragments.add(myCompanyFragment);
        fragments.add(companyListFragment);
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.notifyDataSetChanged();
    }

    /**
     * Before setupViewPager runs, each call builds a new DefaultCompanyController, so callers must
     * not compare the returned objects or keep them expecting the same instance.
     */
    public ICompanyController getCompanyListController() {
        return companyListFragment == null ? new DefaultCompanyController() : companyListFragment;
    }

    public ICompanyController getMyCompanyController() {
        return myCompanyFragment == null ? new DefaultCompanyController() : myCompanyFragment;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean initScore() {
        return false;
    }

    @Override
    protected void initVM() {
        super.initVM();
        customizationVM = getViewModel(CustomizationVM.class);
    }

    @Override
    protected void initView() {
        customizationVM.setStatusBarHeight(findViewCompat(R.id.status_bar_new_tag), getStatusHeight());
        viewPager = (ViewPager) findViewCompat(R.id.vp_cus);
        tabLayout = (SlidingTabLayout) findViewCompat(R.id.x_tab_cus);
        setupViewPager();
    }


    /**
     * When the "my" controller reports empty, the press is swallowed and the activity stays open;
     * otherwise the normal back handling finishes it.
     */
    @Override
    public void onBackPressed() {
        boolean isEmpty = getMyCompanyController().isEmpty();
        if (!isEmpty) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_8o;
    }

    @Override
    protected void initImmersionBar() {

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void bindEvent() {
        // The back view calls onBackPressed rather than finish, so the same empty check applies to
        // it.
        findViewCompat(R.id.rl_left_back).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                CompanyActivity.this.onBackPressed();
            }
        });
    }
}
