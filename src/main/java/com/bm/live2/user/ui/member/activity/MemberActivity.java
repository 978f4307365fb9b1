/*
 * Shows the member level screen: a looping gallery of up to ten levels, a level scale image, the
 * current experience value, the benefit list for the selected level, and a hosted task fragment.
 * MemberVM delivers two results. The level result sets currentLevel and the experience text. The
 * quanYi result builds the gallery items and the per-level benefit map, then calls initGallery,
 * updateBenefitList and updateLevelProgress in that order. currentLevel is shared state that all
 * of these read and overwrite, and the gallery's selection callback also changes it when the user
 * scrolls to another level.
 */
package com.bm.live2.user.ui.member.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.manager.RouteManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.R;
import com.bm.live2.user.databinding.ActivityMemberBinding;
import com.bm.live2.user.ui.member.adapter.MemberBenefisAdapter;
import com.bm.live2.user.ui.member.adapter.MemberGllayLoopAdapter;
import com.bm.live2.user.ui.member.bean.GallyBean;
import com.bm.live2.user.ui.member.bean.MemberLevelBean;
import com.bm.live2.user.ui.member.bean.MemberQuanYiBean;
import com.bm.live2.user.ui.member.fragment.MyMemberTaskFragment;
import com.bm.live2.user.ui.member.vm.MemberVM;
import com.bm.live2.user.ui.member.weight.gally.GalleryLayoutManager;
import com.bm.live2.user.ui.member.weight.gally.ScaleTransformer;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/USER/MyMemberActivity")
public class MemberActivity extends BaseRefreshActivity {

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    private ActivityMemberBinding binding;
    /**
     * Indexed directly by currentLevel, so it covers indices 0 to 9; a level of 3 shows
     * member_level_scale_4.
     */
    private int[] levelIcons = new int[]{
            R.drawable.member_level_scale_1,//1
            R.drawable.member_level_scale_2,//2
            R.drawable.member_level_scale_3,//3
            R.drawable.member_level_scale_4,//4
            R.drawable.member_level_scale_5,//5
            R.drawable.member_level_scale_6,//6
            R.drawable.member_level_scale_7,//7
            R.drawable.member_level_scale_8,//8
            R.drawable.member_level_scale_9,//9
            R.drawable.member_level_scale_10,//10
    };
    @Autowired(name = "ischangeDailyTask")
    public boolean changeDailyTask = false;
    private MemberVM viewModel;
    /**
     * 当前等级
     */
    private int currentLevel = 0;

    /**
     * Maps a level number to its benefit rows; it is filled in the quanYi observer and read by
     * updateBenefitList for whichever level is current.
     */
    HashMap<Integer,List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean>> levelValuesMap = new HashMap<>();
    /**
     * 等级权益
     */
    private List<MemberQuanYiBean.PrivilegeDetailsBean> privilegeDetails;
    /**
     * Rebuilt on each quanYi result, with one entry per kept level in the same order as
     * privilegeDetails; both the gallery adapter and updateLevelProgress work on this list.
     */
    private List<GallyBean> gallyBeans;
    private MemberBenefisAdapter benefitAdapter;
    private MemberGllayLoopAdapter loopAdapter;
    /**
     * Stays false until the gallery reports its first selection, so that first callback does not
     * overwrite the benefit list and scale image already set from the server result.
     */
    private boolean scrolled = false;

    @Override
    protected void initImmersionBar() {
        boolean nightMode = SkinUpdateManager.getInstance().isNightMode();
        if (nightMode) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent).navigationBarColor(com.bm.live2.baselib.R.color.transparent).init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).init();
        }
    }

    @Override
    protected void initData() {
        viewModel.loadLevel();
        viewModel.loadQuanYi();
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        // Runs the route injection before the fragment is created, because changeDailyTask is
        // passed into MyMemberTaskFragment on the next line.
        RouteManager.instance.inject(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_task, MyMemberTaskFragment.newInstance(changeDailyTask)).commitAllowingStateLoss();
        initBenefitList();
    }

    private void initGallery(MemberQuanYiBean quanYiBean) {
        if(quanYiBean!=null){
            currentLevel = quanYiBean.getCurrentLevel();
        }
        GalleryLayoutManager mGallyLayoutManager = new GalleryLayoutManager(0);
        int currentg = 0;
        if(privilegeDetails!=null){
            // Starts far into the looping list, at a multiple of its size plus currentLevel; with
            // 10 levels at level 3 the start is 10003, and 10003 % 10 = 3 picks privilegeDetails
            // index 3 in the selection callback.
            currentg = privilegeDetails.size()*1000;
        }
        mGallyLayoutManager.attach(binding.rvGally,  currentg+currentLevel);
        mGallyLayoutManager.setItemTransformer(new ScaleTransformer());
        mGallyLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {

                if(privilegeDetails!=null){
                    // privilegeDetails[position] 当前level
                    MemberQuanYiBean.PrivilegeDetailsBean currrenrLevelNd = privilegeDetails.get(position%privilegeDetails.size());
                    if(currrenrLevelNd!=null){
                        currentLevel = currrenrLevelNd.getLevel();
                    }
                }
                // After the first selection, scrolling to a level refreshes the benefit rows and
                // scale image for that level; null is passed so currentLevel keeps the selected
                // level instead of being reset from a server result.
                if(scrolled){
                    updateBenefitList(null);
                    updateLevelProgress(null);
                }
                scrolled = true;
            }
        });

        // Shares the gallyBeans list, so later changes to its items appear after
        // notifyDataSetChanged in updateLevelProgress.
        loopAdapter = new MemberGllayLoopAdapter(mContext,gallyBeans);
        binding.rvGally.setAdapter(loopAdapter);

    }

    private void initBenefitList() {
        binding.rvBenefitsList.setLayoutManager(new LinearLayoutManager(mContext));
        benefitAdapter = new MemberBenefisAdapter(new ArrayList<>(),this);
        binding.rvBenefitsList.setAdapter(benefitAdapter);
    }

    /**
     * 更新权益列表
     */
    private void updateBenefitList(MemberQuanYiBean memberQuanYiBean){
        if(memberQuanYiBean!=null){
            currentLevel = memberQuanYiBean.getCurrentLevel();
        }
        // A level with no entry in the map leaves the list as it was.
        List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean> datas = levelValuesMap.get(currentLevel);
        if(datas!=null){
            benefitAdapter.setNewData(datas);
        }
    }
    /**
     * 更新会员等级进度
     */
    private void updateLevelProgress(MemberQuanYiBean quanYiBean) {
        if(quanYiBean!=null){
            currentLevel = quanYiBean.getCurrentLevel();
        }
        // With a null bean only this image changes; the gallery items below are rewritten only
        // when a server result is passed in.
        binding.ivKedu.setImageResource(levelIcons[currentLevel]);

        if(quanYiBean!=null){
            // Indices up to currentLevel are marked 2 with full progress, and later ones are
            // marked 1 with none; the current index is then overwritten below with 0 and its real
            // progress.
            for (int i = 0; i < gallyBeans.size(); i++) {
                if(i<=currentLevel){
                    gallyBeans.get(i).setGetThisLevel(2);
                    gallyBeans.get(i).setCurrentProgress(100);
                }else{
                    gallyBeans.get(i).setGetThisLevel(1);
                    gallyBeans.get(i).setCurrentProgress(0);
                }
            }
            int pro = 100;
            try{
                int currentLevelValue = quanYiBean.getCurrentLevelValue();
                int currentLevelMinValue = quanYiBean.getCurrentLevelMinValue();
                int nextLevelMinValue = quanYiBean.getNextLevelMinValue();
                // Progress within the current level as a percentage: a value of 150 between
                // minimums of 100 and 200 gives 50/100*100 = 50. If reading the values throws, pro
                // stays at 100.
                pro = (int)(((float)(currentLevelValue-currentLevelMinValue))/(nextLevelMinValue-currentLevelMinValue)*100);
            }catch (Exception e){

            }
            gallyBeans.get(currentLevel).setCurrentProgress(pro);
            gallyBeans.get(currentLevel).setToNextVlue(quanYiBean.getRemainValue());
            gallyBeans.get(currentLevel).setGetThisLevel(0);
            // The last kept entry counts as the top level, so it gets the top-level message and
            // full progress instead of the remaining-points message.
            if(currentLevel==gallyBeans.size()-1){
                gallyBeans.get(currentLevel).setDwonString("您已是最高等级会员啦！！");
                gallyBeans.get(currentLevel).setCurrentProgress(100);
            }else {
                gallyBeans.get(currentLevel).setDwonString("加油! 还有"+quanYiBean.getRemainValue()+"分升为更高级会员");
            }

            //通知ui更新
            binding.rvGally.getAdapter().notifyDataSetChanged();
        }


    }

    @Override
    protected void bindEvent() {
        viewModel.level.observe(this, new Observer<LiveDataResult<MemberLevelBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberLevelBean> memberLevelBeanLiveDataResult) {
                if (memberLevelBeanLiveDataResult != null) {
                    try {
                        MemberLevelBean memberLevelBean = memberLevelBeanLiveDataResult.getData();
                        if (memberLevelBean != null) {
                            // The level result only sets currentLevel and the experience text; the
                            // gallery and benefit list are driven by the quanYi result.
                            currentLevel = memberLevelBean.getCurrentLevel();
                            binding.tvCurrentExperience.setText("" + memberLevelBean.getCurrentLevelValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        viewModel.quanYi.observe(this, new Observer<LiveDataResult<MemberQuanYiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQuanYiBean> memberQuanYiBeanLiveDataResult) {
                try{
                    gallyBeans = new ArrayList<>();
                    MemberQuanYiBean quanYiBean = memberQuanYiBeanLiveDataResult.getData();
                    if(quanYiBean!=null){
                        List<MemberQuanYiBean.PrivilegeDetailsBean> privilegeDetailsBeans = quanYiBean.getPrivilegeDetails();
                        // An absent or empty privilege list leaves the gallery, benefit list and
                        // progress untouched, although gallyBeans has already been replaced by an
                        // empty list.
                        if (privilegeDetailsBeans!=null&&privilegeDetailsBeans.size()>0){
                            // 只要10个等级的 忽略掉后面的
                            if(privilegeDetailsBeans.size()>10){
                                // subList gives a view over the server's list, not a copy.
                                privilegeDetails = privilegeDetailsBeans.subList(0,10);
                            }else{
                                privilegeDetails = privilegeDetailsBeans;
                            }
                            for (MemberQuanYiBean.PrivilegeDetailsBean privilegeDetail : privilegeDetails) {
                                levelValuesMap.put(privilegeDetail.getLevel(),privilegeDetail.getPrivilegeNameToValues());
                                GallyBean g = new GallyBean();
                                g.setLevel("V"+privilegeDetail.getLevel());
                                g.setCurrentProgress(0);
                                g.setNeedValue(privilegeDetail.getLevelMinValue());
                                g.setGetThisLevel(1);
                                gallyBeans.add(g);
                            }
                            // Order matters here: gallyBeans must be filled before initGallery
                            // hands it to the adapter, and the adapter must be attached before
                            // updateLevelProgress calls getAdapter().notifyDataSetChanged().
                            initGallery(quanYiBean);
                            updateBenefitList(quanYiBean);
                            updateLevelProgress(quanYiBean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.navigate(MemberActivity.this,"/USER/MemberLevelDetailActivity");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = ActivityMemberBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }
}
