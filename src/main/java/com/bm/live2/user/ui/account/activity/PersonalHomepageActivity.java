/*
 * Shows a user's profile page, reached through a router path or through start(), which passes the
 * user id as a string extra. getIntentData parses that id and initData asks the view model to load
 * the profile. bindPersonalInfo then fills the header, works out a role code and calls setupTabs,
 * which builds the pager from that code. A collapsing app bar crossfades the large header into a
 * compact title bar and publishes each offset on an event bus. On the viewer's own page, extra
 * requests fill anchor and room fields that the edit screen receives as extras.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.user.bean.AttentionResult;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.AnchorDetailEntity;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.InfoPublishPopView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.FollowLayout2;
import com.bm.live2.common.widget.dialog.ConfirmCancleDialog;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;
import com.bm.live2.hook.HookUtil;
import com.bm.live2.information.data.AnchorZoneParams;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.information.data.ZoneParams;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.LiveDetailEntityV2;
import com.bm.live2.user.data.UpdateUserInfo;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.ui.account.activity.vm.PersonHomePageVM;
import com.bm.live2.user.ui.login.UserLoginActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/USER/PersonalHomepageActivity")
public class PersonalHomepageActivity extends SystemBarActivity {

    private AppBarLayout appBarLayout;
    private ConstraintLayout headLayout;
    private LinearLayout titleRightLayout;
    private RelativeLayout emptyLayout;
    private PlaceholderView placeholderView;
    private ImageView returnBackView;
    private ImageView backView;
    private TextView userLive;
    private TextView titleUserLive;
    private ImageView userVertify;
    private ImageView publishView;
    /**
     * 用户编辑
     */
    private TextView userEdit;
    /**
     * 用户编辑 悬浮
     */
    private TextView titleUserEdit;
    /**
     * 粉丝
     */
    private TextView fanNum;
    /**
     * 粉丝 title
     */
    private TextView fanTitle;
    /**
     * 关注
     */
    private FollowLayout2 followInfoLayout;
    /**
     * 关注悬浮
     */
    private FollowLayout2 titleFollowLayout;

    private TextView myLabel;

    private TextView popularAnchor;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private PersonHomePageVM viewModel;

    /**
     * Boxed id parsed from the "userId" string extra, and compared with 0 before any load or the
     * self check.
     */
    private Long userId;
    private PersonalInfo personalInfo;
    /**
     * Fade fraction between 0 and 1, recomputed on every app bar offset change in bindEvent.
     */
    private float scrollRatio;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Set by loadRoomDesc only on the viewer's own page, and forwarded to AccountInfoActivity as
     * the "roomDesc" extra.
     */
    private String roomDesc;
    /**
     * Filled by loadAnchorDetail when the account has a nonzero anchor id, and forwarded to the
     * edit screen.
     */
    private String anchorId;
    /**
     * Set true by a successful anchor lookup and false when it fails; it is passed along unchanged
     * as the edit screen's "isAnchor" extra.
     */
    private boolean isAnchor = false;

    /**
     * Built by setupTabs, with each entry holding a label and a count in parentheses. The tab
     * listener and the publish button find the current tab by matching substrings of these labels.
     */
    private ArrayList<String> tabTitles;
    /**
     * Position of the selected tab, kept so onPublishButtonClick can read the title at that index
     * in tabTitles.
     */
    private int tabIndex = 0;

    /**
     * Created lazily on the first "头条" publish click, then reused for later clicks.
     */
    private InfoPublishPopView popView;

    /**
     * Wires every listener and observer, so viewModel and all view fields must already be assigned
     * when it runs.
     */
    @Override
    protected void bindEvent() {
        // Forwards every raw app bar offset to the event bus; postAppBarState does the posting.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> postAppBarState(appBarLayout, verticalOffset));

        returnBackView.setOnClickListener(v -> finish());
        backView.setOnClickListener(this::onBackClick);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Header and title bar are crossfaded over the second half of the scroll range.
                // With a range of 400 and half of 200, an offset of -100 leaves the header fully
                // shown and the title bar hidden. At -300 the ratio is 300/200 - 1 = 0.5, so both
                // are at half opacity. At -400 the header is at 0 and the title bar at 1.
                if (Math.abs(offset) < appBarLayout.getTotalScrollRange() / 2) {
                    // The half range comes from integer division, so a range of 401 gives 200.
                    scrollRatio = (float) Math.abs(offset) / (appBarLayout.getTotalScrollRange() / 2);
                    headLayout.setAlpha(1.0f);
                    titleRightLayout.setAlpha(0f);
                } else {
                    scrollRatio = (float) Math.abs(offset) / (appBarLayout.getTotalScrollRange() / 2) - 1.0f;
                    headLayout.setAlpha(1 - scrollRatio);
                    titleRightLayout.setAlpha(scrollRatio);
                }
                // Once the offset reaches the full range the bar is collapsed, and the tab strip
                // switches from the skin colour to a drawable background.
                if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    // 折叠后
                    tabLayout.setBackgroundResource(R.drawable.y_j);
                } else {
                    tabLayout.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_181920));
                }
            }
        });
        // A successful result hides the empty layout and binds the data. Any failure shows the
        // empty layout and the page error state with an empty message.
        viewModel.personalInfo.observe(this, result -> {
            if (result.isSuccessed()) {
                emptyLayout.setVisibility(View.GONE);
                bindPersonalInfo(result);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                showPageError("");
            }
        });
        setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only reloads when a nonzero id was parsed, which matches the guard in
                // initData.
                if (userId != 0) {
                    viewModel.loadPersonInfo(userId);
                }
            }
        });
        followInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to login before any follow action. When already
                // following, unfollowing needs a confirm dialog; following happens at once.
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                if (personalInfo.isAttention()) {
                    new ConfirmCancleDialog(PersonalHomepageActivity.this, personalInfo.getNickname(), "是否取消对ta的关注？"
                            , new ConfirmCancleDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                setAttention(String.valueOf(personalInfo.getUserId()), false);
                            }
                        }
                    }).show();
                } else {
                    setAttention(String.valueOf(personalInfo.getUserId()), true);
                }
            }
        });
        VibratorManager.instance.hookViews(followInfoLayout);
        titleFollowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the header follow button, so both buttons share the same login
                // check and confirm dialog.
                followInfoLayout.performClick();
            }
        });
        VibratorManager.instance.hookViews(titleFollowLayout);
        userLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only anchors open their live room, launched on the "聊天" tab; a click on anyone
                // else's page does nothing.
                if (personalInfo != null && personalInfo.isAnchor()) {
                    LiveParams liveParams = new LiveParams(personalInfo.getAnchorId());
                    liveParams.setTabName("聊天");
                    LiveLauncher.launch(PersonalHomepageActivity.this, liveParams);
                }
            }
        });
        titleUserLive.setOnClickListener(v -> userLive.performClick());

        userEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the owner can open the editor. The anchor flag, anchor id and room
                // description come from the background loads and may still be at their defaults if
                // those have not returned.
                if (isSelf()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), AccountInfoActivity.class);
                    intent.putExtra("isAnchor", isAnchor);
                    intent.putExtra("anchorId", anchorId);
                    intent.putExtra("roomDesc", roomDesc);
                    startActivity(intent);
                }
            }
        });
        titleUserEdit.setOnClickListener(this::onEditClick);
        findViewById(R.id.tv_follow_num).setOnClickListener(this::onFollowNumClick);
        findViewById(R.id.tv_follow_title).setOnClickListener(this::onFollowTitleClick);
        findViewById(R.id.tv_fan_num).setOnClickListener(this::onFansClick);
        findViewById(R.id.tv_fan_title).setOnClickListener(this::onFanTitleClick);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // The selected index is recorded on every selection so the publish button acts on
                // the current tab.
                if (isSelf() && tabTitles != null && !tabTitles.get(i).contains("有料") && !tabTitles.get(i).contains("评论")) {
                    publishView.setVisibility(View.GONE);
                } else {
                    publishView.setVisibility(View.GONE);
                }
                tabIndex = i;
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        publishView.setOnClickListener(this::onPublishButtonClick);
        HookUtil.hookClickListener(publishView);
    }

    /**
     * Opens the attention list with type 1 for this profile's user id; onFansClick uses type 2 for
     * the same id.
     */
    private void onFollowNumClick(View view) {
        if (!LoginManager.isLogin()) {
            gotoLogin();
            return;
        }
        UserAttentionActivity.start(mContext, 1, 0, String.valueOf(userId));
    }

    /**
     * The label forwards to the number view so the login check lives in one handler.
     */
    private void onFollowTitleClick(View view) {
        findViewById(R.id.tv_follow_num).performClick();
    }

    private void onFansClick(View view) {
        if (!LoginManager.isLogin()) {
            gotoLogin();
            return;
        }
        UserAttentionActivity.start(mContext, 2, 0, String.valueOf(userId));
    }

    private void onFanTitleClick(View view) {
        findViewById(R.id.tv_fan_num).performClick();
    }

    private void updateAvatar(UpdateUserInfo userInfo) {
        // Both avatars are refreshed only on the user's own page and when the event carries a
        // non-empty avatar URL.
        if (isSelf() && userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            ImgLoadUtil.loadWithDefaultHolder(mContext, userInfo.getAvatar(), (ImageView) findView(R.id.iv_user_pic));
            ImgLoadUtil.loadWithDefaultHolder(mContext, userInfo.getAvatar(), (ImageView) findView(R.id.iv_title_bar_user_pic));
        }
    }

    /**
     * Shows a loading dialog until the view model calls back. On success both follow buttons and
     * the cached personalInfo take the new state, so the next click picks the opposite branch. On
     * failure nothing changes and a different message string is shown for unfollow and for follow.
     */
    private void setAttention(String anchorUid, boolean isAttention) {
        showDialogLoading();
        viewModel.setAttention(anchorUid, isAttention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult data) {
                hideDialogLoading();
                followInfoLayout.setSelected(isAttention);
                titleFollowLayout.setSelected(isAttention);
                personalInfo.setAttention(isAttention);
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                if (!isAttention) {
                    ToastUtils.show(AppUtils.getString2(R.string.h_91));
                } else {
                    ToastUtils.show(AppUtils.getString2(R.string.h_9z));
                }
            }
        });
    }

    /**
     * Caches the profile for the click handlers and fills the header. It then encodes the roles as
     * a single tab code: 0 none, 1 anchor, 2 editor, 3 prophecy author, 4 anchor and editor, 5
     * anchor and author, 6 editor and author, 7 all three. For example, an anchor who is an editor
     * goes 1 then 4, and becoming an author as well turns 4 into 7.
     */
    private void bindPersonalInfo(LiveDataResult<PersonalInfo> result) {
        personalInfo = result.getData();

        ImgLoadUtil.loadWithDefaultHolder(mContext, personalInfo.getHeadImgUrl(), (ImageView) findView(R.id.iv_user_pic));
        ImgLoadUtil.loadWithDefaultHolder(mContext, personalInfo.getHeadImgUrl(), (ImageView) findView(R.id.iv_title_bar_user_pic));

        ((TextView) findViewById(R.id.tv_user_des)).setText(personalInfo.getNickname());
        ((TextView) findViewById(R.id.tv_title_bar_user_des)).setText(personalInfo.getNickname());

        ((TextView) findViewById(R.id.tv_follow_num)).setText(String.valueOf(personalInfo.getFocusCount()));
        ((TextView) findViewById(R.id.tv_fan_num)).setText(String.valueOf(personalInfo.getFansCount()));
        // The live entry points are hidden on every bind, whether or not the user is an anchor.
        userLive.setVisibility(View.GONE);
        titleUserLive.setVisibility(View.GONE);
        findViewById(R.id.tv_title_user_live).setVisibility(View.GONE);

        ImgLoadUtil.loadDefault(mContext, personalInfo.getNobiliyImg(), (ImageView) findView(R.id.iv_user_level));
        // When a wealth level image exists, its view is resized to 66 by 28 dp before the image is
        // loaded into it.
        if (!TextUtils.isEmpty(personalInfo.getWealthLevelImg())) {
            ViewGroup.LayoutParams lp = userVertify.getLayoutParams();
            lp.width = dpToPx(66);
            lp.height = dpToPx(28);
        }
        ImgLoadUtil.loadDefault(mContext, personalInfo.getWealthLevelImg(), userVertify);
        myLabel.setText(isSelf() ? "我的标签" : "TA的标签");

        int tab = 0;
        if (personalInfo.isAnchor()) {
            popularAnchor.setVisibility(View.VISIBLE);
            tab = 1;
        }
        if (personalInfo.getIsEditor() == 1) {
            findViewById(R.id.tv_special_anchor).setVisibility(View.VISIBLE);
            if (tab == 1) {
                tab = 4;
            } else {
                tab = 2;
            }
        }
        if (personalInfo.getIsProphecyAuthor() == 1) {
            findViewById(R.id.tv_material_anchor).setVisibility(View.VISIBLE);
            switch (tab) {
                case 0:
                    tab = 3;
                    break;
                case 1:
                    tab = 5;
                    break;
                case 2:
                    tab = 6;
                    break;
                case 4:
                    tab = 7;
                    break;
            }
        }

        findViewById(R.id.ll_my_label_layout).setVisibility(View.GONE);
        // The divider appears only when at least one role badge was shown, meaning the tab code is
        // nonzero.
        findViewById(R.id.view_devider).setVisibility(tab != 0 ? View.VISIBLE : View.GONE);

        // Follow buttons are hidden on one's own page, and their selected state mirrors the loaded
        // attention flag.
        titleFollowLayout.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        followInfoLayout.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        titleFollowLayout.setTextColorSelect(R.color.color_follow_2);
        followInfoLayout.setSelected(personalInfo.isAttention());
        titleFollowLayout.setSelected(personalInfo.isAttention());

        // The header edit button needs both the remote config flag and ownership. The title bar
        // edit button checks ownership only.
        if (!BaseConfig.isConfigEnabled(ConfigId.getConfigId366())) {
            userEdit.setVisibility(View.GONE);
        } else {
            userEdit.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        }
        titleUserEdit.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        publishView.setVisibility(isSelf() ? View.GONE : View.GONE);
        // Tabs are rebuilt on every successful load, using the role code worked out above.
        setupTabs(tab);
        // Anchor detail, and through it the room description, is fetched only for the viewer's own
        // page.
        if (isSelf()) {
            loadAnchorDetail();
        }
    }

    /**
     * Passes the id as a string; getIntentData converts it back to a Long.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalHomepageActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    private void gotoLogin() {
        startActivity(new Intent(getContext(), UserLoginActivity.class));
    }

    private void refreshFansCountVisibility() {
        // Reads a stored preference that defaults to false. INVISIBLE keeps the fans views' space
        // in the layout while hiding them.
        boolean isShowFansNum = SpUtil.getBooleanOrDefault("anchor_fans_count_show", false);
        fanNum.setVisibility(isShowFansNum ? View.VISIBLE : View.INVISIBLE);
        fanTitle.setVisibility(isShowFansNum ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_lr;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        String userIdStr = getIntent().getStringExtra("userId");
        // A missing or empty extra leaves userId unset. A non-numeric string makes Long.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.valueOf(userIdStr);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected boolean hasImmersionBar() {
        return true;
    }

    @Override
    protected void initData() {
        // Loading starts only for a nonzero id; the result arrives through the personalInfo
        // observer set up in bindEvent.
        if (userId != 0) {
            viewModel.loadPersonInfo(userId);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(false).init();
    }


    @Override
    public void initVM() {
        // Must run before bindEvent and initData, since both use viewModel.
        viewModel = getViewModel(PersonHomePageVM.class);
    }

    @Override
    protected void initView() {
        appBarLayout = findViewById(R.id.app_bar_layout);
        headLayout = findViewById(R.id.head_layout);
        titleRightLayout = findViewById(R.id.ll_tittle_right_layout);
        emptyLayout = findViewById(R.id.rl_empty);
        placeholderView = findViewById(R.id.placeView);
        returnBackView = findViewById(R.id.iv_return_back);
        backView = findViewById(R.id.iv_back);
        userLive = findViewById(R.id.tv_user_live);
        titleUserLive = findViewById(R.id.tv_title_user_live);
        userVertify = findViewById(R.id.iv_user_vertify);
        publishView = findViewById(R.id.iv_publish);
        userEdit = findViewById(R.id.tv_user_edit);
        titleUserEdit = findViewById(R.id.tv_title_user_edit);
        titleFollowLayout = findViewById(R.id.tv_title_user_follow);
        myLabel = findViewById(R.id.tv_my_label);
        popularAnchor = findViewById(R.id.tv_popular_anchor);

        tabLayout = findViewById(R.id.x_tab_layout_attention);
        viewPager = findViewById(R.id.main_vp_container);

        followInfoLayout = findViewById(R.id.tv_follow_info_detail);
        fanTitle = findViewById(R.id.tv_fan_title);
        fanNum = findViewById(R.id.tv_fan_num);
        // Fans visibility is set once here from the stored preference, not on each profile load.
        refreshFansCountVisibility();
    }

    /**
     * Converts using the system display metrics, so a density of 3 turns 66 dp into 198 px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Profile edits made elsewhere arrive on this key and refresh the avatars through
        // updateAvatar, which is tied to this activity's lifecycle.
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class)
                .observe(this, this::updateAvatar);
    }


    @Override
    protected void processClick(View view) {

    }

    /**
     * Posts the raw offset, which is 0 when expanded and grows more negative as the bar collapses,
     * as an Integer on the app bar state key.
     */
    private static void postAppBarState(AppBarLayout appBarLayout, int verticalOffset) {
        LiveEventBus.get("KEY_PERSION_ACTIVITY_APP_BAR_STATE", Integer.class)
                .post(verticalOffset);
    }

    /**
     * 加载房间信息
     */
    private void loadRoomDesc(String anchorId, long userId) {
        // Stores only the system description on success. A failure or null data leaves roomDesc
        // unchanged.
        userHttpApi.getLiveDetailV2(anchorId, userId, new LifecycleCallback<LiveDetailEntityV2>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV2 data) {
                if (data != null) {
                    roomDesc = data.getSystemDesc();
                }
            }

            @Override
            public void onFailed(int responseCode, String msg) {

            }
        });
    }

    /**
     * 加载主播信息
     */
    private void loadAnchorDetail() {
        LiveHttpApi liveHttpApi = new LiveHttpApi();
        // A nonzero anchor id marks the account as an anchor and chains into loadRoomDesc with
        // that id. Any failure marks it as not an anchor.
        liveHttpApi.getAnchorDetail(String.valueOf(userId), new LifecycleCallback<AnchorDetailEntity>(this) {
            @Override
            public void onSuccess(AnchorDetailEntity data) {
                //主播
                if (data != null && data.getAnchorId() != 0) {
                    isAnchor = true;
                    anchorId = String.valueOf(data.getAnchorId());
                    loadRoomDesc(anchorId, userId);
                }
            }

            @Override
            public void onFailed(int responseCode, String msg) {
                //非主播
                isAnchor = false;
            }
        });
    }

    private void showPublishPop(View view) {
        // The popup is built on first use with the logged-in user's uid as text. Later clicks
        // reuse it, even if the login has changed since.
        if (popView == null) {
            UserInfo info = LoginManager.getUserInfo();
            popView = new InfoPublishPopView(this, info.getUid() + "");
        }
        popView.show(view);
    }

    /**
     * Builds every candidate fragment on each call, then adds only those the tab code selects.
     * Posts always come first and comments always last. For example, code 5 gives 帖子, 动态, 有料, 评论,
     * and code 0 gives only 帖子 and 评论. Each label appends its count in parentheses.
     */
    private void setupTabs(int tab) {
        tabTitles = new ArrayList<>();
        // Several fragments receive this activity's hashCode as parentHashCode, along with the
        // profile user id as a string.
        ZoneParams zoneParams = new ZoneParams().setUserId(userId + "").setIndex(0).setParentHashCode(hashCode());
        Fragment postReleaseFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", zoneParams).navigation();

        Fragment commentFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZoneCommentFragment")
                .withString("personal_user_id", userId + "")
                .withString("personal_user_name", personalInfo.getNickname())
                .withInt("index", 1)
                .withInt("parentHashCode", hashCode())
                .withString("personal_head_url", personalInfo.getHeadImgUrl())
                .withBoolean("isHomePageCommen", true)
                .navigation();
        Fragment postPubishFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZonePublishFragment")
                .withString("personal_user_id", userId + "")
                .withInt("type", -1)
                .withInt("index", 0)
                .withBoolean("isHomePageJump", true)
                .withInt("parentHashCode", hashCode()).navigation();
        Fragment materialPublishFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialPublishFragment").withSerializable("personalInfo", personalInfo).navigation();

        AnchorZoneParams anchorZoneParams = new AnchorZoneParams().setAnchorId(anchorId).setUserId(userId + "").setIndex(0).setParentHashCode(hashCode());
        Fragment fragment = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment")
                .withBoolean("isHomePageJump", true).withSerializable("params", anchorZoneParams).navigation();

        List<Fragment> fragments = new ArrayList<>();
        tabTitles.add("帖子(" + personalInfo.getPostCount() + ")");
        fragments.add(postReleaseFragment);

        switch (tab) {
            case 1://动态
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragments.add(fragment);
                break;
            case 2://头条
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                fragments.add(postPubishFragment);
                break;
            case 3://有料
                tabTitles.add("有料(" + personalInfo.getInformationCount() + ")");
                fragments.add(materialPublishFragment);
                break;
            case 4://动态 / 头条
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragments.add(fragment);
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                fragments.add(postPubishFragment);
                break;
            case 5://动态 / 有料
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragments.add(fragment);
                tabTitles.add("有料(" + personalInfo.getInformationCount() + ")");
                fragments.add(materialPublishFragment);
                break;
            case 6://有料 / 头条
                tabTitles.add("有料(" + personalInfo.getInformationCount() + ")");
                fragments.add(materialPublishFragment);
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                fragments.add(postPubishFragment);
                break;
            case 7://动态 / 有料 / 头条
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragments.add(fragment);
                tabTitles.add("有料(" + personalInfo.getInformationCount() + ")");
                fragments.add(materialPublishFragment);
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                fragments.add(postPubishFragment);
                break;
        }
        tabTitles.add("评论(" + personalInfo.getCommentAndReplyCount() + ")");
        fragments.add(commentFragment);
        // The offscreen limit equals the page count, so every tab's fragment is kept alive once
        // the pager builds it.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        VibratorManager.instance.hookViews(tabLayout);
    }

    private boolean isSelf() {
        // An id of 0 is never treated as self. Otherwise the boxed id is compared by value with
        // the logged-in uid.
        return userId != 0 && ((LoginManager.getUid2() == userId));
    }

    /**
     * Checks the freeze status before navigating; a frozen account only gets a toast. Community
     * posts open the community editor. Otherwise the anchor publish screen opens with circleId -1.
     * A failed check does nothing.
     */
    private void publishContent(final boolean isCommunity) {
        userHttpApi.judgeUserFreeze(new LifecycleCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean isFreeze) {
                if (!isFreeze) {
                    if (isCommunity) {
                        ARouter.getInstance().build("/INFORMATION/CommunityNewActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/LIVE/AnchorPublishActivity").withLong("circleId", -1L).navigation(PersonalHomepageActivity.this);
                    }
                } else {
                    ToastUtils.show("用户已冻结");
                }
            }

            @Override
            public void onFailed(int responseCode, String msg) {
            }
        });
    }

    private void onPublishButtonClick(View view) {
        if (!LoginManager.isLogin()) {
            gotoLogin();
            return;
        }
        // The action follows the current tab's title: 动态 opens anchor publishing, 帖子 opens a
        // community post and 头条 shows the submission popup. Titles with 有料 or 评论 fall through and
        // do nothing.
        if (tabTitles != null && tabTitles.size() > 0) {
            if (tabTitles.get(tabIndex).contains("动态")) {
                publishContent(false);
            } else if (tabTitles.get(tabIndex).contains("帖子")) {
                publishContent(true);
            } else if (tabTitles.get(tabIndex).contains("头条")) {
                //投稿
                showPublishPop(publishView);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Forwards to the header edit button so the ownership check runs in one place.
     */
    private void onEditClick(View view) {
        userEdit.performClick();
    }

}
