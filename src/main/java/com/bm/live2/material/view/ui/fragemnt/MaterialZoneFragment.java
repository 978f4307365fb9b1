/*
 * Builds a tabbed pager of material lists for one user profile passed in as a Serializable
 * argument. createTitles and createFragments add tabs under the same conditions and in the same
 * order. The publish tab appears only when getIsProphecyAuthor is 1, the subscribe tab always
 * appears, and the consume tab appears only when the profile id equals the logged-in uid. initView
 * sets up the pager only when both lists are non-empty and of equal size.
 */
package com.bm.live2.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.material.view.ui.home.MaterialConsumeFragment;
import com.bm.live2.material.view.ui.home.MaterialSubscribeFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialZoneFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PersonalInfo personalInfo;



    public static MaterialZoneFragment newInstance(PersonalInfo personalInfo){
        MaterialZoneFragment instance = new MaterialZoneFragment();
        Bundle bundle = new Bundle();
        // The key must match the one initVM reads back.
        bundle.putSerializable("personalInfo",personalInfo);
        instance.setArguments(bundle);
        return instance;
    }




    @Override
    protected int getLayoutId() {
        return R.layout.h_0f;
    }

    @Override
    public void initVM() {
        Bundle args = getArguments();
        if(args == null){
            // A missing argument bundle or profile is replaced with an empty PersonalInfo, so the
            // tab builders can call its getters directly.
            args = new Bundle();
        }
        personalInfo = (PersonalInfo) args.getSerializable("personalInfo");
        if(personalInfo == null){
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        if (personalInfo == null) {
            showPageEmpty(getString(R.string.s_g));
            return;

        }
        List<String> titles = createTitles();
        List<Fragment> fragmentList = createFragments();
        // Titles and pages are paired by index, so a count mismatch would label pages wrongly; the
        // pager is left unset instead.
        if (!hasItems(titles) || !hasItems(fragmentList) || titles.size() != fragmentList.size()) {
            return;

        }

        tabLayout.setSnapOnTabClick(true);
        CommonFragmentStateAdapter stateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragmentList, titles);

        viewPager.setAdapter(stateAdapter);
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        viewPager.setCurrentItem(0);
        // This call overrides the earlier limit: with three tabs the limit goes from 2 to 3, so
        // every page stays alive while tabs are switched.
        viewPager.setOffscreenPageLimit(stateAdapter.getCount());

        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setGradientIndicatorDrawable(R.drawable.s_d);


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

    @Override
    public boolean enableLazyData() {
        return true;
    }


    protected List<String> createTitles() {

        List<String> titles = new ArrayList<>();
        // This condition must match the one in createFragments so each title lines up with its
        // page.
        if(1 == personalInfo.getIsProphecyAuthor()){
            titles.add(getString(R.string.s_8));
        }
        titles.add(getString(R.string.s_t));

        if(isCurrentUser(personalInfo.getId())){
            titles.add(getString(R.string.s_k));
        }
        return titles;
    }


    protected List<Fragment> createFragments() {
        MaterialParams params = new MaterialParams();
        params.setUserId(personalInfo.getId());
        List<Fragment> fragmentList = new ArrayList<>();
        if(1 == personalInfo.getIsProphecyAuthor()){
            fragmentList.add(MaterialPublishFragment.newInstance(personalInfo));
        }

        fragmentList.add(MaterialSubscribeFragment.newInstance(params));

        // Uses the same check as createTitles, so the consume page appears exactly when its title
        // does.
        if(isCurrentUser(personalInfo.getId())){
            fragmentList.add(MaterialConsumeFragment.newInstance(params));
        }

        return fragmentList;
    }

    /**
     * Returns false for an empty id or a uid of 0. Otherwise it compares exact strings, so uid
     * 12345 matches "12345" but not " 12345".
     */
    private boolean isCurrentUser(String userId){
        if(TextUtils.isEmpty(userId)){
            return false;
        }
        long currentUid = LoginManager.getUid2();
        if(currentUid == 0){
            return false;
        }
        return String.valueOf(currentUid).equals(userId);
    }


    protected boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
