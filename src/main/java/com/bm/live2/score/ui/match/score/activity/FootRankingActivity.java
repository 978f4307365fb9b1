/*
 * Shows a points-ranking screen for football or basketball, chosen by the sport_type route extra.
 * initView injects that extra, then styles the title, background and tab strip for the chosen
 * sport. setupTabs then builds matching tab titles and ranking fragments and binds them to a
 * ViewPager. The view binding created in viewBindRootView is used by the placeholder lookup,
 * initView and setupTabs, so it must exist before any of them runs.
 */
package com.bm.live2.score.ui.match.score.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.manager.RouteManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.databinding.MatchTabPagerBinding;
import com.bm.live2.score.ui.match.score.fragment.BaseketballRankFragment;
import com.bm.live2.score.ui.match.score.fragment.FootRankFragment;
import com.bm.live2.skin.SkinUpdateManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter path that opens this screen; sport_type is read from the extras of the same navigation.
 */
@Route(path = "/SCORE/FootRankingActivity")
public class FootRankingActivity extends BaseRefreshActivity {

    private MatchTabPagerBinding binding;
    private int tabIndex = 0;

    @Override
    public View viewBindRootView() {
        binding = MatchTabPagerBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    public int getLayoutId() {
        // Returns 0; the screen's views come from the binding inflated in viewBindRootView.
        return 0;
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        boolean nightMode = SkinUpdateManager.getInstance().isNightMode();
        // In night mode the status bar asks for light icons, with 0.5 alpha applied where dark
        // icons are not supported; both branches end with transparent status and navigation bars.
        if (nightMode) {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.5f).statusBarColor(com.bm.live2.score.R.color.transparent).navigationBarColor(com.bm.live2.baselib.R.color.transparent).init();
        } else {
            ImmersionBar.with(this).statusBarColor(getStatusBarColor()).statusBarColor(com.bm.live2.score.R.color.transparent).navigationBarColor(com.bm.live2.baselib.R.color.transparent).init();
        }
    }
    /**
     * Set by the RouteManager injection in initView; only the exact value football selects the
     * football layout, so an empty or null value gives basketball.
     */
    @Autowired(name = "sport_type")
    public String sportType = "";

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Injection must run before sportType is read below and in setupTabs; otherwise the extra
        // is ignored and the basketball layout is shown.
        RouteManager.instance.inject(this);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Vibrates on each page change the pager reports.
                VibratorManager.INSTANCE.vibrate();
            }
        });
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                binding.tabLayout.getLayoutParams();
        // Football's six tabs span the full width; basketball's two tabs sit in a centred strip
        // 100 dp wide.
        if ("football".equals(sportType)) {
            binding.title.setText("足球积分排行榜");
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            binding.matchBackground.setBackgroundColor(Color.parseColor("#242433"));
            binding.matchBackground.setImageResource(com.bm.live2.score.R.drawable.bg_football_ranking);
        } else {
            binding.matchBackground.setBackgroundColor(Color.parseColor("#363459"));
            binding.matchBackground.setImageResource(com.bm.live2.score.R.drawable.bg_basketball_ranking);
            binding.title.setText("篮球积分排行榜");
            layoutParams.width = DisplayUtil.dipToPx(100.0F);
            layoutParams.gravity = Gravity.CENTER;
        }
        setupTabs();
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置每个 Tab 的标题（包括比赛赛事 ID）
     */
    private void setupTabs() {
        // Titles and fragments are added in pairs, so index i in each list belongs to the same
        // tab.
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        if ("football".equals(sportType)) {
            tabTitles.add("英超");
            fragmentList.add(FootRankFragment.newInstance("9"));
            tabTitles.add("意甲");
            fragmentList.add(FootRankFragment.newInstance("15"));
            tabTitles.add("西甲");
            fragmentList.add(FootRankFragment.newInstance("3"));
            tabTitles.add("德甲");
            fragmentList.add(FootRankFragment.newInstance("21"));
            tabTitles.add("法甲");
            fragmentList.add(FootRankFragment.newInstance("20"));
            tabTitles.add("中超");
            fragmentList.add(FootRankFragment.newInstance("227"));
        } else {
            tabTitles.add("NBA");
            fragmentList.add(BaseketballRankFragment.newInstance("580"));
            tabTitles.add("CBA");
            fragmentList.add(BaseketballRankFragment.newInstance("673"));
        }
        // If the two lists ever differ in length, the pager gets no adapter and stays empty.
        if (tabTitles.size() == fragmentList.size()) {
            CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(
                    getSupportFragmentManager(), fragmentList);
            binding.viewPager.setAdapter(adapter);
            // The limit equals the page count, 6 for football or 2 for basketball, so every
            // ranking page stays loaded.
            binding.viewPager.setOffscreenPageLimit(fragmentList.size());
            binding.tabLayout.setViewPager(binding.viewPager, tabTitles.toArray(new String[0]));
            // tabIndex is only ever 0 in this code, so the first league's tab opens first.
            binding.viewPager.setCurrentItem(tabIndex);
        }
    }

    @Override
    protected void bindEvent() {
    }
}
