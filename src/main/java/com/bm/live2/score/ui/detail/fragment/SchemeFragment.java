/*
 * Hosts a tab pager for one match's material lists. It builds up to four MaterialMatchFragment
 * tabs through the router from the incoming params, then one follow tab for the current user's
 * subscriptions. createTabFragments reads materialParams, which getIntentData fills from the
 * arguments. Selecting the follow tab while logged out opens login and switches back to the last
 * accepted tab, which currentTab tracks.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/SCORE/SchemeFragment")
public class SchemeFragment extends BaseRefreshFragment
{

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MaterialParams materialParams;
    /**
     * Index of the last tab the user was allowed to open, used to switch back when the follow tab
     * is refused.
     */
    private int currentTab = 0;

    /**
     * Each of the four tabs copies sport type, league ids and match id, and sets the loop index as
     * scheme type, order type "1" and type 2. Tab 1 adds pay type "0", tab 2 uses order type "2"
     * and tab 3 uses order type "3". With no params only the follow tab is built.
     */
    private List<Fragment> createTabFragments(){
        List<Fragment> tabFragments =  new ArrayList<>();
        if (materialParams != null){
            for (int i = 0; i < 4; i++) {
                MaterialParams params = new MaterialParams();
                params.setSchemeType(i);
                params.setSportType(materialParams.getSportType());
                params.setLeagueIds(materialParams.getLeagueIds());
                params.setMatchId(materialParams.getMatchId());
                params.setOrderType("1");
                params.setType(2);
                switch (i){
                    case 0:
                        break;
                    case 1:
                        params.setPayType("0");
                        break;
                    case 2:
                        params.setOrderType("2");
                        break;
                    case 3:
                        params.setOrderType("3");
                        break;
                    default:
                        break;
                }
                Fragment fragment = (Fragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment").withSerializable("params", params).navigation();
                tabFragments.add(fragment);
            }
        }

        // The follow tab is always appended last; with params it sits at index 4, the index the
        // tab listener checks.
        MaterialParams followParams = new MaterialParams();
        followParams.setUserId(String.valueOf(LoginManager.getUid2()));
        Fragment followFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialSubscribeFragment").withSerializable("params", followParams).navigation();
        tabFragments.add(followFragment);
        return tabFragments;
    }

    /**
     * Titles follow the same order as the fragments, with the fifth title for the follow tab.
     */
    private List<String> createTabTitles() {
        List<String> tabTitles = new ArrayList<>(2);
        tabTitles.add("热门");
        tabTitles.add("免费");
        tabTitles.add("回报");
        tabTitles.add("连红");
        tabTitles.add("关注");
        return tabTitles;
    }

    public boolean isLoggedIn(){
        return LoginManager.getUserInfo() != null;
    }

    /**
     * Opens the login screen from the given activity with request code 3000.
     */
    public void openLogin(Activity activity){
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(activity, 3000);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Arguments must be set; a missing "params" entry leaves materialParams null.
        materialParams = (MaterialParams) getArguments().get("params");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_kq;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);

        List<Fragment> tabFragments = createTabFragments();
        List<String> tabTitles = createTabTitles();

        if (tabFragments == null) {
            ToastUtils.show(AppUtils.getString2(R.string.r_8));
            return;
        } else {
            BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), tabFragments);
            viewPager.setAdapter(adapter);
            // The limit equals the page count, so every page stays alive and switching tabs does
            // not recreate them.
            viewPager.setOffscreenPageLimit(adapter.getCount());

            tabLayout.setViewPager(viewPager, tabTitles);
            viewPager.setCurrentItem(0);

        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The follow tab requires login
                if (position == 4){
                    // When logged out, login opens and the tab strip moves back to currentTab;
                    // currentTab changes only when a selection is accepted.
                    if (!isLoggedIn()){
                        openLogin(getActivity());
                        tabLayout.setCurrentTab(currentTab);
                    }else {
                        currentTab = position;
                    }
                }else {
                    currentTab = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        VibratorManager.instance.hookView(tabLayout);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }
}
