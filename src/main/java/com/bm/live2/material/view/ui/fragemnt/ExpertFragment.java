/*
 * Hosts four ranking pages in a ViewPager under a TabLayout: three ExpertCelebrityFragment pages
 * and one CelebrityFragment, all created with the sport tab's current sport. Choosing a sport
 * forwards the id to every page so each one reloads its own list. initData requests the ranking
 * rules, and the observer keeps the last successful result for the dialog that opens from the rule
 * text. Tab labels are custom TextViews whose background and color the selection listener swaps.
 */
package com.bm.live2.material.view.ui.fragemnt;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialRankRule;
import com.bm.live2.material.model.vm.ExpertCelebrityVM;
import com.bm.live2.material.view.widget.RankingRuleDialog;
import com.bm.live2.widget.MatchBasketBallFootBallTab;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ExpertFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MatchBasketBallFootBallTab sportTab;
    /**
     * Stays null until the first successful response, and a failed or empty response keeps the
     * previous value.
     */
    private MaterialRankRule rankRule;
    private ExpertCelebrityVM viewModel;

    @Override
    protected void processClick(View v) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0r;
    }

    public static ExpertFragment newInstance() {
        return new ExpertFragment();
    }

    @Override
    protected void initData() {
        viewModel.getRankRule("2");
    }

    @Override
    protected void bindEvent() {
        sportTab.setOnMatchTabSelectedListener((name, id) -> onSportTabSelected(name, id));
        // Observes with the fragment itself as owner, not its view lifecycle.
        viewModel.rankRuleData.observe(this, new Observer<LiveDataResult<MaterialRankRule>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialRankRule> response) {
                if (response != null && response.isSuccessed()) {
                    MaterialRankRule data = response.getData();
                    if (data != null) {
                        rankRule = data;
                    }
                }
            }
        });
    }

    /**
     * Every page receives the new sport, so all pages follow the shared sport tab.
     */
    private void onSportTabSelected(String name, int id) {
        //配置fragment的sportId,让其内部重新更新数据
        for (Fragment fragment : fragments) {
            // ExpertCelebrityFragment pages reload through setSportId, and the CelebrityFragment
            // page through changeSport.
            if (fragment instanceof ExpertCelebrityFragment) {
                ((ExpertCelebrityFragment) fragment).setSportId(id);
            }
            if (fragment instanceof CelebrityFragment) {
                ((CelebrityFragment) fragment).changeSport(id);
            }
        }

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ExpertCelebrityVM.class);
    }

    @Override
    protected void initView() {
        View viewById = findViewById(R.id.tx_rule);
        sportTab = (MatchBasketBallFootBallTab) findView(R.id.basketFootmatchTypeTab);
        // A tap before the rules arrive only shows a toast and opens no dialog.
        viewById.setOnClickListener(view -> {
            if (rankRule != null) {
                new RankingRuleDialog(mContext).bindRules(rankRule);
            } else {
                showToast("rankRule==null");
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // The title order has to match the order of the fragments list, because tab i is labelled
        // with titles.get(i).
        titles.add(AppUtils.getString2(R.string.i_z));
        titles.add(AppUtils.getString2(R.string.i_a));
        titles.add(AppUtils.getString2(R.string.i_q));
        titles.add("赛程榜");

        // tabIndex 3, 1 and 2 become the STREAK, WIN and RESPONSE rankings in
        // ExpertCelebrityFragment.getIntentData.
        fragments.add(ExpertCelebrityFragment.newInstance(3, sportTab.getSportType()));
        fragments.add(ExpertCelebrityFragment.newInstance(1, sportTab.getSportType()));
        fragments.add(ExpertCelebrityFragment.newInstance(2,sportTab.getSportType()));
        fragments.add(CelebrityFragment.newInstance(sportTab.getSportType()));
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);
        // Sets the offscreen limit to the page count, so the ViewPager keeps all four pages
        // instead of destroying off-screen ones.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);

        // Creates one tab per adapter page; the loop below then replaces each tab's view with a
        // custom TextView.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = new TextView(getContext());
                textView.setText(titles.get(i));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(10);
                int width = (int) getResources().getDimension(R.dimen.dp_44);
                int height = (int) getResources().getDimension(R.dimen.dp_22);
                textView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                // Tab 0 gets the selected style because the pager starts on page 0; after that,
                // only the listener below changes the styles.
                textView.setBackgroundResource(i == 0 ? R.drawable.b_8 : R.drawable.b_t);
                textView.setTextColor(getResources().getColor(i == 0 ? R.color.white : R.color.tab_text_selector));

                tab.setCustomView(textView);
            }
        }

        // 监听Tab选中状态变化
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Applies the same background and text color that tab 0 got at setup, keeping the
            // selected look consistent.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.setBackgroundResource(R.drawable.b_8);
                    ((TextView) customView).setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.setBackgroundResource(R.drawable.b_t);
                    ((TextView) customView).setTextColor(getResources().getColor(R.color.tab_text_selector));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
