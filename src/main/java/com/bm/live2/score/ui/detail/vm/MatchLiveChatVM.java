/*
 * Backs the match live chat screen: each public load or send method starts one HTTP or IM request
 * and writes the outcome into a public MutableLiveData or LiveDataWrap that the screen observes.
 * Requests are scoped to this view model through ScopeCallback or RxLife. Results are posted with
 * MutableLiveData.setValue, which must run on the main thread. Gift sends and user info refreshes
 * also update the UserInfo stored in LoginManager. Package-private callback classes in this
 * package write into these fields and flags through their vm field.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.GiftPointMatch;
import com.bm.live2.baselib.data.live.HornBean;
import com.bm.live2.baselib.data.live.NoticeBean;
import com.bm.live2.baselib.data.live.UserVipInfo;
import com.bm.live2.baselib.data.live.data.entity.VipConfig;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.baselib.entity.GiftType;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.im.ImHttpApi;
import com.bm.live2.common.im.ImMessageHelper;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.config.api.CommonApi;
import com.bm.live2.information.data.ChatRoomIdentity;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.RxHttp;

/**
 * 文件描述: 聊天相关
 */
public class MatchLiveChatVM extends BaseViewModel {
    LiveHttpApi liveHttpApi = new LiveHttpApi();
    ImHttpApi imHttpApi = new ImHttpApi();
    private CommonApi commonApi = new CommonApi();

    /**
     * Backpack items from loadPackList. propListData below is filled separately, by the barrage
     * response.
     */
    public MutableLiveData<List<LivePackData>> packListData = new MutableLiveData<>();
    public MutableLiveData<List<Gift>> giftListData = new MutableLiveData<>();
    /**
     * Gift send outcome, either data or error, tagged with the gift type that was sent.
     */
    public MutableLiveData<LiveDataResult<GiftPointMatch>> giftPointResult = new MutableLiveData<>();
    public MutableLiveData<UserInfo> userInfoData = new MutableLiveData<>();
    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    public MutableLiveData<ChatUserInfo> chatUserData = new MutableLiveData<>();
    public MutableLiveData<UserVipInfo> vipInfoData = new MutableLiveData<>();
    public MutableLiveData<ChatTxtColor> chatTextColorData = new MutableLiveData<>();
    public MutableLiveData<List<LivePackData>> propListData = new MutableLiveData<>();
    public MutableLiveData<List<HornBean>> hornListData = new MutableLiveData<>();
    /**
     * Room identity code from getUserIdentity: 0 none, 1 room manager, 2 admin, 3 anchor.
     */
    public MutableLiveData<Integer> identityData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<ChatMsgBody>> chatMsgResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<NoticeBean>> noticeResult = new MutableLiveData<>();
    public LiveDataWrap<CommonBannerInfo> bannerData = new LiveDataWrap<>();

    /**
     * The colour, barrage and horn callbacks set these loaded flags true on success and false on
     * failure. This class only initializes them.
     */
    public boolean chatColorLoaded = false;
    public boolean barrageLoaded = false;
    public boolean hornLoaded = false;
    /**
     * Created in the constructor with the same Application.
     */
    public IndexVM indexVM = null;
    private final ImMessageHelper imMessageHelper;

    public MatchLiveChatVM(@NonNull Application application) {
        super(application);
        indexVM = new IndexVM(application);
        imMessageHelper = new ImMessageHelper();
    }

    /**
     * Replaces every {key} occurrence with the value's text. For example, key userId with value 42
     * turns {userId} into 42.
     */
    private String replacePlaceholder(String template, String key, Long value) {
        return template.replace("{" + key + "}", String.valueOf(value));
    }

    /**
     * 获取当前用户id
     */
    private Long getUserId() {
        Long uid = LoginManager.getUid2();
        // A uid of 0 is reported as null.
        if (uid == 0) {
            return null;
        }
        return uid;
    }

    private void postResult(LiveDataResult result) {
        chatMsgResult.setValue(result);
    }

    private void refreshUserInfo(UserInfo info) throws Exception {
        // A null response, or no stored user, leaves both LoginManager and userInfoData untouched.
        if (info != null) {
            UserInfo old = LoginManager.getUserInfo();
            if (old != null) {
                old.setIntegralAmount(info.getIntegralAmount());
                String balance = info.getBalance();
                // The balance is scaled by 100 and stored as a double string. If parseDouble reads
                // "12.5" as 12.5, the stored balance becomes "1250.0".
                old.setBalance("" + StringParser.parseDouble(balance) * 100.0);
                LoginManager.setUserInfo(old);
                this.userInfoData.setValue(old);
            }
        }
    }

    public void checkMsg(ChatMsgBody body, String roomId, String matchId, String userId, String leagueId) {
        // A null body returns without sending or posting anything.
        if (body == null) {
            return;
        }
        MatchLiveChatVM vm = this;
        // Sends with a fixed value 1 and this view model as scope. The helper's result is posted
        // to chatMsgResult.
        imMessageHelper.sendChatMessage(body, 1, roomId, userId, leagueId, this, result -> vm.postResult(result));
    }

    /**
     * 返回第一个 articleType 为 3 且 userStatus 为 1 的道具
     */
    public LivePackData getMoute(List<LivePackData> list) {
        // Linear scan that skips null entries. A null list, an empty list or no match all yield
        // null, so callers must check the result.
        if (list != null && !list.isEmpty()) {
            for (LivePackData p : list) {
                if (p != null && 3 == p.getArticleType() && p.getUserStatus() == 1) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * 获取当前用户的身份信息
     */
    public void getUserIdentity(String roomId, String userId) {
        liveHttpApi.getChatRoomIdentity(roomId, userId, new ScopeCallback<ChatRoomIdentity>(this) {
            @Override
            public void onSuccess(ChatRoomIdentity chatRoomInfo) {
                // Starts at 0, so a null response posts 0.
                int identity = 0;
                if (chatRoomInfo != null) {
                    // Only the exact string "true" counts. The checks run admin, then anchor, then
                    // room manager, so a user flagged as both admin and anchor gets 2.
                    if ("true".equals(chatRoomInfo.getIsAdmin())) {
                        identity = 2;
                    } else if ("true".equals(chatRoomInfo.getIsAnchor())) {
                        identity = 3;
                    } else if ("true".equals(chatRoomInfo.getIsRoomManager())) {
                        identity = 1;
                    }
                }
                MatchLiveChatVM.this.identityData.setValue(identity);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure also posts 0, so identityData gets a value for every finished request.
                MatchLiveChatVM.this.identityData.setValue(0);
            }
        });
    }


    /**
     * 获取用户贵族信息
     */
    public void getUserVipInfo() {
        MatchLiveChatVM vm = this;
        liveHttpApi.getVipConfig(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig vipConfig) {
                // A null config posts nothing, but a config without nobility posts null and clears
                // any earlier value.
                if (vipConfig != null) {
                    UserVipInfo vipInfo = vipConfig.getNobility();
                    if (vipInfo != null) {
                        vm.vipInfoData.setValue(vipInfo);
                    } else {
                        vm.vipInfoData.setValue(null);
                    }
                }
            }

            // Failures leave vipInfoData unchanged.
            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 获取礼物列表
     */
    public void loadGifts() {
        List<Gift> local = liveHttpApi.getCachedGifts();
        // Cached gifts are posted first when non-empty. A later non-null network response
        // overwrites them, so observers may receive two values.
        if (local != null && local.size() > 0) {
            giftListData.setValue(local);
        }

        MatchLiveChatVM vm = this;
        liveHttpApi.getGiftsForSportScope(new ScopeCallback<List<Gift>>(this) {
            @Override
            public void onSuccess(List<Gift> list) {
                // A null response keeps the cached list, but an empty list is posted.
                if (list != null) {
                    vm.giftListData.setValue(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 获取用户背包
     */
    public void loadPackList() {

        MatchLiveChatVM vm = this;
        // Builds the URL from the live base URL plus the package list path, sends no parameters
        // and parses each element as LivePackData.
        liveHttpApi.getRequestList(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.packageListUrl, null, LivePackData.class, new ScopeCallback<List<LivePackData>>(this) {

            @Override
            public void onSuccess(List<LivePackData> list) {
                // Null results and failures leave packListData unchanged.
                if (list != null) {
                    vm.packListData.setValue(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }


    /**
     * 获取用户钱包信息
     */
    public void loadUserWealth() {

        // Only updates the wealth stored in LoginManager. Nothing is posted to the screen, and
        // failures are ignored.
        liveHttpApi.getUserWealthInfo(new ScopeCallback<UserWealth>(this) {
            @Override
            public void onSuccess(UserWealth userWealth) {
                if (userWealth != null) {
                    LoginManager.setUserWealth(userWealth);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * The chat screen passes (continuity status, room id, room id, gift id, count, gift type), so
     * the arguments reach sendMatchGift in its order: chat id, continuity status, count, gift id,
     * match id.
     */
    public void sendGift(int num, String giftId, String anchorId, String merchantId, String sportId, int giftType) {
        MatchLiveChatVM vm = this;
        // Passes anchorId, num as text, sportId, merchantId and giftId, in that order. giftType is
        // not sent; it is used only to pick which local field to update and to tag the result.
        this.liveHttpApi.sendMatchGift(anchorId, num + "", sportId, merchantId, giftId, new ScopeCallback<GiftPointMatch>(this) {
            @Override
            public void onSuccess(GiftPointMatch giftPointMatch) {
                if (giftPointMatch != null) {
                    // A missing or unreadable amount becomes -1, which skips the local balance
                    // update below.
                    long left = StringParser.parseLongOrDefault(giftPointMatch.getLeftAmount(), -1L);


                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        // Example: leftAmount "350" with type_qiupiao sets the integral amount to
                        // 350, and with type_qiuzuan sets the balance to "350". Any other type
                        // changes neither field but still saves the user.
                        if (left >= 0) {
                            if (giftType == GiftType.type_qiupiao) {
                                // The int cast keeps only the low 32 bits, so amounts above
                                // Integer.MAX_VALUE wrap.
                                userInfo.setIntegralAmount((int) left);
                            } else if (giftType == GiftType.type_qiuzuan) {
                                userInfo.setBalance(left + "");
                            }
                            LoginManager.setUserInfo(userInfo);
                        }
                    }
                    LiveDataResult<GiftPointMatch> result = new LiveDataResult<>();
                    result.setData(giftPointMatch);
                    result.setTag(giftType);
                    vm.giftPointResult.setValue(result);
                } else {
                    // A null response is reported as failure code -1 with an empty message, which
                    // onFailed replaces with its default text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<GiftPointMatch> result = new LiveDataResult<>();
                // A null or empty message is replaced with a fixed network error text, so
                // observers always get displayable text.
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试！" : msg);
                result.setTag(giftType);
                vm.giftPointResult.setValue(result);
            }
        });
    }

    public void loadUserInfo() {
        // Runs only when a user is stored; otherwise no request is made.
        if (LoginManager.getUserInfo() != null) {

            MatchLiveChatVM vm = this;
            // Fetches the user by id with a GET, bound to this view model through RxLife on the
            // main thread. Success goes to refreshUserInfo and errors go to
            // MatchLiveChatErrorHandler.
            liveHttpApi.getApi(
                    RxHttp.get(
                            replacePlaceholder(LiveHttpApi.userInfoUrl, "userId", getUserId())
                    )
            ).asResponse(UserInfo.class).as(RxLife.asOnMain(this)).subscribe(info -> vm.refreshUserInfo(info), new MatchLiveChatErrorHandler());
        }
    }

    /**
     * Has an empty body, so errors routed here through MatchLiveChatErrorHandler change no state.
     */
    public static void handleError(ErrorInfo errorInfo) {
    }

}
