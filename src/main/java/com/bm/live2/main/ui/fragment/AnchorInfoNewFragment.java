/*
 * Shows one anchor's profile card above a two-page pager of child fragments, and handles following
 * that anchor. initVM reads the ids from the arguments into the view model. initData and
 * pull-to-refresh fetch the anchor detail, which bindAnchorDetail writes into the header views.
 * The child pages are created through ARouter with params carrying this fragment's hashCode, and
 * refresh and load-more state is exchanged with them over LiveEventBus keys suffixed with that
 * same hashCode. A follow request disables the button until its result arrives, and the result is
 * broadcast as a FollowState event that the button itself also listens to.
 */
package com.bm.live2.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntity;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseFragmentAdapter;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ButtonUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.config.zone.ZoneConfig;
import com.bm.live2.information.data.AnchorZoneParams;
import com.bm.live2.main.R;
import com.bm.live2.main.vm.AnchorInfoNewVM;
import com.bm.live2.manager.VibratorManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;

public class AnchorInfoNewFragment extends BaseRefreshFragment {

    private AnchorInfoNewVM viewModel;
    private String userId, anchorId;

    /**
     * Varargs helper over Arrays.asList, which returns a fixed-size list backed by the array, so
     * callers must not add or remove items.
     */
    private <T> List<T> asList(T... data) {
        return Arrays.asList(data);
    }

    /**
     * Builds the pager pages in order: index 0 is the record page and index 1 the reservation
     * page, matching the two selector labels set in initView. Both get this fragment's hashCode as
     * parent hash code, the same value used to suffix the event keys observed in bindEvent. Only
     * the record page's params get from set to "live".
     */
    private List<Fragment> createFragments() {
        AnchorZoneParams recordParam = new AnchorZoneParams()
                .setAnchorId(anchorId).setUserId(userId).setIndex(0)
                .setParentHashCode(this.hashCode());
        recordParam.setFrom("live");

        AnchorZoneParams reservationParam = new AnchorZoneParams()
                .setAnchorId(anchorId).setUserId(userId).setIndex(1)
                .setParentHashCode(this.hashCode());

        // navigation() returns the routed object, which is cast to Fragment, so both route paths
        // must resolve to Fragment classes.
        Fragment fragment1 = (Fragment) ARouter.getInstance().build("/INFORMATION/AnchorRecordLiveFragment")
                .withSerializable("params", recordParam).navigation();
        Fragment fragment2 = (Fragment) ARouter.getInstance().build("/LIVE/AnchorReservationRcvFragment")
                .withSerializable("params", reservationParam).navigation();
        return asList(fragment1, fragment2);
    }

    private BaseFragmentAdapter pagerAdapter;
    private ViewPager viewPager;
    private Selector selector;
    /**
     * Target of the selector's item click; the resulting page change reaches onPageSelected, which
     * updates the selector without firing its click action again.
     */
    private void setCurrentPage(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Packs both ids into the arguments Bundle; initVM reads them back with getString and falls
     * back to empty strings when a key is absent.
     */
    public static AnchorInfoNewFragment newInstance(String userId, String anchorId) {
        AnchorInfoNewFragment fragment = new AnchorInfoNewFragment();
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        args.putSerializable("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the numeric follow flag to the button's selected state: 1 selects it, 0 clears it, and
     * any other value leaves the current state as it is. For example, a fansType of "1" parses to
     * 1 and marks the anchor as followed.
     */
    private void updateFollowState(int followState) {
        if (1 == followState) {
            followLayout.setSelected(true);
        } else if (0 == followState) {
            followLayout.setSelected(false);
        }
    }

    private String headImageUrl;
    private ImageView ivHeader;
    private TextView tvNickName;
    private TextView tvFansCount;
    private ViewGroup followLayout;

    private TextView tvAbout;//主播公告
    private TextView tvSign;//签名

    private ImageView ivLevel;//主播等级

    private SmartRefreshLayout refreshLayout;
    private ViewGroup tabParentLayout;

    /**
     * When getAnchorDetail returns null nothing is changed, including the announcement text that
     * comes from the outer entity.
     */
    private void bindAnchorDetail(LiveDetailEntityV4 data) {
        LiveDetailEntityV4.AnchorDetailBean anchorDetail = data.getAnchorDetail();
        if (anchorDetail != null) {
            String anchorId = anchorDetail.getUserId();
            // Compares the logged-in uid, as text, with the anchor's user id, so an anchor viewing
            // their own card gets no follow button. INVISIBLE keeps the button's space in the
            // layout.
            if (String.valueOf(LoginManager.getUid2()).equals(anchorId)) {
                followLayout.setVisibility(View.INVISIBLE);
            } else {
                followLayout.setVisibility(View.VISIBLE);
            }

            headImageUrl = anchorDetail.getHeadImageUrl();
            // With an empty URL no load starts, so the header keeps whatever image it already
            // showed.
            if (!TextUtils.isEmpty(headImageUrl)) {
                ImgLoadUtil.loadWithPlaceholder(getContext(), headImageUrl, ivHeader, R.mipmap.n_5);
            }

            String nickname = anchorDetail.getNickname();
            tvNickName.setText(nickname);

            String profile = anchorDetail.getProfile();

            // A null or empty profile is replaced with fixed placeholder text.
            tvSign.setText(TextUtils.isEmpty(profile)?"暂无简介":profile);

            updateFollowState(StringParser.parseInt(anchorDetail.getFansType()));

            ImgLoadUtil.loadDefault(getContext(), anchorDetail.getLevelImg(), ivLevel);

            // The announcement is read from the top-level entity, not from the anchor detail, and
            // has its own placeholder text when empty.
            if (TextUtils.isEmpty(data.getSystemDesc())) {
                tvAbout.setText("暂无主播公告");
            } else {
                tvAbout.setText(data.getSystemDesc());
            }
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
    }

    private boolean loadingRecords;
    private boolean loadingReservations;
    private boolean loadingOther;

    /**
     * Refresh is refused while any child page is still loading more: the spinner closes at once
     * and no request is made. Otherwise the children are told to start through the start key with
     * the value -1, and the detail is fetched again. The spinner closes only when the end key
     * arrives in bindEvent.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (loadingRecords || loadingReservations || loadingOther) {
            getRefreshLayout().finishRefresh();
            return;
        }

        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + this.hashCode(), Integer.class).post(-1);
        viewModel.fetchLiveDetailV4();
    }

    @Override
    protected void bindEvent() {

        // Pull-to-refresh ends on this event from the child pages, not on the detail result, so
        // the spinner stays up until a child reports back.
        LiveEventBus
                .get("KEY_ANCHOR_REFRESH_END____" + this.hashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        getRefreshLayout().finishRefresh();
                    }
                });

        // Load-more start and end events carry a page type: 0 for records, 1 for reservations and
        // 2 for other. Each value sets or clears its own flag, and onRefresh checks all three.
        // Null and other values are ignored.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + this.hashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer type) {
                        if (type == null) return;
                        if (type == 0) {
                            loadingRecords = true;
                        } else if (type == 1) {
                            loadingReservations = true;
                        } else if (type == 2) {
                            loadingOther = true;
                        }
                    }
                });

        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + this.hashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer type) {
                        if (type == null) return;
                        if (type == 0) {
                            loadingRecords = false;
                        } else if (type == 1) {
                            loadingReservations = false;
                        } else if (type == 2) {
                            loadingOther = false;
                        }
                    }
                });

        // A null payload on success shows the empty page, and any error shows the error page, both
        // with empty message text.
        viewModel.getLiveDetailV4().observe(this, new LiveDataObserver<LiveDetailEntityV4>() {
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                if (data != null) {
                    bindAnchorDetail(data);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showPageError("");
            }
        });

        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on this view id that come within the helper's interval are
                // dropped.
                if (ButtonUtils.isFastDoubleClick(v.getId())) return;

                VibratorManager.INSTANCE.vibrate();

                if (LoginManager.isLogin()) {
                    long uid = LoginManager.getUid2();
                    // The button stays disabled until the getLiveDetail or getActionResult
                    // observer gets a success or an error, so a second request cannot start while
                    // one is pending.
                    followLayout.setEnabled(false);
                    // In the selected state requestActionResult is sent, otherwise
                    // requestLiveDetail. The success handlers of getActionResult and getLiveDetail
                    // below post follow=false and follow=true respectively.
                    if (followLayout.isSelected()) {
                        //已关注
                        viewModel.requestActionResult(uid + "", userId);
                    } else {
                        viewModel.requestLiveDetail(uid + "", userId);
                    }
                } else {
                    // A logged-out user is sent to the login screen with request code 3000 instead
                    // of sending a request.
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .navigation(getActivity(), 3000);
                }
            }
        });

        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                // The personal homepage opens only when both the base zone switch and the anchor
                // zone switch are on; it is given userId, type 4 and request code 0.
                if (ZoneConfig.isZoneBaseEnabled() == false) {
                    return;
                }

                if (ZoneConfig.isAnchorZoneEnabled() == false) {
                    return;
                }

                ARouter.getInstance()
                        .build("/USER/PersonalHomepageActivity")
                        .withString("userId", userId)
                        .withInt("type", 4)
                        .navigation(getActivity(), 0);
            }
        });

        viewModel.getLiveDetail().observe(this, new LiveDataObserver<LiveDetailEntity>() {
            @Override
            public void onSuccess(LiveDetailEntity data) {
                // The button's selected state is not set here; it changes when this posted event
                // reaches the FollowState observer below.
                FollowState.postFollowChangeEvent(true, userId);
                followLayout.setEnabled(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToastMsgShort(errorMsg);
                followLayout.setEnabled(true);
            }
        });

        viewModel.getActionResult().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String message) {
                FollowState.postFollowChangeEvent(false, userId);
                followLayout.setEnabled(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToastMsgShort(errorMsg);
                followLayout.setEnabled(true);
            }
        });

        // Keeps the button in step with follow changes for this anchor from any sender, including
        // this fragment's own posts. It updates only when the event's user id equals userId and
        // the follow state differs from the button's, so a repeat of the current state does
        // nothing.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState state) {
                boolean broadcast = state != null
                        && state.getUserId().equals(userId)
                        && state.isFollow() != followLayout.isSelected();
                if (broadcast) {
                    followLayout.setSelected(state.isFollow());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.t_t;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return super.getPlaceholderView();
    }
    
    @Override
    protected void initData() {
        viewModel.fetchLiveDetailV4();
    }

    @Override
    public void initVM() {
        // Missing arguments are treated as an empty Bundle, so both ids become empty strings
        // rather than null.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        userId = args.getString("userId", "");
        anchorId = args.getString("anchorId", "");

        viewModel = getViewModel(AnchorInfoNewVM.class);
        viewModel.setLiveId(anchorId);
        viewModel.setAnchorUserId(userId);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);

        ivHeader = (ImageView) findViewById(R.id.iv_header);
        tvNickName = (TextView) findViewById(R.id.tv_nick_name);
        tvFansCount = (TextView) findViewById(R.id.tv_fans_count);
        followLayout.setSelected(false);

        tvAbout = (TextView) findViewById(R.id.tv_about);

        tvSign = (TextView) findViewById(R.id.tv_sign);

        ivLevel = (ImageView) findViewById(R.id.iv_level);

        tabParentLayout = (ViewGroup) findViewById(R.id.layout_tab_parent);

        initRefresh();
        setLoadMoreEnabled(false);

        // createFragments runs here and reads anchorId and userId, so initVM must already have set
        // them.
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), createFragments());
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count of 2, so both child pages stay created while
        // switching tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        selector = (Selector) findViewById(R.id.selector);
        selector.setBackground(SkinCompatResources.getDrawable(selector.getContext(), R.drawable.f_p));

        selector.setItems("直播回放", "直播预告");
        // Two-way sync: a swipe updates the selector through the no-action setter, so it does not
        // call setCurrentPage again, and a tap on the selector moves the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selector.setSelectItemNoAction(position);
            }
        });

        selector.setOnItemClickListener(this::setCurrentPage);
        viewPager.setCurrentItem(0);
        selector.setSelectItemNoAction(0);
        VibratorManager.INSTANCE.hookViews(selector);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The follow button reference is assigned here; bindEvent's listeners and bindAnchorDetail use
     * it.
     */
    @Override
    protected void onLazyLoadBefore() {
        super.onLazyLoadBefore();
        followLayout = (ViewGroup) findViewById(R.id.layout_follow);
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
