/*
 * Shows the detail page of one paid or follow-gated recommendation and decides whether the reader
 * sees the analysis, a follow prompt or a pay bar. initVM passes the intent's MaterialDetailParams
 * to DetailMaterialVM, and initData asks for the detail. The observers set up in observeViewModel
 * receive each LiveDataResult and call renderDetail, which hands off to the header, author, stats,
 * other-scheme and bottom-bar renderers. The author renderer also starts the follow-up requests
 * for other schemes, hot experts and the buyer list, and those results arrive later through their
 * own observers. The field materialDetail is shared by all of this: it is replaced by every
 * successful detail or buy result and read by click handlers and by the helper predicates.
 * bindEvent and the observers use the views that initView looks up, so initView has to run before
 * them.
 */
package com.bm.live2.material.view.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.event.FloatWindowEvent;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.levitation.FloatWindowManager;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NavigationUtils;
import com.bm.live2.common.utils.RecyclerViewLayoutManagerUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.FollowLayout1;
import com.bm.live2.common.widget.dialog.ConfirmCancleDialog;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialDetailParams;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.manager.ChannelInfoManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.entity.MaterialLabel;
import com.bm.live2.material.entity.MaterialLabelCreator;
import com.bm.live2.material.model.entity.EventMtlBuyBean;
import com.bm.live2.material.model.entity.MaterialBuy;
import com.bm.live2.material.model.entity.MaterialConfigUtil;
import com.bm.live2.material.model.entity.MaterialData;
import com.bm.live2.material.model.entity.MaterialDetail;
import com.bm.live2.material.model.entity.MaterialDetailAuthor;
import com.bm.live2.material.model.entity.MaterialDetailMatch;
import com.bm.live2.material.model.entity.MaterialDetailWallet;
import com.bm.live2.material.model.entity.ProphecyListBean;
import com.bm.live2.material.model.vm.DetailMaterialVM;
import com.bm.live2.material.view.ui.adapter.MaterialAdapter;
import com.bm.live2.material.view.ui.adapter.MaterialDetailHotExpertAdapter;
import com.bm.live2.material.view.widget.MaterialDetailMatchView;
import com.bm.live2.material.view.widget.MaterialDetailPayDetailDialog;
import com.bm.live2.material.view.widget.MaterialPaySuccessToast;
import com.bm.live2.material.widget.MaterialLabelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐详情页面
 */
@Route(path = "/INFORMATION/MaterialDetailActivity")
public class MaterialDetailActivity extends SystemBarActivity {
    // ======================== ViewModel ========================
    private DetailMaterialVM viewModel;

    // ======================== 占位页 ========================
    private PlaceholderView placeholderView;

    // ======================== 顶部导航栏 ========================
    private ImageView backIcon;                 // 返回按钮
    private ImageView rightIcon;                // 右侧图标
    private TextView titleText;                 // 页面标题（推荐内容）

    // ======================== 卡片头部 ========================
    private TextView oddTypeText;               // 玩法类型（赛种 + 盘口）
    private TextView publishTimeText;           // 发布时间
    /**
     * Each tick of countDownTimer rewrites this text. It is hidden when the timer finishes, when a
     * result icon is shown, or when no match starts in the future.
     */
    private TextView deadTimeText;              // 截止时间 / 倒计时
    /**
     * Shown only when the plan has a positive result code with a matching icon resource. In that
     * case the deadline text is hidden.
     */
    private ImageView resultIcon;               // 推荐结果图标

    // ======================== 作者 ========================
    private ImageView avatarView;             // 头像
    private TextView userNameText;               // 昵称
    private LinearLayout userInfoLayout;         // 用户信息容器
    private MaterialLabelView labelView;         // 作者徽章标签
    private TextView rightCountText;             // 近期战绩（命中 / 总数）
    private TextView continueRedText;            // 连红场次
    /**
     * Its selected state mirrors materialDetail.isAttention(). It is INVISIBLE, not GONE, when the
     * viewer is the author.
     */
    private FollowLayout1 followLayout;               // 关注作者控件

    // ======================== 比赛 ========================
    private MaterialDetailMatchView firstMatchView;   // 第一场比赛
    /**
     * Hidden together with matchDividerView when the plan has only one match.
     */
    private MaterialDetailMatchView secondMatchView;  // 第二场比赛
    private View matchDividerView;              // 两场比赛分隔线

    // ======================== 推荐内容 ========================
    private RelativeLayout analysisContentLayout;  // 分析内容主容器（已解锁内容）
    /**
     * For non-authors, shown only while the analysis is unlocked and the price parses above zero
     * (see updatePayStatus).
     */
    private LinearLayout payStatusLayout;         // 购买状态提示
    private TextView payStatusText;             // 购买人数 / 价格
    private ImageView analysisPayTypeIcon;        // 分析区域支付类型图标(球票 / 球钻)

    /**
     * Only the author sees this, and only when updateBuyListVisibility finds a price, a sold count
     * and a non-empty buyer list.
     */
    private LinearLayout selfPayStatusLayout;     // 自己查看时的购买状态
    private TextView selfPayStatusText;         // 自己视角的购买统计
    private TextView analysisText;              // 推荐分析内容
    private TextView viewCountText;             // 浏览量

    /**
     * The exact opposite of analysisContentLayout in every branch of renderStats: one is VISIBLE
     * whenever the other is GONE.
     */
    private RelativeLayout lockHolderLayout;       // 锁定占位容器（需要购买或关注）
    private TextView lockText;                  // 锁定提示文案

    private ImageView likeIcon;                 // 点赞图标
    private TextView likeText;                  // 点赞数量
    private ViewGroup likeLayout;               // 点赞点击区域

    // ======================== 其他方案 ========================
    private LinearLayout otherSchemeLayout;       // 其他方案容器
    private LinearLayout otherSchemeContainer;    // 跳转作者主页
    private RecyclerView otherSchemeList;         // 其他方案列表
    /**
     * Filled from otherSchemeData. Clicking an item opens that plan's own detail page.
     */
    private MaterialAdapter materialAdapter;

    // ======================== 其他专家 ========================
    private LinearLayout otherExpertLayout;       // 其他专家容器
    private LinearLayout otherExpertContainer;    // 跳转专家列表
    private RecyclerView otherExpertList;         // 热门专家列表
    /**
     * Built around the hotExperts list. Later data comes in through setNewData from the
     * hotExpertData observer.
     */
    private MaterialDetailHotExpertAdapter hotExpertAdapter;
    /**
     * Becomes true on the first non-empty other-scheme result and is never reset. After that,
     * other schemes take priority over hot experts.
     */
    private boolean hasOtherScheme = false;                 // 是否存在其他方案
    /**
     * Only the initial backing list for hotExpertAdapter. The observer never adds to it directly.
     */
    private List<ProphecyListBean.RankingBean> hotExperts = new ArrayList<>();
    /**
     * Becomes true on the first non-empty hot expert result. It is used only when there are no
     * other schemes.
     */
    private boolean hasHotExpert = false;                   // 是否存在热门专家

    // ======================== 购买 ========================
    private List<MaterialBuy> buyList = new ArrayList<>();   // 购买用户列表
    private LinearLayout payFollowLayout;         // 付费关注提示
    private TextView payFollowText;             // 付费 / 查看关注说明

    private ViewGroup payLayout;                   // 支付区域
    private TextView moneyText;                 // 钱包余额
    private TextView payButton;                 // 支付按钮
    private RelativeLayout payContainerLayout;     // 支付总容器（未登录时隐藏）
    private TextView spendMoneyText;            // 消耗球票 / 球钻数量
    private ImageView payTypeIcon;                // 支付类型图标
    private ImageView returnIcon;                 // 是否返利图标
    private LinearLayout rightStatementLayout;    // 底部声明区域
    private ImageView rightReturnIcon;            // 底部声明区域的返利图标

    // ======================== 其他 ========================
    private boolean showVideo;
    /**
     * Appended to the show-video and close-video event keys, so each event carries the code the
     * opening page passed in. It stays 0 when no params arrive.
     */
    private int fromActivityCode;
    /**
     * At most one timer runs at a time. startCountDown cancels the old one before creating
     * another, and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;        // 截止时间倒计时

    // ======================== 数据 ========================
    private MaterialDetail materialDetail = new MaterialDetail();
    /**
     * Set to true after a buy request is sent. The buyData observer shows the success toast only
     * while it is true, and resets it after every non-null result.
     */
    private boolean buyPending = false;
    /**
     * Redraws the whole page from one detail. renderStats must run before
     * updateOtherSchemeVisibility, because that method reads the analysis visibility renderStats
     * has just chosen.
     */
    private void renderDetail(MaterialDetail detail) {
        // 头部信息
        renderHeader(detail);

        // 作者信息
        MaterialDetailAuthor author = detail.getAuthorVo();
        // A null author skips the whole author block, including loadAuthorExtras, so no
        // other-scheme, hot-expert or buyer-list request is made.
        renderAuthor(detail,author);

        // 内容、点赞、购买数量等信息
        renderStats(detail);

        // 其他方案或其他专家
        updateOtherSchemeVisibility();

        // 底部支付信息
        renderBottomBar(detail);
    }

    /**
     * Fills the title, play-type label, publish time, and either the result icon or the deadline
     * countdown. The first entry of the match list must exist, because its sport id is read before
     * any null or size check.
     */
    private void renderHeader(MaterialDetail detail) {
        titleText.setText(detail.getTitle());

        // 设置推荐类型
        String playType = "";
        // The first match's sport id picks the label family: "2" gives a basketball label, any
        // other value a football label. For example, sport "1" becomes "足球·" followed by the name
        // from getPlayTypeStr.
        String sportId = detail.getMatchList().get(0).getSportId();
        if ("2".equals(sportId)) {
            playType = MaterialConfigUtil.getBasketballPlayTypeStr(detail.getPlayType());
            playType = "篮球·" + playType;
        } else {
            playType = MaterialConfigUtil.getPlayTypeStr(detail.getPlayType());
            playType = "足球·" + playType;
        }
        oddTypeText.setText(playType);

        // 设置发布时间
        String releaseTime = detail.getCreatedDate();
        // If the relative-time formatter returns an empty string, the raw created date is shown
        // instead.
        String publishTime = TimeUtil.getRelativeTime(releaseTime);
        if (TextUtils.isEmpty(publishTime)) {
            publishTime = releaseTime;
        }
        publishTimeText.setText(publishTime);

        // 判断是否要显示结果icon
        String prophecyResult = detail.getProphecyResult();
        // The icon is shown only when both tests pass: the code parses above zero and
        // getProphecyResultIcon returns a positive resource id. A code of "0" or an unparsable
        // code falls through to the countdown branch.
        int prophecyResultInt = StringParser.parseInt(prophecyResult);
        int resultIconId = MaterialConfigUtil.getProphecyResultIcon(prophecyResult);
        if(prophecyResultInt > 0 && resultIconId > 0){
            resultIcon.setImageResource(resultIconId);
            resultIcon.setVisibility(View.VISIBLE);
            deadTimeText.setVisibility(View.GONE);
        } else {
            // 判断是否要显示截止时间倒计时
            List<MaterialDetailMatch> matchList = detail.getMatchList();
            if (matchList != null) {
                // Stays 0 if the only match is null. A diff computed from 0 is not above zero, so
                // no countdown starts in that case.
                long minTime = 0;
                // With two matches the deadline is the earlier kickoff. A null match counts as 0,
                // which makes the minimum 0 and suppresses the countdown.
                if (matchList.size() > 1) {
                    MaterialDetailMatch match1 = matchList.get(0);
                    MaterialDetailMatch match2 = matchList.get(1);
                    long time1 = match1 != null ? StringParser.parseLong(match1.getMatchTime()) : 0L;
                    long time2 = match2 != null ? StringParser.parseLong(match2.getMatchTime()) : 0L;
                    minTime = Math.min(time1, time2);
                } else {
                    MaterialDetailMatch match = matchList.get(0);
                    if (match != null) {
                        minTime = StringParser.parseLong(match.getMatchTime());
                    }
                }

                // 当前时间到minTime之间差了多少
                long diff = minTime - ResourceConfigApi.getServerTimeDiff();
                if(diff > 0) {
                    startCountDown(diff);
                    deadTimeText.setVisibility(View.VISIBLE);
                } else {
                    deadTimeText.setText("");
                    deadTimeText.setVisibility(View.GONE);
                }

                // The icon is hidden only inside the match-list branch. If the list is null, the
                // icon and deadline text keep whatever visibility they had.
                resultIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds up to two matches with the plan's result code. showLabel is renderStats' mustLock, so
     * match labels appear only while the analysis is unlocked. An empty list leaves both match
     * views unchanged.
     */
    private void renderMatches(MaterialDetail detail, boolean showLabel) {
        List<MaterialDetailMatch> matchList = detail.getMatchList();
        if(!matchList.isEmpty()) {
            MaterialDetailMatch match1 = matchList.get(0);
            String prophecyResult = detail.getProphecyResult();
            firstMatchView.bindMatch(match1, prophecyResult, showLabel);
            if(matchList.size() > 1) {
                MaterialDetailMatch match2 = matchList.get(1);
                matchDividerView.setVisibility(View.VISIBLE);
                secondMatchView.setVisibility(View.VISIBLE);
                secondMatchView.bindMatch(match2, prophecyResult, showLabel);
            } else {
                matchDividerView.setVisibility(View.GONE);
                secondMatchView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tells the user the balance is too low. When the channel does not offer recharge, the
     * messages are replaced with a fixed diamond-balance text and an empty action label, and that
     * mode is passed to the dialog as its last argument.
     */
    private void showRechargeDialog(String type, String rightMsg, String errorMsg) {
        boolean isShowRecharge = ChannelInfoManager.INSTANCE.isShowRecharge();
        if (!isShowRecharge) {
            errorMsg = "球钻余额不足";
            rightMsg = "";
        }
        CommonDialog commonDialog = new CommonDialog(mContext, rightMsg, errorMsg, !isShowRecharge);
        commonDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                // The flag is read again at click time, so the confirm button only closes the
                // dialog when recharge is off.
                if (!ChannelInfoManager.INSTANCE.isShowRecharge()) {
                    return;
                }
                // The pay type decides the target. Type "1" (ball tickets) calls
                // RouterIntent.doNothing, and every other type opens the wallet.
                if ("1".equals(type)) {
                    RouterIntent.doNothing(MaterialDetailActivity.this);
                } else {
                    RouterIntent.openWallet(MaterialDetailActivity.this);
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    /**
     * Runs only for a non-author and only with a loaded detail. For example, a price of "12" shows
     * the paid-status row, while "0" or unparsable text hides it.
     */
    private void updatePayStatus() {
        MaterialDetail detail = this.materialDetail;
        if (detail != null) {
            int price = StringParser.parseInt(detail.getPrice());
            if (!isSelf(detail.getAuthorVo())) {
                payStatusLayout.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Asks before spending diamonds. Confirming closes the dialog, shows the loading dialog and
     * sends the buy request. The result comes back through the buyData observer, where buyPending
     * decides whether the success toast appears.
     */
    private void showBuyConfirmDialog(String content) {
        CommonDialog commonDialog = new CommonDialog(mContext, "", content);
        commonDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                showDialogLoading();
                viewModel.buy(materialDetail.getId());
                buyPending = true;
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    /**
     * The lower recommendation section appears only while the analysis is unlocked. Other schemes
     * win over hot experts. This runs after each render and again whenever either list arrives,
     * because the lists and the detail can come back in any order.
     */
    private void updateOtherSchemeVisibility() {
        if(analysisContentLayout.getVisibility() == View.VISIBLE) {
            if (hasOtherScheme) {
                otherSchemeLayout.setVisibility(View.VISIBLE);
                otherExpertLayout.setVisibility(View.GONE);
            } else {
                otherSchemeLayout.setVisibility(View.GONE);
                otherExpertLayout.setVisibility(hasHotExpert ? View.VISIBLE : View.GONE);
            }
        } else {
            otherSchemeLayout.setVisibility(View.GONE);
            otherExpertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the author's own view is affected. For example, price "10" with soldCount "3" still
     * stays hidden until buyListData brings a non-empty list. For other viewers, renderStats hides
     * the row directly.
     */
    private void updateBuyListVisibility() {
        MaterialDetail detail = this.materialDetail;
        if (detail != null && isSelf(detail.getAuthorVo())) {
            long costCount = StringParser.parseLong(detail.getSoldCount());
            long price = StringParser.parseLong(detail.getPrice());
            boolean canSee = price > 0 && costCount > 0 && buyList.size() > 0;
            selfPayStatusLayout.setVisibility(canSee ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens this page from a Fragment or an Activity. Any other LifecycleOwner, or null, does
     * nothing. initVM reads the extra back under the same "params" key with getSerializableExtra.
     */
    public static void start2(LifecycleOwner lifecycleOwner, MaterialDetailParams params) {
        if (lifecycleOwner == null) {
            return;
        }
        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            Intent intent = new Intent(fragment.getActivity(), MaterialDetailActivity.class);
            intent.putExtra("params", params);
            fragment.startActivity(intent);
        } else if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            Intent intent = new Intent(activity, MaterialDetailActivity.class);
            intent.putExtra("params", params);
            activity.startActivity(intent);
        }
    }

    /**
     * Restarts the deadline countdown with a 1000 ms tick. onTick turns the remaining milliseconds
     * into whole seconds before formatting, so 3661000 ms becomes 3661 seconds. onFinish hides the
     * text.
     */
    private void startCountDown(long duration) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (deadTimeText != null) {
                    String timeStr = TimeUtil.formatDuration(millisUntilFinished / 1000);
                    String text = "方案截止 " + timeStr;
                    deadTimeText.setText(text);
                }
            }
            @Override
            public void onFinish() {
                if (deadTimeText != null) {
                    deadTimeText.setVisibility(View.GONE);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Makes the status bar transparent with light icons, and takes the navigation bar color from
     * the base class.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.w_1;
    }

    /**
     * Gets the view model and unpacks the launch parameters. A missing intent, a missing extra or
     * an extra of another type leaves showVideo false and fromActivityCode 0, and the view model
     * never receives params.
     */
    @Override
    public void initVM() {
        viewModel = getViewModel(DetailMaterialVM.class);

        Intent intent = getIntent();
        if (intent != null) {
            Serializable p = intent.getSerializableExtra("params");
            if(p instanceof MaterialDetailParams) {
                MaterialDetailParams params = (MaterialDetailParams) p;
                if (params != null) {
                    this.showVideo = params.isShowVideo();
                    this.fromActivityCode = params.getFromActivityHasCode();
                    viewModel.setParams(params);
                }
            }
        }
    }

    /**
     * Looks up every view and sets up both lists. Every later step uses these fields, so this must
     * run before bindEvent, observeViewModel and any render call.
     */
    @Override
    protected void initView() {
        TextView tvtz = (TextView) findView(R.id.tv_tz);
        // The disclaimer sentence is built at runtime around the StringChartEncrypt.tz constant
        // instead of coming from a fixed resource.
        String text = "以上仅代表专家个人观点，不构成实际"+ StringChartEncrypt.tz+"建议";
        tvtz.setText(text);

        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        backIcon = (ImageView) findView(R.id.iv_back);
        rightIcon = (ImageView) findView(R.id.iv_right);

        titleText = (TextView) findView(R.id.tv_content);
        // Fake bold is applied through the paint, so the title's typeface is left unchanged.
        titleText.getPaint().setFakeBoldText(true);

        oddTypeText = (TextView) findView(R.id.tv_odd_type);
        publishTimeText = (TextView) findView(R.id.tv_publish_time);
        deadTimeText = (TextView) findView(R.id.tv_dead_time);
        resultIcon = (ImageView) findView(R.id.iv_result);

        avatarView = (ImageView) findView(R.id.iv_avatar);
        userNameText = (TextView) findView(R.id.tv_user_name);
        userInfoLayout = (LinearLayout) findView(R.id.ll_user_info);
        labelView = (MaterialLabelView) findView(R.id.layout_label);
        rightCountText = (TextView) findView(R.id.tv_right_count);
        continueRedText = (TextView) findView(R.id.tv_continue_red);
        followLayout = (FollowLayout1) findView(R.id.follow_layout);

        firstMatchView = (MaterialDetailMatchView) findView(R.id.material_detail_match_view_1);
        secondMatchView = (MaterialDetailMatchView) findView(R.id.material_detail_match_view_2);
        matchDividerView = findView(R.id.view_diver_match);

        analysisContentLayout = (RelativeLayout) findView(R.id.rl_analysis_content);
        payStatusLayout = (LinearLayout) findView(R.id.ll_pay_status);
        payStatusText = (TextView) findView(R.id.tv_pay_status);
        analysisPayTypeIcon = (ImageView) findView(R.id.iv_analysis_pay_type);
        selfPayStatusLayout = (LinearLayout) findView(R.id.ll_pay_status_self);
        selfPayStatusText = (TextView) findView(R.id.tv_pay_status_self);
        analysisText = (TextView) findView(R.id.tv_analysis_content);
        viewCountText = (TextView) findView(R.id.tv_view_count);
        lockHolderLayout = (RelativeLayout) findView(R.id.layout_lock_holder);
        lockText = (TextView) findView(R.id.tv_lock);
        likeIcon = (ImageView) findView(R.id.iv_like);
        likeText = (TextView) findView(R.id.tv_like);
        likeLayout = (ViewGroup) findView(R.id.layout_like);

        otherSchemeLayout = (LinearLayout) findView(R.id.ll_layout_other_scheme);
        otherSchemeContainer = (LinearLayout) findView(R.id.ll_other_scheme);
        otherSchemeList = (RecyclerView) findView(R.id.rv_other_scheme);
        otherSchemeList.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        materialAdapter = new MaterialAdapter();
        // The other-scheme request passes the author's user id, so per-item user info is switched
        // off in this list.
        materialAdapter.setUserInfoVisible(false);
        otherSchemeList.setAdapter(materialAdapter);

        otherExpertLayout = (LinearLayout) findView(R.id.ll_layout_other_expert);
        otherExpertContainer = (LinearLayout) findView(R.id.ll_other_expert);
        otherExpertList = (RecyclerView) findView(R.id.rv_other_expert);
        // Hot experts scroll horizontally, while other schemes are listed vertically.
        otherExpertList.setLayoutManager(RecyclerViewLayoutManagerUtil.createSmoothHorizontalLayoutManager(getContext()));
        hotExpertAdapter = new MaterialDetailHotExpertAdapter(hotExperts);
        otherExpertList.setAdapter(hotExpertAdapter);

        payFollowLayout = (LinearLayout) findView(R.id.ll_layout_pay_follow);
        payFollowText = (TextView) findView(R.id.tv_pay_follow);
        payLayout = (ViewGroup) findView(R.id.ll_layout_pay);
        moneyText = (TextView) findView(R.id.tv_money);
        payButton = (TextView) findView(R.id.tv_pay);
        payContainerLayout = (RelativeLayout) findView(R.id.rl_pay_layout);
        spendMoneyText = (TextView) findView(R.id.tv_spend_money);
        payTypeIcon = (ImageView) findView(R.id.iv_pay_type);
        returnIcon = (ImageView) findView(R.id.iv_return);
        rightStatementLayout = (LinearLayout) findView(R.id.ll_right_statement);
        rightReturnIcon = (ImageView) findView(R.id.iv_right_return);
    }

    /**
     * Left empty. Every click listener for this page is registered in bindEvent.
     */
    @Override
    protected void processClick(View v) {

    }

    /**
     * Registers every click handler, then subscribes to data and app events. observeViewModel is
     * called last, after all views have listeners.
     */
    @Override
    protected void bindEvent() {
        // On the error page, retry shows the loading state again and repeats only the detail
        // request. The follow-up lists are requested again only once that detail renders.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.getMaterialDetail();
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });

        // The right icon has a listener but does nothing when tapped.
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The avatar, the user info row and the other-scheme header all open the author's personal
        // page with source code 3. Each checks that an author exists first.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialDetail != null && materialDetail.getAuthorVo() != null) {
                    InformationPersonalActivityNew.start(getContext(), materialDetail.getAuthorVo().getUserId(), 3);
                }
            }
        });
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialDetail != null && materialDetail.getAuthorVo() != null) {
                    InformationPersonalActivityNew.start(getContext(), materialDetail.getAuthorVo().getUserId(), 3);
                }
            }
        });

        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击了关注按钮
                handleFollowClick();
            }
        });
        // Attaches VibratorManager to the follow button. The pay button gets the same hook.
        VibratorManager.INSTANCE.hookView(followLayout);

        selfPayStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the buyer breakdown with the current pay type. The dialog is shown before
                // showData fills it.
                if(buyList != null){
                    MaterialDetailPayDetailDialog dialog = new MaterialDetailPayDetailDialog(MaterialDetailActivity.this);
                    dialog.show();
                    dialog.showData(buyList, materialDetail.getPayType());
                }
            }
        });

        otherSchemeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialDetail != null && materialDetail.getAuthorVo() != null) {
                    InformationPersonalActivityNew.start(getContext(), materialDetail.getAuthorVo().getUserId(), 3);
                }
            }
        });

        materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exceptions from reading the clicked item or casting mContext to Activity are
                // caught and printed, so a bad position does not crash the page.
                try {
                    MaterialData item = materialAdapter.getData().get(position);
                    NavigateToDetailUtil.toMaterialDetail((Activity)mContext, String.valueOf(item.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        otherExpertContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the expert list with 0 as its argument.
                NavigateToDetailUtil.toExpertList(MaterialDetailActivity.this, 0);
            }
        });

        hotExpertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The position is bounds-checked against the adapter data before the expert is
                    // read.
                    if (hotExpertAdapter.getData().size() > position) {
                        ProphecyListBean.RankingBean rankingBean = hotExpertAdapter.getData().get(position);
                        InformationPersonalActivityNew.start(getContext(), rankingBean.getUserId(), 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        payFollowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login. A logged-in user goes through the same
                // follow flow as the author card's follow button.
                boolean isLogin = LoginManager.isLogin();
                if(isLogin){
                    showDialogLoading();
                    handleFollowClick();
                } else {
                    NavigationUtils.openLogin(MaterialDetailActivity.this);
                }
            }
        });

        // Checks the wallet against the plan's price. Ball tickets (type "1") are bought at once
        // without a confirm dialog. Diamonds also need enough topped-up balance, and then a
        // confirm dialog is shown. Any shortfall opens the recharge dialog.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = LoginManager.isLogin();
                if(isLogin){
                    if(materialDetail != null) {
                        MaterialDetailWallet walletVo = materialDetail.getResultProphecyWalletVO();
                        // The wallet's pay type is overwritten with the detail's, so every type
                        // test below uses the plan's own currency.
                        walletVo.setPayType(materialDetail.getPayType());

                        long needCostCount = StringParser.parseLong(walletVo.getActualPrice());
                        long userGold = StringParser.parseLong(walletVo.getIntegral());
                        double userMoney = walletVo.getBalance();

                        // Tickets are compared against the integral and diamonds against the
                        // balance. For example, needCostCount 8 with integral "5" is not enough
                        // for a ticket plan.
                        boolean canBuy = "1".equals(walletVo.getPayType()) ? userGold >= needCostCount : userMoney >= needCostCount;
                        if(canBuy){
                            if("1".equals(walletVo.getPayType())) {
                                showDialogLoading();
                                viewModel.buy(materialDetail.getId());
                                buyPending = true;
                            } else {
                                long topUp = StringParser.parseLong(walletVo.getTopUpBalance());
                                // The topped-up amount must be at least one hundred times the
                                // price. For price 5 that means 500: a topUp of 300 opens the
                                // recharge dialog, while 600 leads to the confirm dialog.
                                if(topUp < needCostCount * 100) {
                                    showRechargeDialog(materialDetail.getPayType(), "立即充值", "充值球钻不足,非充值球钻仅能赠送礼物");
                                } else {
                                    showBuyConfirmDialog(AppUtils.getString2(R.string.i_k) + needCostCount +"球钻购买专家有料");
                                }
                            }
                        } else {
                            // 不足
                            if("1".equals(walletVo.getPayType())) {
                                showRechargeDialog(materialDetail.getPayType(), "", "球票余额不足,是否前往获取球票");
                            } else {
                                showRechargeDialog(materialDetail.getPayType(), "立即充值", "球钻余额不足,请前往充值");
                            }
                        }
                    }
                } else {
                    NavigationUtils.openLogin(MaterialDetailActivity.this);
                }
            }
        });
        // Gives the pay button the same VibratorManager hook as the follow button.
        VibratorManager.INSTANCE.hookView(payButton);

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plan can be liked only once, so an already-liked detail ignores the tap.
                boolean like = materialDetail.isLike();
                if (like)
                    return;

                // The like area stays disabled until the request succeeds or fails, so repeated
                // taps cannot send duplicate requests.
                likeLayout.setEnabled(false);
                String id = materialDetail.getId();
                viewModel.like(id, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        materialDetail.setLike(true);
                        likeIcon.setSelected(true);
                        likeText.setSelected(true);
                        String str = materialDetail.getLikeCount();
                        int count = StringParser.parseInt(str);
                        // The text is the stored count plus one, while likeCount itself is not
                        // changed. For example, "12" shows as "13" until the next render shows the
                        // server's value.
                        likeText.setText(String.valueOf(count + 1));
                        likeLayout.setEnabled(true);
                    }
                    @Override
                    public void onFailed(int type, String msg) {
                        // When the server gives no message, a fixed network-failure text is shown,
                        // and the like area is enabled again.
                        msg = TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg;
                        ToastUtils.show(msg);
                        likeLayout.setEnabled(true);
                    }
                });
            }
        });

        observeViewModel();
    }

    /**
     * Closes the page. Both the back icon and the back key call it.
     */
    private void finishPage() {
        finish();
    }

    /**
     * Subscribes to the view model's detail, other-scheme, hot-expert, buyer-list and buy results,
     * and to the follow, login and logout events. Every observer is tied to this activity's
     * lifecycle.
     */
    private void observeViewModel() {
        viewModel.materialData.observe(this, new Observer<LiveDataResult<MaterialDetail>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialDetail> result) {
                hidePageLoading();

                String defaultMsg = "网络出了小差，连接失败~";
                // A null result shows the error page with the default message. A success with null
                // data shows the empty page. A failure shows the server's message, or the default
                // when that message is empty.
                if(result == null) {
                    showPageError(defaultMsg);
                    return;
                }
                if (result.isSuccessed()) {
                    MaterialDetail detail = result.getData();
                    if(detail != null) {
                        // The field is assigned before rendering because isSpecialResult,
                        // hasProphecyResult, updatePayStatus and updateBuyListVisibility read
                        // this.materialDetail, not their argument.
                        materialDetail = detail;
                        renderDetail(materialDetail);
                    } else {
                        showPageEmpty("");
                    }
                } else {
                    String errMsg = result.getErrorMsg();
                    if(TextUtils.isEmpty(errMsg)) {
                        errMsg = defaultMsg;
                    }
                    showPageError(errMsg);
                }
            }
        });

        viewModel.otherSchemeData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialData>> result) {
                if(result == null) {
                    return;
                }
                // Only a non-empty success updates the list and the flag. An empty or failed
                // answer leaves the section as it was.
                if (result.isSuccessed()) {
                    List<MaterialData> scheme = result.getData();
                    if(scheme != null && !scheme.isEmpty()) {
                        materialAdapter.setNewData(scheme);
                        hasOtherScheme = true;
                        updateOtherSchemeVisibility();
                    }
                }
            }
        });

        viewModel.hotExpertData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> result) {
                if(result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<ProphecyListBean.RankingBean> experts = result.getData();
                    // As with other schemes, only a non-empty success updates the adapter and the
                    // visibility. Hot experts appear only when there are no other schemes.
                    if(experts != null && !experts.isEmpty()) {
                        hotExpertAdapter.setNewData(experts);
                        hasHotExpert = true;
                        updateOtherSchemeVisibility();
                    }
                }
            }
        });
        viewModel.buyListData.observe(this, new Observer<LiveDataResult<List<MaterialBuy>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialBuy>> result) {
                // Only a non-empty success replaces buyList, and then the author's buyer row is
                // checked again.
                if (result != null && result.isSuccessed()) {
                    List<MaterialBuy> list = result.getData();
                    if(list != null && !list.isEmpty()) {
                        buyList = list;
                        updateBuyListVisibility();
                    }
                }
            }
        });
        viewModel.buyData.observe(this, new Observer<LiveDataResult<MaterialDetail>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialDetail> result) {
                // The loading dialog opened for the purchase is closed first, on every outcome.
                hideDialogLoading();
                if(result == null) {
                    ToastUtils.show("购买失败");
                    buyPending = false;
                    return;
                }
                if (result.isSuccessed()) {
                    MaterialDetail detail = result.getData();
                    if(detail != null) {
                        // A successful purchase returns a full detail, which replaces the current
                        // one and re-renders the page. The same ordering rule applies: assign the
                        // field first, then render.
                        materialDetail = detail;
                        renderDetail(detail);
                        // The success toast appears only if this page sent the buy request.
                        if (buyPending) {
                            MaterialPaySuccessToast.showSuccessToast(MaterialDetailActivity.this, 1);
                        }
                        // 购买成功，通知其他页面刷新
                        {
                            EventMtlBuyBean eventMtlBuyBean = new EventMtlBuyBean();
                            eventMtlBuyBean.setProId(detail.getId());
                            // The author must be present here, because its user id is read without
                            // a null check. The event carries the plan id, the author id and the
                            // price.
                            eventMtlBuyBean.setUserId(detail.getAuthorVo().getUserId());
                            eventMtlBuyBean.setPrice(detail.getPrice());
                            LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class).post(eventMtlBuyBean);
                        }
                    }
                } else {
                    result.getErrorMsg();
                    ToastUtils.show("购买失败");
                }
                // The pending flag is cleared after every non-null result, whether it succeeded or
                // failed.
                buyPending = false;
            }
        });
        // Follow changes made on other pages come in here and are matched against this plan's
        // author in onFollowStateChanged.
        FollowState.registerFollowChangeEvent(this, state -> onFollowStateChanged(state));
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo result) {
                        // After login the pay bar is shown, and the detail is loaded again,
                        // because purchase, follow and wallet fields depend on who is logged in.
                        payContainerLayout.setVisibility(View.VISIBLE);
                        viewModel.getMaterialDetail();
                    }
                });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent result) {
                        // After logout the pay bar is hidden, and the detail is loaded again for a
                        // logged-out viewer.
                        payContainerLayout.setVisibility(View.GONE);
                        viewModel.getMaterialDetail();
                    }
                });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the placeholder found in initView. It is null before initView has run.
        return placeholderView;
    }

    /**
     * Starts the follow-up requests on every author render, including renders after a buy or a
     * follow change. For the author viewing their own plan, the buyer list is requested only when
     * the price and sold count both parse above zero. For example, price "10" with soldCount "0"
     * skips it.
     */
    private void loadAuthorExtras(MaterialDetailAuthor author) {
        viewModel.getOtherScheme(author.getUserId(), materialDetail.getId());
        viewModel.getHotExpert();

        // 是自己
        if (materialDetail != null && isSelf(author)) {
            long price = StringParser.parseLong(materialDetail.getPrice());
            long costCount = StringParser.parseLong(materialDetail.getSoldCount());
            if(price > 0 && costCount > 0) {
                viewModel.getPayList();
            }
        }
    }

    /**
     * Fills the author card. The platform label wins over the level label, and the label view is
     * hidden when neither exists.
     */
    private void renderAuthor(MaterialDetail detail, MaterialDetailAuthor author) {
        if(author != null) {
            // set 头像
            ImgLoadUtil.loadWithDefaultHolder(getContext(), author.getHeadUrl(), avatarView);
            // set 昵称
            userNameText.setText(author.getNickname());
            // set 标签
            MaterialLabel platformLabel = MaterialLabelCreator.platform(author.getPlatformLabel());
            MaterialLabel levelLabel = MaterialLabelCreator.level(author.getLevelLabel());
            if(platformLabel != null) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(platformLabel);
            } else if(levelLabel != null) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(levelLabel);
            } else {
                labelView.setVisibility(View.GONE);
            }
            // set 近期战绩
            int weekWin = StringParser.parseInt(author.getWeekNum());
            int weekWinCount = StringParser.parseInt(author.getWeekWinCount());
            String right = weekWin+"中"+weekWinCount;
            rightCountText.setText(right);
            rightCountText.setVisibility((weekWin == 0 && weekWinCount == 0) ? View.GONE:View.VISIBLE);
            // set 连红
            int continuousRed = StringParser.parseInt(author.getContinuousRed());
            String txt = String.valueOf(continuousRed) + "连红";
            continueRedText.setText(txt);
            continueRedText.setVisibility(continuousRed >= 1 ? View.VISIBLE:View.GONE);

            boolean uIsRecommendExpert = detail.isAttention();
            followLayout.setSelected(uIsRecommendExpert);
            // INVISIBLE keeps the follow button's space in the layout, so the author's own view
            // keeps the same row width.
            followLayout.setVisibility(isSelf(author) ? View.INVISIBLE : View.VISIBLE);

            loadAuthorExtras(author);
        }
    }

    /**
     * False when there is no detail. Otherwise it returns the server's purchase flag.
     */
    private boolean isPurchased(MaterialDetail detail) {
        if(detail != null) {
            return detail.isPurchase();
        }
        return false;
    }

    /**
     * False when there is no detail. Otherwise it returns the server's follow flag.
     */
    private boolean isFollowed(MaterialDetail detail) {
        if(detail != null) {
            return detail.isAttention();
        }
        return false;
    }

    /**
     * Closes the unfollow confirm dialog in every case. Only a confirm sends the request, passing
     * the current follow state (true) so it is treated as an unfollow.
     */
    private void onUnfollowConfirm(boolean isRecommendExpert, MaterialDetailAuthor authorVo, Dialog dialog, boolean confirm) {
        dialog.dismiss();
        if (confirm) {
            MaterialDetailActivity.this.requestAttention(isRecommendExpert,authorVo);
        }
    }

    /**
     * A logged-out user goes to login. When the user already follows the author, a confirm dialog
     * with the quoted nickname comes first. Otherwise the follow request is sent immediately.
     */
    private void handleFollowClick() {
        boolean isLogin = LoginManager.isLogin();
        if(isLogin) {
            if(materialDetail != null) {
                boolean isFollow = materialDetail.isAttention();
                MaterialDetailAuthor materialAuthor = materialDetail.getAuthorVo();
                if(materialAuthor != null) {
                    if (isFollow) {
                        Dialog dialog = new ConfirmCancleDialog(this, ShareTextUitl.quote(materialAuthor.getNickname()), getResources().getString(R.string.y_r), (dialogInterface, flag) -> {
                            onUnfollowConfirm(isFollow, materialAuthor, dialogInterface, flag);
                        });
                        dialog.show();
                        // Tapping outside does not close the dialog, so the user has to choose a
                        // button.
                        dialog.setCanceledOnTouchOutside(false);
                    } else {
                        requestAttention(isFollow, materialAuthor);
                    }
                }
            }
        } else {
            NavigationUtils.openLogin(this);
        }
    }

    /**
     * isRecommendExpert is the current follow state: true sends an unfollow and false sends a
     * follow. On success the UI and the local flag flip at once, and the detail is reloaded for
     * the server's data.
     */
    private void requestAttention(boolean isRecommendExpert, MaterialDetailAuthor authorVo) {
        showDialogLoading();
        int expertId = StringParser.parseInt(authorVo.getUserId());
        viewModel.attentionAction(expertId, isRecommendExpert, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();
                if(isRecommendExpert){
                    ToastUtils.show("已取消对ta的关注");
                } else {
                    ToastUtils.show("关注成功");
                }
                // Flipping the local flag before calling the renderers lets them unlock or relock
                // the analysis at once, without waiting for the reload.
                followLayout.setSelected(!isRecommendExpert);
                materialDetail.setAttention(!isRecommendExpert);
                renderStats(materialDetail);
                renderBottomBar(materialDetail);

                viewModel.getMaterialDetail();
                // Tells other pages about the change. If the event also reaches this page, the
                // states already match, so onFollowStateChanged does nothing.
                FollowState.postFollowChangeEvent(!isRecommendExpert, ""+expertId);
            }
            @Override
            public void onFailed(int i, String s) {
                hideDialogLoading();
                ToastUtils.show("网络出了小差，连接失败~");
            }
        });
    }

    /**
     * Applies a follow change made elsewhere. It ignores null events, a missing author, an author
     * without a user id, events for other users, and states that already match. A real change is
     * toggled locally and followed by a reload.
     */
    private void onFollowStateChanged(FollowState state) {
        if (null == state) {
            return;
        }
        if (materialDetail == null || materialDetail.getAuthorVo() == null) {
            return;
        }
        MaterialDetailAuthor materialAuthor = materialDetail.getAuthorVo();
        if(materialAuthor != null) {
            String targetUserId = materialAuthor.getUserId();
            if (TextUtils.isEmpty(targetUserId)) {
                return;
            }
            if (targetUserId.equals(state.getUserId())) {
                if (materialDetail.isAttention() != state.isFollow()) {
                    followLayout.setSelected(!materialDetail.isAttention());
                    materialDetail.setAttention(!materialDetail.isAttention());
                    renderStats(materialDetail);
                    renderBottomBar(materialDetail);

                    viewModel.getMaterialDetail();
                }
            }
        }
    }

    /**
     * Only an empty price or the exact text "0" counts as free. For example, "0.0" is treated as a
     * paid plan.
     */
    private boolean isFree(MaterialDetail detail) {
        String price = detail.getPrice();
        return TextUtils.isEmpty(price) || "0".equals(price);
    }

    /**
     * Compares the author's id with the logged-in uid as strings. When nobody is logged in, the
     * uid side is an empty string, so a non-empty author id never matches.
     */
    private boolean isSelf(MaterialDetailAuthor authorVo) {
        if(null == authorVo){
            return false;
        }

        String expertId = authorVo.getUserId();
        if(TextUtils.isEmpty(expertId)){
            return false;
        }else {
            String userId = "";
            UserInfo info = LoginManager.getUserInfo();
            if(info != null && info.getUid()!= null){
                userId = "" + info.getUid();
            }
            return expertId.equals(userId);
        }
    }

    /**
     * Reads the field, not a parameter. Any code that parses above zero counts as a result.
     */
    private boolean hasProphecyResult() {
        MaterialDetail detail = this.materialDetail;
        if(detail != null) {
            return StringParser.parseInt(detail.getProphecyResult()) > 0;
        }
        return false;
    }

    /**
     * Reads the field. Result code "6" unlocks the analysis for every viewer, whether or not they
     * paid or follow.
     */
    private boolean isSpecialResult() {
        MaterialDetail detail = this.materialDetail;
        if(detail != null) {
            return "6".equals(detail.getProphecyResult());
        }
        return false;
    }

    /**
     * Fills the analysis, counters and price texts, then decides whether the analysis is unlocked.
     * The author always sees it. For a free plan, code "6" or a follow unlocks it. For a paid
     * plan, a purchase unlocks it; without one, code "6" unlocks it, any other result needs a
     * follow, and with no result it stays locked.
     */
    private void renderStats(MaterialDetail detail) {
        // 推荐分析内容
        analysisText.setText(detail.getReason());

        // 浏览量
        String viewCount = detail.getViews() + "人查看";
        viewCountText.setText(viewCount);

        boolean like = detail.isLike();
        int likeCount = StringParser.parseInt(detail.getLikeCount());
        likeIcon.setSelected(like);
        likeText.setSelected(like);
        if (likeCount > 0) {
            // Positive counts go through formatCompactNumber. Zero or unparsable text is shown as
            // "0".
            likeText.setText(CommondUtil.formatCompactNumber(likeCount, mContext));
        } else {
            likeText.setText("0");
        }

        // 左侧显示的内容
        String number = detail.getSoldCount();
        String str = number + "人付款";
        selfPayStatusText.setText(str);
        String selfPayType = detail.getPayType();
        // Pay type "1" picks the ticket icon, and every other type picks the other icon.
        // payTypeIcon below uses the same choice.
        analysisPayTypeIcon.setImageResource("1".equals(selfPayType) ? R.drawable.n_kt : R.drawable.n_kk);

        // 底部显示的内容
        str = detail.getPrice() + "已付";
        payStatusText.setText(str);
        // 需要花费多少球票/球钻
        String suffix = "1".equals(detail.getPayType()) ? "球票" : "球钻";
        // For example, price "20" with pay type "1" reads "20球票". Any other type reads "20球钻".
        str = detail.getPrice() + suffix;
        spendMoneyText.setText(str);
        payTypeIcon.setImageResource("1".equals(detail.getPayType()) ? R.drawable.n_kt : R.drawable.n_kk);

        // 现有的钱包余额
        MaterialDetailWallet walletVo = detail.getResultProphecyWalletVO();
        // Ticket balances show the raw integral. Diamond balances go through formatMoneyWithWan.
        // Without a wallet, a zero balance in the plan's currency is shown.
        String userMoneyStr = "";
        if(walletVo != null) {
            if("1".equals(detail.getPayType())) {
                userMoneyStr = "球票余额: "+walletVo.getIntegral()+"球票";
            } else {
                userMoneyStr = "球钻余额: "+StringUtils.formatMoneyWithWan(""+walletVo.getBalance()) + "球钻";
            }
        } else {
            userMoneyStr = "1".equals(detail.getPayType()) ? "球票余额: 0球票" : "球钻余额: 0球钻";
        }
        moneyText.setText(userMoneyStr);

        // 返利显示
        returnIcon.setVisibility("3".equals(detail.getPayType()) ? View.VISIBLE : View.GONE);
        // Only pay type "3" shows the return icon, both in the pay bar and in the statement row.
        rightReturnIcon.setVisibility("3".equals(detail.getPayType()) ? View.VISIBLE : View.GONE);

        boolean mustLock = false; // 分析内容是否可见

        // 根据是否是自己、是否免费、是否已购买来区分不同逻辑
        if (isSelf(detail.getAuthorVo())) {
            // 是自己，可以看到内容,不显示付款等按钮
            analysisContentLayout.setVisibility(View.VISIBLE);
            lockHolderLayout.setVisibility(View.GONE);

            // The buyer row is decided by updateBuyListVisibility, so it may stay hidden until the
            // buyer list arrives.
            updateBuyListVisibility();
            payStatusLayout.setVisibility(View.GONE);
        } else {
            // Non-authors never see the author's own buyer row.
            selfPayStatusLayout.setVisibility(View.GONE);
            // 不是自己
            if(isFree(detail)) {
                // Code "6" unlocks even a free plan that the viewer does not follow.
                if (isSpecialResult()) {
                    analysisContentLayout.setVisibility(View.VISIBLE);
                    lockHolderLayout.setVisibility(View.GONE);
                    payStatusLayout.setVisibility(View.GONE);
                } else {
                    // 免费
                    payStatusLayout.setVisibility(View.GONE);
                    // A free plan with any other result unlocks only after the viewer follows the
                    // author.
                    if (isFollowed(detail)) {
                        analysisContentLayout.setVisibility(View.VISIBLE);
                        lockHolderLayout.setVisibility(View.GONE);
                    } else {
                        // 未关注
                        lockHolderLayout.setVisibility(View.VISIBLE);
                        analysisContentLayout.setVisibility(View.GONE);
                    }
                }
            } else if(isPurchased(detail)){
                analysisContentLayout.setVisibility(View.VISIBLE);
                lockHolderLayout.setVisibility(View.GONE);
                // A buyer sees the paid-status row when the price is above zero.
                updatePayStatus();
            } else {
                // 没购买
                if (isSpecialResult()) {
                    analysisContentLayout.setVisibility(View.VISIBLE);
                    lockHolderLayout.setVisibility(View.GONE);
                    payStatusLayout.setVisibility(View.GONE);
                } else {
                    // After a result is published, an unpurchased paid plan unlocks by following
                    // instead of paying. For example, price "10" with result "1" needs only a
                    // follow.
                    if (hasProphecyResult()) {
                        payStatusLayout.setVisibility(View.GONE);
                        if (isFollowed(detail)) {
                            analysisContentLayout.setVisibility(View.VISIBLE);
                            lockHolderLayout.setVisibility(View.GONE);
                        } else {
                            // 未关注
                            lockHolderLayout.setVisibility(View.VISIBLE);
                            analysisContentLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // With no result yet, an unpurchased paid plan stays locked.
                        // renderBottomBar shows the pay button for this case.
                        analysisContentLayout.setVisibility(View.GONE);
                        lockHolderLayout.setVisibility(View.VISIBLE);
                        payStatusLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        // 分析内容可见时按文本高度调整容器高度
        if(analysisContentLayout.getVisibility() == View.VISIBLE) {
            // mustLock ends up true exactly when some branch above made the analysis visible. It
            // also decides the match labels below.
            mustLock = true;
        }
        if(mustLock){
            // Posted so the height is read after the new text has been laid out. The container
            // becomes that height plus the dp_100 dimension.
            analysisText.post(new Runnable() {
                @Override
                public void run() {
                    int analysisTextHeight = analysisText.getHeight();
                    ViewGroup.LayoutParams layoutParams = analysisContentLayout.getLayoutParams();
                    layoutParams.height = analysisTextHeight + (int)(getContext().getResources().getDimension(R.dimen.dp_100));
                    analysisContentLayout.setLayoutParams(layoutParams);
                }
            });
        }

        // Matches are rendered last, once mustLock is final.
        renderMatches(detail, mustLock);
    }

    /**
     * Sets up the bottom bar with the same branch order as renderStats, so the statement row, the
     * follow prompt and the pay button always agree with the lock state. The lock text is changed
     * only in the follow and pay branches.
     */
    private void renderBottomBar(MaterialDetail detail) {
        // 设置底部显示逻辑
        payContainerLayout.setVisibility(LoginManager.isLogin() ? View.VISIBLE : View.GONE);
        if (isSelf(detail.getAuthorVo())) {
            // 是自己
            rightStatementLayout.setVisibility(View.VISIBLE);
            payFollowLayout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
        } else {
            // 不是自己
            if(isFree(detail)) {
                if (isSpecialResult()) {
                    rightStatementLayout.setVisibility(View.VISIBLE);
                    payFollowLayout.setVisibility(View.GONE);
                    payLayout.setVisibility(View.GONE);
                } else {
                    // 免费
                    if (isFollowed(detail)) {
                        rightStatementLayout.setVisibility(View.VISIBLE);
                        payFollowLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.GONE);
                    } else {
                        // 未关注
                        rightStatementLayout.setVisibility(View.GONE);
                        payFollowLayout.setVisibility(View.VISIBLE);
                        payLayout.setVisibility(View.GONE);
                        // The lock holder asks for a follow, matching the follow prompt in the
                        // bottom bar.
                        lockText.setText("关注后解锁推荐详情");
                    }
                }
            } else if(isPurchased(detail)){
                rightStatementLayout.setVisibility(View.VISIBLE);
                payFollowLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
            } else {
                // 没购买
                if (isSpecialResult()) {
                    rightStatementLayout.setVisibility(View.VISIBLE);
                    payFollowLayout.setVisibility(View.GONE);
                    payLayout.setVisibility(View.GONE);
                } else {
                    if (hasProphecyResult()) {
                        if (isFollowed(detail)) {
                            rightStatementLayout.setVisibility(View.VISIBLE);
                            payFollowLayout.setVisibility(View.GONE);
                            payLayout.setVisibility(View.GONE);
                        } else {
                            // 未关注
                            rightStatementLayout.setVisibility(View.GONE);
                            payFollowLayout.setVisibility(View.VISIBLE);
                            payLayout.setVisibility(View.GONE);
                            // The same follow prompt as for free plans, because a published result
                            // lets an unpurchased plan unlock by following.
                            lockText.setText("关注后解锁推荐详情");
                        }
                    } else {
                        rightStatementLayout.setVisibility(View.GONE);
                        payFollowLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);
                        // The only branch that shows the pay button: a paid plan that the viewer
                        // has not bought, with no result yet.
                        lockText.setText("支付后解锁推荐详情");
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The loading state stays until the detail observer calls hidePageLoading.
        showPageLoading();
        viewModel.getMaterialDetail();

        if(showVideo){
            // The event key ends with the opener's code, for example "MATERIAL_LIVE_SHOW_VIDEO"
            // followed by 0 when no params arrived.
            String key = "MATERIAL_LIVE_SHOW_VIDEO" + fromActivityCode;
            LiveEventBus.get(key).post(true);
        }
    }

    @Override
    public void onBackPressed() {
        // finishPage runs first, then the default back handling.
        finishPage();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and the finish callback from touching views after the page is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The close-video event is posted only when the page is really finishing, not on every
        // pause.
        if(isFinishing()){
            String closeKey = "MATERIAL_LIVE_CLOSE_VIDEO" + fromActivityCode;
            // When the float window is showing, its muted and playing states travel with the
            // event. Otherwise both are sent as false.
            if(FloatWindowManager.getInstance().isShowing()) {
                boolean isMuted = FloatWindowManager.getInstance().isMuted();
                boolean isPlaying = FloatWindowManager.getInstance().isPlaying();
                LiveEventBus.get(closeKey).post(new FloatWindowEvent(isMuted, isPlaying));
            } else {
                LiveEventBus.get(closeKey).post(new FloatWindowEvent(false, false));
            }
        }
    }
}
