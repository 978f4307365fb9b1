/*
 * Hosts the day and week rankings as two AnchorRankDayWeekFragment pages in a ViewPager, switched
 * through a two-item Selector. initVM reads LiveRoomParams from the arguments. initView builds the
 * pages with the room's anchor id and links the selector and the pager in both directions. Page
 * selection, initData and a tab-change bus event naming the ranking tab each set the page types
 * and reload the child pages.
 */
package com.bm.live2.main.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.vm.AnchorRankVM;
import com.bm.live2.manager.VibratorManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜页面
 */
public class AnchorRankFragment extends BaseRefreshFragment {
    private ViewPager viewPager;
    private Selector selector;
    /**
     * The same list instance is given to FragmentAdapter, and reloadRankPages reads pages 0 and 1
     * from it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private LiveRoomParams params;
    private AnchorRankVM viewModel;

    public AnchorRankFragment() {
    }

    /**
     * Serves pages straight from the shared list, so getCount follows the list's size.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {


        private List<Fragment> fragments;

        public FragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void refreshFragments() {
        reloadRankPages();

    }

    @Override
    protected void bindEvent() {
        // The event key carries the room's live UUID, so this fragment hears only tab changes of
        // its own room.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String name) {
                        // Only a change to the ranking tab's title triggers a reload; other tab
                        // names are ignored.
                        if ("排行榜".equals(name)) {
                            reloadRankPages();
                        }
                    }
                });
    }



    private void reloadRankPages() {
        try {
            // Does nothing while the list is empty. Each page gets its type (0 for day, 1 for
            // week) set again before loadData(true), and a cast or index failure is caught and
            // printed.
            if (fragments != null && !fragments.isEmpty()) {
                Fragment fragment = fragments.get(0);
                ((AnchorRankDayWeekFragment) fragment).setType(0);
                ((AnchorRankDayWeekFragment) fragment).loadData(true);
                fragment = fragments.get(1);
                ((AnchorRankDayWeekFragment) fragment).setType(1);
                ((AnchorRankDayWeekFragment) fragment).loadData(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.t_q;
    }

    @Override
    protected void initData() {
        refreshFragments();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorRankVM.class);
        params = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        // Missing arguments give an empty LiveRoomParams, so later calls to getAnchorId and
        // getLiveUUID have an object to work on.
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        // On a fresh instance the list is still empty here, so this does nothing; the new pages
        // start their own first load from their arguments.
        refreshFragments();
        viewPager = findView(R.id.vp_anchor_rank);
        selector = findView(R.id.selector_view);
        selector.setItems("日榜", "周榜");


        // The guard stops duplicate pages from being added if initView runs again on the same
        // instance.
        if (fragments.isEmpty()) {
            fragments.add(AnchorRankDayWeekFragment.newInstance(params.getAnchorId(),0));
            fragments.add(AnchorRankDayWeekFragment.newInstance(params.getAnchorId(), 1));
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // With the limit equal to the page count, both pages stay alive, so the setType and
        // loadData calls always reach a created fragment.
        viewPager.setOffscreenPageLimit(fragments.size());


        viewPager.setCurrentItem(0);
        selector.setSelectItemNoAction(0);

        Drawable drawable = SkinCompatResources.getDrawable(selector.getContext(), R.drawable.f_p);
        selector.setBackground(drawable);
        // 给viewpager的切换设置事件监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selector's highlight in step when the user swipes the pager.
                selector.setSelectItemNoAction(position);

                try {
                    Fragment fragment = fragments.get(position);
                    if (fragment != null && fragment instanceof AnchorRankDayWeekFragment) {
                        // Position 0 is given type 0 (day) and any other position type 1 (week),
                        // and every selection reloads the page with the dialog loader.
                        if (position == 0) {
                            ((AnchorRankDayWeekFragment) fragment).setType(0);
                            ((AnchorRankDayWeekFragment) fragment).loadData(true);
                        } else {
                            ((AnchorRankDayWeekFragment) fragment).setType(1);
                            ((AnchorRankDayWeekFragment) fragment).loadData(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 给日榜周榜设置监听器
        selector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Moving the pager fires onPageSelected when the page actually changes, and that
                // is where the reload happens.
                viewPager.setCurrentItem(position);
            }
        });
        VibratorManager.INSTANCE.hookView(selector);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {

    }


    /**
     * Puts params in the arguments under "params", which initVM reads back through ParamsUtil.
     */
    public static AnchorRankFragment newInstance(LiveRoomParams params) {
        AnchorRankFragment fragment = new AnchorRankFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }




}
