/*
 * Circle detail screen. initView binds the views and adds the publish button. initData reads the
 * circle id from the Intent, starts loadCircle and wires the listeners in bindEvent, which depends
 * on those views being bound. When the circle info arrives, the header is filled and a single
 * CircleDetailFragment is created with the current filter. Later filter changes never reach the
 * fragment directly: refreshData posts a new CircleSortBean on the event bus, and app-bar states
 * and tab re-taps are broadcast the same way for the fragment to observe.
 */
package com.bm.live2.circle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.circle.model.api.CircleApi;
import com.bm.live2.circle.model.entity.CircleHotItemBean;
import com.bm.live2.circle.model.entity.CircleSortBean;
import com.bm.live2.circle.model.entity.Constants;
import com.bm.live2.circle.ui.widget.AppBarStateChangeListener;
import com.bm.live2.common.base.BaseActivity;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.CommunityHttpApi;
import com.bm.live2.information.ui.community.view.CommunityNewActivity;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.manager.VibratorManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情页
 */
public class CircleDetailActivity extends BaseActivity {
    /**
     * 圈子背景图
     */
    private ImageView ivCircleBg;
    /**
     * 圈子logo
     */
    private ImageView ivCircleLogo;

    /**
     * 圈子名称
     */
    private TextView tvCircleName;
    /**
     * 圈子简介
     */
    private TextView tvCircleDesc;

    /**
     * 排序样式选择器
     */
    private Selector selectorLayout;

    /**
     * 回复 发帖
     */
    private TextView tvSort;

    /**
     * 全部 精品
     */
    private LinearLayout llSort;

    /**
     * 消息标题栏
     */
    private CommonTitleBar commonTitleBar;

    /**
     * 添加 帖子
     */
    private ImageView iv_publish;

    /**
     * actionbar
     */
    private TextView tvTitle;
    /**
     * topLayout's height sets the collapse threshold in onAppBarOffsetChanged; bottomLayout hosts
     * the inflated publish view.
     */
    private LinearLayout topLayout, bottomLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;

    /**
     * Starts empty, with id 0 and null texts, until getCircleInfo succeeds; refreshData and
     * onPublishClick read it, so before loading they use id 0.
     */
    private CircleHotItemBean circleBean = new CircleHotItemBean();

    /**
     * The default filter is featured posts sorted by reply; initView's initial tvSort text and
     * selector index 0 are set to match these defaults.
     */
    private String recommendStatus = Constants.RecommendStatus.GOOD;
    private String sort = Constants.Sort.RESP;


    /**
     * setupPager appends to this list and hands it to the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Builds one untitled page holding a CircleDetailFragment seeded with the current circle id
     * and filter. It runs from loadCircle's success callback, so circleBean must already be
     * replaced; each run appends another fragment to fragments.
     */
    private void setupPager() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("");
        CircleSortBean sortBean = new CircleSortBean(
                circleBean.id, recommendStatus, sort);
        fragments.add(CircleDetailFragment.newInstance(sortBean));

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so all pages stay alive instead of being recreated on
        // swipes.
        viewPager.setOffscreenPageLimit(fragments.size());

    }

    /**
     * Starts two independent requests. The first fetches the circle info through a callback tied
     * to this activity's lifecycle. The second fetches the user's frozen status, which is stored
     * for onPublishClick. Only the info success path fills the header and creates the pager.
     */
    private void loadCircle(long cicleId) {
        new CircleApi().getCircleInfo(cicleId, new LifecycleCallback<CircleHotItemBean>(CircleDetailActivity.this) {
            @Override
            public void onSuccess(CircleHotItemBean circleHotItemBean) {
                // The bean must be replaced first, because showCircleInfo and setupPager both read
                // it.
                circleBean = circleHotItemBean;
                showCircleInfo();
                setupPager();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });

        // Until this succeeds, isUserFrozen keeps its false default, so onPublishClick lets a
        // logged-in user publish.
        new CommunityHttpApi().judgeUserFreeze(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                isUserFrozen = aBoolean;
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }


    /**
     * Inflates the publish layout without a parent and appends it to bottomLayout. It must run
     * before bindEvent and showCircleInfo, because both dereference iv_publish.
     */
    private void addPublishView() {
        View publishView = LayoutInflater.from(CircleDetailActivity.this).inflate(
                R.layout.e_5, null);

        iv_publish = publishView.findViewById(R.id.iv_publish);
        bottomLayout.addView(publishView);
    }

    private void showCircleInfo() {
        // The placeholder shows while the background loads, including when backgroundMap is null.
        ImgLoadUtil.loadWithPlaceholder(this, circleBean.backgroundMap, ivCircleBg, R.drawable.h_i0);
        ivCircleLogo.setImageResource(R.drawable.h_6l);
        tvCircleName.setText(circleBean.circleName);

        tvTitle.setText(circleBean.circleName);
        // Bolds the collapsed title by faking bold on its paint rather than through a typeface.
        tvTitle.getPaint().setFakeBoldText(true);
        tvCircleDesc.setText(circleBean.circleBriefIntroduction);

        // Once the circle info loads, the publish button is set to GONE.
        iv_publish.setVisibility(View.GONE);
    }

    private void bindTitleViews() {
        ivCircleBg = findViewById(R.id.ivCircleBg);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        ivCircleLogo = findViewById(R.id.ivCircleLogo);
        tvCircleName = findViewById(R.id.tvCircleName);
        tvCircleDesc = findViewById(R.id.tvCircleDesc);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onTitleBarClick(View v, int action, String extra) {
        finish();
    }

    /**
     * Toggles llSort's selected state: selected means all posts, unselected means featured.
     * Starting from the default (unselected, "1"), a click selects it, sets "0" and posts the new
     * filter.
     */
    private void onSortClick(View view) {
        llSort.setSelected(!llSort.isSelected());
        recommendStatus = llSort.isSelected() ? Constants.RecommendStatus.ALL : Constants.RecommendStatus.GOOD;
        refreshData();
    }

    /**
     * Index 0 maps to the reply sort "0"; any other index maps to the post sort "1".
     */
    private void onSortItemSelected(int position) {
        sort = position == 0 ? Constants.Sort.RESP : Constants.Sort.POST;
        refreshData();
    }

    /**
     * Re-tapping the current tab is broadcast so that the visible CircleDetailFragment scrolls to
     * the top and auto-refreshes.
     */
    private static void postTabReselect(int position) {
        LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT",
                Integer.class).post(position);
    }

    /**
     * Written only by the judgeUserFreeze callback in loadCircle.
     */
    private boolean isUserFrozen = false;

    /**
     * The login check comes first, so a logged-out user goes to login whatever the frozen state. A
     * logged-in frozen user gets a toast instead of the new-post screen.
     */
    private void onPublishClick(View view) {
        if (LoginManager.getUserInfo() == null) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        if (!isUserFrozen) {
            CommunityNewActivity.start(this, circleBean.id, circleBean.circleName, circleBean.icon);
        } else {
            showToastMsgShort(getString(R.string.l_f));
        }

    }

    /**
     * The threshold is half of topLayout's height; for a 400 px header, offsets of -200 or lower
     * take the first branch.
     */
    private void onAppBarOffsetChanged(CollapsingToolbarLayout.LayoutParams toolbarParams, AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset <= -topLayout.getHeight() / 2) {
            collapsingToolbarLayout.setTitle(" ");
        } else {
            collapsingToolbarLayout.setTitle(" ");
        }
    }

    /**
     * Puts the id under "circle_id", which initData reads back with a default of -1.
     */
    public static void start(Context context, long circleId) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("circle_id", circleId);
        context.startActivity(intent);
    }

    /**
     * Updates the sort label, then posts a fresh CircleSortBean carrying the current circle id.
     * CircleDetailFragment observes this key, copies the values and reloads from the first page.
     */
    private void refreshData() {
        if (Constants.RecommendStatus.GOOD.equals(recommendStatus)) {
            tvSort.setText(getString(R.string.l_s));
        } else {
            tvSort.setText(getString(R.string.l_h));
        }
        CircleSortBean sortBean = new CircleSortBean(
                circleBean.id, recommendStatus, sort);
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT",
                CircleSortBean.class).post(sortBean);
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Relies on views bound in initView and addPublishView; running it earlier would dereference
     * null fields.
     */
    @Override
    protected void bindEvent() {
        findViewById(R.id.ivBack).setOnClickListener(view -> onBackClick(view));
        commonTitleBar.setListener((v, action, extra) -> onTitleBarClick(v, action, extra));

        llSort.setOnClickListener(view -> onSortClick(view));

        selectorLayout.setOnItemClickListener((p) -> onSortItemSelected(p));
        selectorLayout.setOnItemReClickListener((p) -> postTabReselect(p));

        iv_publish.setOnClickListener(view -> onPublishClick(view));

        VibratorManager.instance.hookViews(iv_publish);

        // The toolbar params are read once and captured for every offset callback.
        CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(
                toolbarParams, appBarLayout, verticalOffset));
        // Only EXPANDED and COLLAPSED are posted to the fragment, which enables load-more only
        // when EXPANDED. The intermediate state only hides the toolbar locally and sets the
        // status-bar mode to 1.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    toolbar.setVisibility(View.GONE);
                    commonTitleBar.setStatusBarMode(1);
                    LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE",
                            State.class).post(state);
                } else if (state == State.COLLAPSED) {
                    toolbar.setVisibility(View.VISIBLE);
                    commonTitleBar.setStatusBarMode(0);
                    LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE",
                            State.class).post(state);
                } else {
                    toolbar.setVisibility(View.GONE);
                    commonTitleBar.setStatusBarMode(1);
                }
            }
        });

        // Installs the toolbar as the action bar after its listeners are attached.
        setSupportActionBar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_6;
    }

    /**
     * A missing Intent skips loading, but bindEvent still runs; an Intent without the extra loads
     * id -1.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            long circleId = getIntent().getLongExtra("circle_id", -1);
            loadCircle(circleId);
        }
        bindEvent();
    }

    /**
     * Binds the views, fills the selector with two sort items and preselects index 0 to match the
     * default reply sort. It also sets the tvSort label for the default featured status, then adds
     * the publish view.
     */
    @Override
    protected void initView() {
        selectorLayout = findViewById(R.id.selectorLayout);
        tvSort = findViewById(R.id.tvSort);
        llSort = findViewById(R.id.llSort);
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.l_a));
        items.add(getString(R.string.l_e));
        selectorLayout.setItems(items);
        selectorLayout.setSelectItemNoAction(0);
        tvSort.setText(getString(R.string.l_s));

        tvTitle = findViewById(R.id.tvTitle);
        topLayout = findViewById(R.id.topLayout);
        bottomLayout = findViewById(R.id.bottomLayout);

        bindTitleViews();
        addPublishView();

        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        toolbar = findViewById(R.id.toolbar);

        VibratorManager.instance.hookViews(selectorLayout);
    }
}
