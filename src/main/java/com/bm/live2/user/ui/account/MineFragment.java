/*
 * Drives the account page. initView finds the views and creates the member view model,
 * amountLiveData and the ARouter anchor-apply provider. bindEvent wires the click handlers and the
 * LiveData and LiveEventBus observers, and it relies on initView having assigned those fields
 * first. initData, loadOnResume and onResume pull user info, wealth, anchor status, counts, unread
 * messages and member level through UserHttpApi and cache them in LoginManager, and
 * refreshUserView redraws the header from that cache. Balance changes flow from loadAmount through
 * amountLiveData to the coin label. An avatar change runs from showAvatarPicker through camera or
 * album, onActivityResult, onPhotoResult, uploadAvatar and updateAvatar.
 */
package com.bm.live2.user.ui.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.base.recycler.header.CommonRefreshHeader;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.UserAnchor;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.baselib.data.event.PhotoCameraUserIconBean;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.FileProvider7;
import com.bm.live2.baselib.utils.PhotoUtils;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.baselib.widget.ScrollListenerView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.dialog.RecyclerViewDialog;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.manager.CallbackWithStatus;
import com.bm.live2.manager.ChannelInfoManager;
import com.bm.live2.manager.RouteManager;
import com.bm.live2.routerApi.IAnchorApplyProvider;
import com.bm.live2.user.R;
import com.bm.live2.user.data.Amount;
import com.bm.live2.information.ui.home.bean.FileDataBean;
import com.bm.live2.user.data.UpdateUserInfo;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.ui.account.activity.AccountSettingActivity;
import com.bm.live2.user.ui.account.activity.ActiveCenterListActivity;
import com.bm.live2.user.ui.account.activity.OnlineServiceActivity;
import com.bm.live2.user.ui.account.activity.PersonalHomepageActivity;
import com.bm.live2.user.ui.account.activity.UserAttentionActivity;
import com.bm.live2.user.ui.account.activity.UserFeedbackActivity;
import com.bm.live2.user.ui.account.activity.UserMyMaterialActivity;
import com.bm.live2.user.ui.account.activity.UserMyMessageActivity;
import com.bm.live2.user.ui.account.activity.UserMyPublishActivity;
import com.bm.live2.user.ui.account.activity.UserWealthActivity;
import com.bm.live2.user.ui.account.activity.WalletActivity;
import com.bm.live2.user.ui.account.adapter.MineApplicationAdapter;
import com.bm.live2.user.ui.login.UserLoginActivity;
import com.bm.live2.user.ui.member.bean.MemberApplicationBean;
import com.bm.live2.user.ui.member.bean.MemberLevelBean;
import com.bm.live2.user.ui.member.vm.MemberVM;
import com.bm.live2.utils.DpUtil;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ARouter path lets other modules build this fragment by route string without a compile-time
 * reference to the class.
 */
@Route(path = "/USER$USER/AccountFragment")
public class MineFragment extends BaseFragment {
    /**
     * Member-level badge. It is hidden on logout and in the logged-out branch of refreshUserView,
     * and otherwise it is shown by the level observer depending on the ConfigId.getConfigId370()
     * flag.
     */
    private ImageView levelView;
    private double scrollOffset = 0;
    private FrameLayout titleLayout;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Amount handed to WalletActivity. refreshUserView sets its balance from the cached UserInfo
     * times 100, and the amountLiveData observer replaces the whole object with server data.
     */
    private Amount amount = new Amount();
    /**
     * Stays null until initView creates it, so loadAmount and the observer in bindEvent must not
     * run before initView.
     */
    public MutableLiveData<LiveDataResult<Amount>> amountLiveData = null;
    /**
     * Package-private so AvatarCheckCallback can re-enable it after the avatar check finishes.
     */
    ImageView avatarView;
    /**
     * Uid of the cached user, or -1 once refreshUserView has seen no user; refreshUnreadMessages
     * treats any value of 0 or less as logged out and skips its request.
     */
    private long userId;
    private TextView nicknameView;
    private ImageView settingView;
    private IAnchorApplyProvider anchorApplyProvider;
    private TextView fanCountView;
    private TextView followCountView;
    private TextView messageCountView;
    private View messageDotView;
    private TextView fanTitleView;
    /**
     * Crop output path returned by cropImage; the crop result with request 2002 reads it back as
     * the file to upload.
     */
    private String photoPath = "";
    private TextView descView;
    private ScrollListenerView scrollView;
    private TextView coinCountView;
    private TextView ticketCountView;
    private LinearLayout coinLayout;
    private LinearLayout ticketLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerViewDialog pickerDialog = null;
    /**
     * Target file for the camera shot, later cropped in onPhotoResult type 2; type 3 reassigns it
     * to the cropped file before upload.
     */
    private File photoFile = null;
    private ImageView wealthLevelView;
    private ImageView arrowView;
    private MemberVM memberViewModel;
    /**
     * Cached wallet flag, refreshed in initView and on every onResume; both wallet click handlers
     * require it as well as the live ChannelInfoManager flag.
     */
    private boolean walletEnabled = true;

    /**
     * Shows or hides the fan count and its title together from the saved preference, which
     * defaults to hidden; 0 and 8 are the values of View.VISIBLE and View.GONE. The null check
     * keeps a call made before initView has found the views from failing.
     */
    private void updateFansVisibility() {
        boolean showFans = SpUtil.getBooleanOrDefault("anchor_fans_count_show", false);
        if (fanCountView != null) {
            fanCountView.setVisibility(showFans ? 0 : 8);
            fanTitleView.setVisibility(showFans ? 0 : 8);
        }
    }

    /**
     * Clicks are wired through individual listeners in bindEvent, so this base-class hook does
     * nothing.
     */
    @Override
    protected void processClick(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Most handlers check LoginManager.isLogin() first and send a logged-out user to the login
     * screen instead of the target page.
     */
    @Override
    protected void bindEvent() {
        // The five data-model rows map one-to-one onto openDataModel types 1 to 5.
        findViewById(R.id.ll_data_model1).setOnClickListener(v -> onDataModel1Click(v));
        findViewById(R.id.ll_data_model2).setOnClickListener(v -> onDataModel2Click(v));
        findViewById(R.id.ll_data_model3).setOnClickListener(v -> onDataModel3Click(v));
        findViewById(R.id.ll_data_model4).setOnClickListener(v -> onDataModel4Click(v));
        findViewById(R.id.ll_data_model5).setOnClickListener(v -> onDataModel5Click(v));
        levelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                RouteManager.navigate(getActivity(), "/USER/MyMemberActivity");
            }
        });
        // Acts only on a successful, non-null result. Visibility follows the
        // ConfigId.getConfigId370() flag, and levels 0 to 8 get their own drawable while any other
        // level gets the default one. An exception, for example from null data, is printed and
        // leaves the badge as it was.
        memberViewModel.level.observe(this, new androidx.lifecycle.Observer<LiveDataResult<MemberLevelBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberLevelBean> memberLevelBeanLiveDataResult) {
                try {
                    if (memberLevelBeanLiveDataResult != null && memberLevelBeanLiveDataResult.isSuccessed()) {
                        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId370())) {
                            levelView.setVisibility(View.VISIBLE);
                        } else {
                            levelView.setVisibility(View.GONE);
                        }
                        switch (memberLevelBeanLiveDataResult.getData().getCurrentLevel()) {
                            case 0:
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.ic_member_level_0);
                                break;
                            case 1:
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.ic_member_level_1);
                                break;
                            case 2:
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.ic_member_level_2);
                                break;
                            case 3:
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.ic_member_level_3);
                                break;
                            case 4:
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.ic_member_level_4);
                                break;
                            case 5:
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.ic_member_level_5);
                                break;
                            case 6:
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.ic_member_level_6);
                                break;
                            case 7:
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.ic_member_level_7);
                                break;
                            case 8:
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.ic_member_level_8);
                                break;
                            default:
                                ((ImageView) findView(R.id.level)).setImageResource(R.drawable.ic_member_level_default);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A skin change redraws the header with an avatar reload so the themed arrow drawable in
        // refreshUserView is fetched again from the new skin.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, skinPkgName -> onSkinChanged(skinPkgName));

        wealthLevelView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(v.getContext(), UserWealthActivity.class);
                startActivity(intent);
            }
        });

        this.nicknameView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                PersonalHomepageActivity.start(getActivity(), String.valueOf(userId));
            }
        });
        this.avatarView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                PersonalHomepageActivity.start(getActivity(), String.valueOf(userId));
            }
        });
        this.settingView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AccountSettingActivity.class);
                startActivity(intent);
            }
        });
        findView(R.id.rl_me).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                PersonalHomepageActivity.start(getActivity(), String.valueOf(userId));
            }
        });
        followCountView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                // 关注1   粉丝2
                UserAttentionActivity.start(mContext, 1, 0, String.valueOf(LoginManager.getUid2()));
            }
        });
        // Each title label forwards its tap to the matching counter, so both views share one login
        // check and one destination.
        findViewById(R.id.tv_follow_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followCountView.performClick();
            }
        });
        fanCountView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                UserAttentionActivity.start(mContext, 2, 0, String.valueOf(LoginManager.getUid2()));
            }
        });
        findViewById(R.id.tv_fan_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fanCountView.performClick();
            }
        });
        // Asks the server to mark messages read, then opens the message list at once; the badge is
        // reset only if that request later succeeds.
        messageCountView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                markMessagesRead();
                Intent intent = new Intent();
                intent.setClass(mContext, UserMyMessageActivity.class);
                startActivity(intent);
            }
        });
        // Forwards to the tv_message_num view, which initView assigns to messageCountView, so this
        // reaches the handler above.
        findViewById(R.id.tv_message_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findView(R.id.tv_message_num).performClick();
            }
        });
        // Requires login, the live channel wallet flag and the cached walletEnabled. The balance
        // passed is amount's, or 0 if amount is null.
        coinLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                if (!ChannelInfoManager.instance.isWalletEnabled()) {
                    return;
                }
                if (walletEnabled)
                    WalletActivity.start(getActivity(), userId, amount == null ? 0 : amount.getBalance());
            }
        });
        ticketLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                RouterIntent.openTicketPage(getActivity());
            }
        });

        findView(R.id.iv_online_customer).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openOnlineService();
            }
        });

        // Login, profile-update and logout events from other screens keep this page in step
        // without waiting for the next resume.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, user -> onUserLoginSuccess(user));
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, user -> onUserInfoUpdated(user));
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEvent -> onLogout(logoutEvent));

        // Same gate as coinLayout but checks the channel flag before login, so with the wallet
        // switched off a logged-out user is not sent to the login screen.
        findViewById(R.id.tv_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ChannelInfoManager.instance.isWalletEnabled()) {
                    return;
                }
                if (!LoginManager.isLogin()) {
                    gotoLogin();
                    return;
                }
                if (walletEnabled)
                    WalletActivity.start(getActivity(), userId, amount == null ? 0 : amount.getBalance());
            }
        });

        // Each successful result replaces amount and shows its balance through formatWanShort and
        // setCoinCount. Any exception, such as a null result, is printed and the label keeps its
        // old text.
        amountLiveData.observe(this, new androidx.lifecycle.Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> amountLiveDataResult) {
                try {
                    if (amountLiveDataResult.isSuccessed()) {
                        amount = amountLiveDataResult.getData();
                        setCoinCount(StringUtils.formatWanShort(String.valueOf(amount.getBalance())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class).observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                refreshUserView(true);
            }
        });
        // A wallet-count event only triggers a fresh balance request; the label changes when that
        // request delivers through amountLiveData.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadAmount();
            }
        });
    }

    /**
     * 打开数据模型
     *
     * @param modelType 模型类型
     */
    private void openDataModel(int modelType) {
        // Logged-out users are routed to the login/register page and no web page opens.
        if (!LoginManager.isLogin()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
            return;
        }
        // The release URL is the default and debug builds switch to a host built from
        // StringChartEncrypt.fkhd. Types 1 to 5 each replace the URL with their own page on that
        // host, so the default only remains for other types.
        String url = "https://h5.sportsdata.example/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
        if (DebugUtils.isDebug()) {
            url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
        }
        if (modelType == 1) {
            url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/poisson";
        } else if (modelType == 2) {
            url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/bigData";
        } else if (modelType == 3) {
            url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/unusualModel";
        } else if (modelType == 4) {
            url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/diversityData";
        } else if (modelType == 5) {
            url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/basketballData";
        }
        WebActivity.start(mContext, url, "key_dynaic_web_title", true, 0, "");

    }

    private void onDataModel1Click(View view) {
        openDataModel(1);
    }

    private void onDataModel2Click(View view) {
        openDataModel(2);
    }

    private void onDataModel3Click(View view) {
        openDataModel(3);
    }

    private void onDataModel4Click(View view) {
        openDataModel(4);
    }

    private void onDataModel5Click(View view) {
        openDataModel(5);
    }

    /**
     * Wraps non-null server data in a LiveDataResult and sets it on amountLiveData, so the
     * observer in bindEvent updates amount and the coin label. A failure or null data leaves both
     * unchanged.
     */
    public void loadAmount() {
        userHttpApi.getCurAmount(new LifecycleCallback<Amount>(this) {
            @Override
            public void onSuccess(Amount amount) {
                if (amount != null) {
                    LiveDataResult<Amount> amountLiveDataResult = new LiveDataResult<>();
                    amountLiveDataResult.setData(amount);
                    amountLiveData.setValue(amountLiveDataResult);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });

    }

    private void onSkinChanged(String skinPkgName) {
        this.refreshUserView(true);
    }

    /**
     * Reloads the data tied to the new account, namely wealth, anchor info and member level, then
     * redraws the header including the avatar.
     */
    private void onUserLoginSuccess(UserInfo user) {
        loadUserWealth();
        loadAnchorInfo();
        memberViewModel.loadLevel();
        refreshUserView(true);
    }

    private void onUserInfoUpdated(UpdateUserInfo updateUserInfo) {
        refreshUserView(true);
    }

    /**
     * Cached wealth and anchor are cleared before the redraw so refreshWealthLevel, called inside
     * refreshUserView, finds no wealth and hides its badge.
     */
    private void onLogout(LogoutEvent logoutEvent) {
        LoginManager.setUserWealth(null);
        LoginManager.setUserAnchor(null);
        refreshUserView(true);
        levelView.setVisibility(View.GONE);
    }

    /**
     * Camera permission is requested first, then storage with request 1002. Only when both are
     * granted and storage is available does it create the photo directory and a new PNG file and
     * launch capture with request 2000. After a permission request this method returns without
     * opening the camera.
     */
    private void launchCamera() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1000);
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
        } else if (PhotoUtils.INSTANCE.isStorageAvailable()) {
            File file = new File(PhotoUtils.INSTANCE.getPhotoDir());
            if (!file.exists()) {
                // mkdir creates only the last path segment, so the parent of the photo directory
                // must already exist.
                file.mkdir();
            }
            // The millisecond timestamp in the name keeps successive shots from overwriting each
            // other.
            photoFile = new File(file, System.currentTimeMillis() + ".png");
            // The file is exposed to the camera app through a content Uri from FileProvider7
            // rather than a raw file path.
            Uri uri = FileProvider7.INSTANCE.getUriForFile(getActivity(), photoFile);
            PhotoUtils.INSTANCE.takePictureFromFragment(this, getActivity(), uri, 2000);
        }
    }

    /**
     * First load draws the header from cache first, which also sets userId, so
     * refreshUnreadMessages below sees the current user before the network requests return.
     */
    @Override
    protected void initData() {
        refreshUserView(true);
        loadUserWealth();
        loadAnchorInfo();
        loadActiveBanner();
        loadUserCounts();
        refreshUnreadMessages();
        memberViewModel.loadLevel();
    }

    /**
     * Requests the profile for LoginManager.getUid2(). Fan and follow counts are shown only while
     * a user is cached; with no user, and on failure, both show 0.
     */
    private void loadUserCounts() {
    userHttpApi.getHomePagePersonalPersonInfo(String.valueOf(LoginManager.getUid2()), new ApiCallback<PersonalInfo>() {
        @Override
        public void onSuccess(PersonalInfo info) {
            if( LoginManager.getUserInfo()!=null ) {
                fanCountView.setText(String.valueOf(info.getFansCount()));
                followCountView.setText(String.valueOf(info.getFocusCount()));
            }else{
                fanCountView.setText("0");
                followCountView.setText("0");
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            fanCountView.setText("0");
            followCountView.setText("0");
        }
    });

    }

    /**
     * Does nothing before initView has found the dot view. With no user it shows 0 and hides the
     * dot without a request. Otherwise it shows the server count and shows the dot only when the
     * count is above 0.
     */
    private void refreshUnreadMessages() {
        if (messageDotView == null) {
            return;
        }
        if (userId <= 0) {
            messageCountView.setText("0");
            ViewUtils.setViewVisibility(messageDotView, View.GONE);
            return;
        }
        userHttpApi.getUnreadMessageCount(new ApiCallback<Integer>() {
            @Override
            public void onSuccess(Integer unReadCount) {
                messageCountView.setText(unReadCount + "");
                messageDotView.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, String msg) {
                messageCountView.setText("0");
                messageDotView.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Requests the banner list with fixed client and position parameters. When the list is
     * non-empty, it loads the first banner image into tv_adviser with rounded corners of 24; an
     * empty result or a failure changes nothing.
     */
    private void loadActiveBanner() {
        Map<String, String> baseInfoMap = new HashMap<>();
        baseInfoMap.put("client", "APP/H5");
        baseInfoMap.put("position", "26");
        userHttpApi.getUserActiveList(baseInfoMap, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onSuccess(List<CommonBannerInfo> result) {
                if (result != null && result.size() > 0) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(24));
                    ImgLoadUtil.loadPosted(getContext(), result.get(0).getImgUrl(), (ImageView) findViewById(R.id.tv_adviser), 0, options, true);
                    findViewById(R.id.tv_adviser).setOnClickListener(v -> onAdviserClick(v));
                    findViewById(R.id.tv_adviser).setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(int errorCode, String msg) {
            }
        });
    }

    private static void onAdviserClick(View v) {
    }

    /**
     * The channel's web service page opens only when the returned URL is non-empty and the status
     * is exactly 1. An empty URL or another status opens the native OnlineServiceActivity, and an
     * error does the same after a toast.
     */
    private void openOnlineService() {
        ChannelInfoManager.instance.getOnlineServiceUrl(new CallbackWithStatus() {
            @Override
            public void onError(@Nullable Integer code, @Nullable String msg) {
                showToast(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.online_service_error) : msg);
                OnlineServiceActivity.Companion.start(getActivity());
            }

            @Override
            public void onSuccess(@Nullable String result, @Nullable Integer status) {
                // 渠道获取到在线客服的链接为空，则使用原生写的客服页面
                if(!StringUtils.isEmpty(result)&& status!=null&& status==1) {
                    WebActivity.startWithBackFlag(getContext(), result, AppUtils.getString(R.string.online_service_title), true, false, 1);
                }else{
                    OnlineServiceActivity.Companion.start(getActivity());
                }
            }
        });
    }

    /**
     * The fetched UserAnchor is stored in LoginManager, and a failure keeps the previous cached
     * value. The callback uses getViewLifecycleOwner(), which throws when the fragment has no
     * view, so callers must run while the view exists.
     */
    private void loadAnchorInfo() {
        anchorApplyProvider.registerCallback(new IAnchorApplyProvider.OnCallback() {
            @Override
            public void onResult(boolean isAnchor) {
            }
        });
        this.userHttpApi.getUserAnchor(new LifecycleCallback<UserAnchor>(getViewLifecycleOwner()) {
            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onSuccess(UserAnchor anchor) {
                LoginManager.setUserAnchor(anchor);
            }
        });
    }

    /**
     * Skipped when logged out. Success with data replaces the cached wealth. Both outcomes redraw
     * the badge, so a failure still shows whatever wealth is cached.
     */
    private void loadUserWealth() {
        if (!LoginManager.isLogin()) {
            return;
        }

        this.userHttpApi.getUserWealth(new LifecycleCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onFailed(int code, String msg) {
                refreshWealthLevel();

            }

            @Override
            public void onSuccess(UserWealth wealth) {
                if (wealth != null) {
                    LoginManager.setUserWealth(wealth);
                }
                refreshWealthLevel();

            }
        });
    }

    /**
     * Resume-time reload of server data; the header redraw itself is handled separately in
     * onResume.
     */
    @Override
    protected void loadOnResume() {
        refreshUserData();
        memberViewModel.loadLevel();
    }

    /**
     * With no session or no cached user it only redraws the header from cache, without an avatar
     * reload, and sends no requests. Otherwise it fetches fresh UserInfo by uid, stores it and
     * redraws if the fragment is still active. It also reloads wealth, anchor, counts, level and
     * unread messages. refreshUnreadMessages uses the userId from the last redraw, not from the
     * pending response.
     */
    private void refreshUserData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (!LoginManager.isLogin() || userInfo == null) {
            refreshUserView(false);
            return;
        }
        this.userHttpApi.getUserInfoByUid(
                userInfo.getUid(),
                new LifecycleCallback<UserInfo>(getViewLifecycleOwner()) {
                    @Override
                    public void onFailed(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        try {
                            LoginManager.setUserInfo(userInfo);
                            if (isActive()) {
                                refreshUserView(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        loadUserWealth();
        loadAnchorInfo();
        loadUserCounts();
        memberViewModel.loadLevel();
        refreshUnreadMessages();

    }

    /**
     * On success the dot is hidden and the counter set to 0; a failure leaves both showing the old
     * count.
     */
    private void markMessagesRead() {
        userHttpApi.updateMessageRead(new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                messageDotView.setVisibility(View.GONE);
                messageCountView.setText("0");
            }

            @Override
            public void onFailed(int errorCode, String msg) {
            }
        });
    }

    /**
     * Moves a trailing 万 from the formatted value into the unit, so "1.2万" shows as "1.2万张" and
     * "35" as "35张". Only the last character is removed, so 万 is expected at the end.
     */
    private void setTicketCount(String ticket) {
        String unit = "张";
        if (ticket.contains("万")) {
            ticket = ticket.substring(0, ticket.length() - 1);
            unit = "万张";
        }
        ticketCountView.setText(ticket + unit);
    }

    private void refreshWalletEnabled() {
        walletEnabled = ChannelInfoManager.instance.isWalletEnabled();
    }

    /**
     * needRefreshImg controls whether the avatar image is reloaded; callers where the avatar
     * cannot have changed pass false to avoid a reload.
     */
    private void refreshUserView(boolean needRefreshImg) {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            arrowView.setVisibility(View.GONE);
            this.userId = userInfo.getUid();
            this.nicknameView.setText(userInfo.getNickName());

            descView.setText("个人主页");
            // The arrow comes from SkinCompatResources so it follows the current skin, and it
            // needs explicit 9dp bounds because setCompoundDrawables draws nothing without bounds.
            Drawable normal = SkinCompatResources.getDrawable(mContext, R.drawable.ic_arrow_right_small);
            int size = DpUtil.dp2px(9);
            normal.setBounds(0, 0, size, size);
            descView.setCompoundDrawables(null, null, normal, null);
            if (needRefreshImg) {
                ImgLoadUtil.loadWithPlaceholder(getContext(), userInfo.getImg(), avatarView, R.drawable.ic_default_avatar);
            }
            setTicketCount(StringUtils.formatWanShort(String.valueOf(userInfo.getIntegralAmount())));
            setCoinCount(StringUtils.formatWanShort(String.valueOf(userInfo.getBalance())));
            // UserInfo holds the balance as a decimal string, and amount stores it times 100, so
            // "12.5" becomes 1250.0. An empty string gives 0, and a non-numeric string makes
            // Double.parseDouble throw NumberFormatException.
            amount.setBalance(!TextUtils.isEmpty(userInfo.getBalance()) ? Double.parseDouble(userInfo.getBalance()) * 100 : 0);

        } else {
            arrowView.setVisibility(View.VISIBLE);
            // -1 marks the logged-out state for refreshUnreadMessages and for the user id passed
            // to WalletActivity.
            this.userId = -1L;
            setTicketCount("0.00");
            setCoinCount("0.00");
            amount.setBalance(0);
            levelView.setVisibility(View.GONE);
            this.nicknameView.setText(AppUtils.getString(R.string.mine_not_login_name));
            this.descView.setText(AppUtils.getString(R.string.mine_not_login_desc));
            this.descView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            this.avatarView.setImageResource(R.drawable.ic_default_avatar);
            followCountView.setText("0");
            fanCountView.setText("0");
            messageCountView.setText("0");
            messageDotView.setVisibility(View.GONE);

        }
        // Runs for both branches, so the wealth badge always reflects LoginManager's current cache
        // after a redraw.
        refreshWealthLevel();
    }

    /**
     * The badge is hidden when no wealth is cached, the level is 0 or the image URL is empty;
     * otherwise the image is loaded and the badge shown.
     */
    private void refreshWealthLevel() {
        UserWealth wealth = LoginManager.getUserWealth();
        if (wealth == null || wealth.getWealthLevel() == 0 || TextUtils.isEmpty(wealth.getWealthLevelImg())) {
            wealthLevelView.setVisibility(View.GONE);
            return;
        }
        ImgLoadUtil.loadDefault(getContext(), wealth.getWealthLevelImg(), wealthLevelView);
        wealthLevelView.setVisibility(View.VISIBLE);
    }

    /**
     * Same 万 handling as setTicketCount with the 个 unit, so "3.4万" shows as "3.4万个".
     */
    private void setCoinCount(String coin) {
        String unit = "个";
        if (coin.contains("万")) {
            coin = coin.substring(0, coin.length() - 1);
            unit = "万个";
        }
        coinCountView.setText(coin + unit);
    }

    @Override
    protected void initView() {
        // The view model must exist before the adapter below, which reads its application list,
        // and before bindEvent observes its level.
        memberViewModel = getViewModel(MemberVM.class);
        refreshWalletEnabled();
        this.settingView = findView(R.id.iv_setting);
        levelView = findView(R.id.level);
        this.refreshLayout = findView(R.id.v_srlt);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        // Created here and observed in bindEvent, so loadAmount only has an effect after this
        // line.
        amountLiveData = new MutableLiveData<LiveDataResult<Amount>>();
        coinLayout = findView(R.id.vQiuZuan);
        ticketLayout = findView(R.id.vQiuPiao);
        coinCountView = findView(R.id.tv_qbi);
        ticketCountView = findView(R.id.tv_qpiao);
        coinCountView.setText("0.0");
        ticketCountView.setText("0.0");
        scrollView = findView(R.id.scroll_account_fragment);
        refreshLayout.setRefreshHeader(new CommonRefreshHeader(getActivity()));
        this.wealthLevelView = findView(R.id.iv_user_wealth);
        this.avatarView = findView(R.id.ivUserHeader);
        this.arrowView = findView(R.id.img_arrow);
        this.nicknameView = findView(R.id.tvUsername);
        this.nicknameView.getPaint().setFakeBoldText(true);

        this.descView = (TextView) findView(R.id.tvDesc);
        this.messageDotView = findView(R.id.viewHasMes01);
        // The data-model section is shown only when the riskFlag preference is false, and the flag
        // defaults to true.
        findView(R.id.cos_model).setVisibility(SpUtil.getBooleanOrDefault("riskFlag", true) ? View.GONE : View.VISIBLE);
        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId379())) {
            findView(R.id.iv_setting).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.iv_setting).setVisibility(View.GONE);
        }
        RecyclerView recyclerView = findView(R.id.user_rv);
        // Four-column grid of application entries. The click handler dispatches on the item id,
        // and ids outside 0 to 12 do nothing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        BaseQuickAdapter<MemberApplicationBean, BaseViewHolder> adapter = new MineApplicationAdapter(memberViewModel.getApplications());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object itemData = adapter.getItem(position);
                if (itemData instanceof MemberApplicationBean) {
                    MemberApplicationBean data = (MemberApplicationBean) itemData;
                    switch (data.getId()) {
                        case 0:

                            if (!LoginManager.isLogin()) {
                                gotoLogin();
                                return;
                            }
                            RouteManager.navigate(getActivity(), "/USER/MyMemberActivity");
                            break;
                        case 1:
                            if (!LoginManager.isLogin()) {
                                gotoLogin();
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(getContext(), UserMyPublishActivity.class);
                            startActivity(intent);
                            break;
                        case 2:
                            if (LoginManager.isLogin()) {
                                (MineFragment.this.anchorApplyProvider).unbindLifecycle(getViewLifecycleOwner());
                            } else {
                                gotoLogin();
                            }
                            break;
                        case 3:
                            if (!LoginManager.isLogin()) {
                                // Entries 3 and 5 send logged-out users to the login/register
                                // route with request 3000 instead of gotoLogin. Once logged in,
                                // both open UserCollectionList with type 1 or 2 for the current
                                // uid.
                                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                                return;
                            }
                            ARouter.getInstance().build("/USER/UserCollectionList").withInt("type", 1).withLong("userId", LoginManager.getUid2()).navigation(getActivity());
                            break;
                        case 4:
                            if (!LoginManager.isLogin()) {
                                gotoLogin();
                                return;
                            }
                            Intent intentActiveCenter = new Intent();
                            intentActiveCenter.setClass(mContext, ActiveCenterListActivity.class);
                            startActivity(intentActiveCenter);
                            break;
                        case 5:
                            if (!LoginManager.isLogin()) {
                                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                                return;
                            }
                            ARouter.getInstance().build("/USER/UserCollectionList").withInt("type", 2).withLong("userId", LoginManager.getUid2()).navigation(getActivity());
                            break;
                        case 6:
                            if (!LoginManager.isLogin()) {
                                gotoLogin();
                                return;
                            }
                            ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(getActivity());
                            break;
                        case 7:
                            if (!LoginManager.isLogin()) {
                                gotoLogin();
                                return;
                            }
                            Intent intentWealth = new Intent();
                            intentWealth.setClass(getContext(), UserWealthActivity.class);
                            startActivity(intentWealth);
                            break;
                        case 8:
                            // Feedback (id 8) and online service (id 12) are the only entries that
                            // work without login.
                            UserFeedbackActivity.start(getActivity(), 1);
                            break;
                        case 9:
                            if (!LoginManager.isLogin()) {
                                gotoLogin();
                                return;
                            }
                            RouteManager.navigate(getActivity(), "/USER/MyAnchorActivity");
                            break;
                        case 10:
                            if (!LoginManager.isLogin()) {
                                gotoLogin();
                                return;
                            }
                            ARouter.getInstance().build("/LIVE/MyAnchorListActivity").withInt("showType", 1).navigation();
                            break;
                        case 11:
                            if (!LoginManager.isLogin()) {
                                gotoLogin();
                                return;
                            }
                            Intent intentMaterial = new Intent();
                            intentMaterial.setClass(mContext, UserMyMaterialActivity.class);
                            intentMaterial.putExtra("user_id", userId);
                            startActivity(intentMaterial);
                            break;
                        case 12:
                            openOnlineService();
                            break;

                    }
                }
            }
        });
        // The provider comes from ARouter and can be null; it is bound to the fragment's lifecycle
        // only when present.
        this.anchorApplyProvider = ((IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation());
        if (anchorApplyProvider != null) {
            anchorApplyProvider.bindLifecycle(this);
        }
        // Counter views are found last; bindEvent, loadUserCounts and refreshUserView all use
        // them.
        followCountView = findViewById(R.id.tv_follow_num);
        fanCountView = findViewById(R.id.tv_fan_num);
        fanTitleView = findViewById(R.id.tv_fan_tititle);
        titleLayout = findViewById(R.id.title);
        fanCountView.setText("0");
        messageCountView = findViewById(R.id.tv_message_num);
    }

    /**
     * Maps three request codes onto onPhotoResult types. Album pick 2001 needs result data and
     * carries the Uri and its resolved path as type 1, camera 2000 becomes type 2 only with
     * RESULT_OK, and crop 2002 becomes type 3. Exceptions are printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 2001) {
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String realPath = PhotoUtils.INSTANCE.getPathFromUri(getActivity(), uri);
                onPhotoResult(new PhotoCameraUserIconBean(1, uri, realPath));
            } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
                onPhotoResult(new PhotoCameraUserIconBean(2, null, ""));
            } else if (requestCode == 2002) {
                onPhotoResult(new PhotoCameraUserIconBean(3, null, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 crops the picked image and type 2 crops the camera file; both store the crop output
     * path in photoPath and use request 2002. Type 3 uploads that path's file if it exists. Other
     * types are ignored.
     */
    void onPhotoResult(PhotoCameraUserIconBean photoCameraUriBean) {
        int i = photoCameraUriBean.photo_or_camera;
        if (i == 1) {
            photoPath = PhotoUtils.INSTANCE.cropImage(this, getActivity(), photoCameraUriBean.pathStr, 2002);
        } else if (i != 2) {
            if (i == 3) {
                photoFile = new File(photoPath);
                if (photoFile.exists()) {
                    uploadAvatar(photoFile);
                }
            }
        } else {
            photoPath = PhotoUtils.INSTANCE.cropImage(this, getActivity(), photoFile.getAbsolutePath(), 2002);
        }
    }

    /**
     * The wallet flag and fan visibility are refreshed on every resume. Because enableLazyData
     * returns true here, the header redraw with avatar reload waits until the base class reports
     * lazy loading finished.
     */
    @Override
    public void onResume() {
        super.onResume();
        ensureWindow((int) this.scrollOffset);
        refreshWalletEnabled();
        updateFansVisibility();
        try {
            if (enableLazyData()) {
                if (isLazyLoadFinish()) {
                    this.refreshUserView(true);
                }
            } else {
                this.refreshUserView(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoLogin() {
        startActivity(new Intent(getContext(), UserLoginActivity.class));
    }

    /**
     * Reached from AvatarCheckCallback when the check returns "true". Index 0 goes through
     * launchCamera. Index 1 asks for storage permission or opens the album with request 2001.
     * Either path ends back in onActivityResult.
     */
    final void showAvatarPicker() {
        List<String> typeList = new ArrayList<>();
        typeList.add(getString(R.string.take_photo));
        typeList.add(getString(R.string.choose_from_album));
        pickerDialog = new RecyclerViewDialog(mContext, typeList);
        pickerDialog.setOnItemClickListener(new com.bm.live2.common.widget.DialogInterface<String>() {
            @Override
            public void onItemSelected(String str, int index) {
                pickerDialog.dismiss();
                if (index == 0) {
                    launchCamera();
                } else if (index == 1) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                    } else {
                        PhotoUtils.INSTANCE.openAlbum(MineFragment.this, 2001);
                    }
                }
            }
        });
        pickerDialog.show();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private void ensureWindow(int overTop) {
        ((Activity) mContext).getWindow();
    }

    /**
     * Requires a network connection, then shows a loading dialog and uploads the file with type
     * "1". Both callbacks do nothing if the activity is gone or finishing. On success it hides the
     * dialog and passes the returned image URL to updateAvatar; on failure it hides the dialog and
     * toasts the message.
     */
    private void uploadAvatar(File photoFile) {
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.show(R.string.network_unavailable);
            return;
        }
        showDialogLoading("上传中…");
        if (!LoginManager.isLogin()) {
            return;
        }
        userHttpApi.uploadFile(photoFile, "1", new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                hideDialogLoading();
                updateAvatar(result.getImgUrl());
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }

    /**
     * Saves the URL as headImg. On success it shows the new avatar, writes the URL into the cached
     * UserInfo, toasts, and posts KEY_UpdateUserInfo and KEY_UserUpdateAvatar. This fragment also
     * observes KEY_UpdateUserInfo, which runs refreshUserView(true) and reloads the avatar from
     * the updated cache.
     */
    void updateAvatar(String url) {
        HashMap<String, String> map = new HashMap();
        map.put("headImg", url);
        this.userHttpApi.updateUserData(map, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showToastMsgShort(msg);
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                ImgLoadUtil.loadWithPlaceholder(mContext, url, avatarView, R.drawable.ic_default_avatar);

                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo != null) {
                    userInfo.setImg(url);
                    LoginManager.setUserInfo(userInfo);
                }

                showToastMsgShort(getString(R.string.avatar_update_success));
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", url, ""));
                LiveEventBus.get("KEY_UserUpdateAvatar").post(url);
            }
        });

    }
}
