/*
 * Builds the data for a VIP tier screen from the server's VIP config and publishes it through two
 * LiveData fields. loadVipList fetches the config, sorts the tier list by rank, fills each VipData
 * with display text and a drawable, then posts the list to vipListResult and the user's state to
 * vipInfoResult. loadVipInfo refreshes only the user state. refreshVipInfo merges the anchor
 * fields from vipHomeParam with the balance and nobility fields from the config into the one
 * userVipInfo object. The anchor fields come from whatever vipHomeParam holds at refresh time, so
 * it must be set before a load to carry real values.
 */
package com.bm.live2.common.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.live.UserVipInfo;
import com.bm.live2.baselib.data.live.data.entity.VipConfig;
import com.bm.live2.baselib.data.live.data.entity.VipData;
import com.bm.live2.baselib.data.live.data.entity.VipHomeParam;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VipHomeVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    private VipHomeParam vipHomeParam = new VipHomeParam();
    /**
     * Reused across refreshes: each refresh overwrites fields on this same object and republishes
     * it.
     */
    private UserVipInfo userVipInfo = new UserVipInfo();

    /**
     * Gets a data result on every refreshVipInfo call; request failures are never posted here.
     */
    public MutableLiveData<LiveDataResult<UserVipInfo>> vipInfoResult = new MutableLiveData<>();
    /**
     * Gets either the filled, sorted tier list or a code and message from loadVipList.
     */
    public MutableLiveData<LiveDataResult<List<VipData>>> vipListResult = new MutableLiveData<>();

    // Highest rank first
    private Comparator sortByRank = new Comparator<VipData>() {
        @Override
        public int compare(VipData o1, VipData o2) {
            int sort1;
            String sort1Str = o1.getSorted();
            sort1 = StringParser.parseInt(sort1Str);

            int sort2;
            String sort2Str = o2.getSorted();
            sort2 = StringParser.parseInt(sort2Str);

            // Orders tiers by their parsed sorted values, highest first: "5" against "3" gives 2,
            // so the result is -1 and the "5" tier comes first. Equal values return 0, and
            // Collections.sort is stable, so tiers of equal rank keep their server order.
            int sort = sort1 - sort2;
            if(sort > 0){
                return -1;
            }else if(sort < 0){
                return 1;
            }
            return 0;
        }
    };

    public VipHomeVM(@NonNull Application application) {
        super(application);
    }

    public void setVipHomeParam(VipHomeParam vipHomeParam) {
        this.vipHomeParam = vipHomeParam;
    }

    public VipHomeParam getVipHomeParam() {
        return vipHomeParam;
    }

    public UserVipInfo getUserVipInfo() {
        return userVipInfo;
    }

    /**
     * Tier list load: user info is refreshed whenever the config itself is non-null, even when its
     * list is empty and an error has already gone to vipListResult.
     */
    public void loadVipList() {
        httpApi.getVipConfig(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig vipConfig) {
                if (vipConfig != null) {
                    List<VipData> list = vipConfig.getList();
                    if (list != null && !list.isEmpty()) {
                        Collections.sort(list,sortByRank);
                        // Each apply step reads name, sorted, discount or validCount and writes a
                        // display field. applyDiscount overwrites the raw discount it reads, so
                        // each VipData must pass through this loop only once.
                        for (VipData vipData : list) {
                            applyPicResId(vipData);
                            applyMount(vipData);
                            applyDiscount(vipData);
                            applyNoble(vipData);
                            applyTalk(vipData);
                            applySeat(vipData);
                            applyBroadcast(vipData);
                            applyHorn(vipData);
                        }
                        LiveDataResult<List<VipData>> result = new LiveDataResult<>();
                        result.setData(list);
                        vipListResult.setValue(result);
                    } else {
                        // A missing or empty list is reported as error -1 rather than as an empty
                        // data result; control then still reaches refreshVipInfo below.
                        onFailed(-1, "暂无数据");
                    }
                    refreshVipInfo(vipConfig);
                } else {
                    // A null config gets the same -1 error but, unlike the empty-list case, no
                    // user info refresh.
                    onFailed(-1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<VipData>> result = new LiveDataResult<>();
                result.setError(code, message);
                vipListResult.setValue(result);
            }
        });
    }

    /**
     * A null config still posts the anchor fields, plus any balances and nobility left from
     * earlier calls.
     */
    public void refreshVipInfo(VipConfig vipConfig) {
        if (userVipInfo == null) {
            userVipInfo = new UserVipInfo();
        }
        userVipInfo.setAnchorName(vipHomeParam.getAnchorName());
        userVipInfo.setAnchorId(vipHomeParam.getAnchorId());
        userVipInfo.setChatId(vipHomeParam.getChatId());

        if (vipConfig != null) {
            userVipInfo.setBalance(vipConfig.getBalance());
            userVipInfo.setUnTopUpBalance(vipConfig.getUnTopUpBalance());
            userVipInfo.setTopUpBalance(vipConfig.getTopUpBalance());
            UserVipInfo vipInfo = vipConfig.getNobility();
            // A present nobility marks the user as vip and copies its display fields; when it is
            // absent, earlier nobility values are left as they were.
            if (vipInfo != null) {
                userVipInfo.setVip(true);
                userVipInfo.setBadgeUrl(vipInfo.getBadgeUrl());
                userVipInfo.setExpireDate(vipInfo.getExpireDate());
                userVipInfo.setName(vipInfo.getName());
                userVipInfo.setSorted(vipInfo.getSorted());
            }
        }
        // A new LiveDataResult wraps the same userVipInfo each time, so observers always receive
        // that one shared instance.
        LiveDataResult<UserVipInfo> vipInfoResult = new LiveDataResult<>();
        vipInfoResult.setData(userVipInfo);
        this.vipInfoResult.setValue(vipInfoResult);
    }

    /**
     * Refreshes only the user info. A null config or a failed request leaves vipInfoResult
     * untouched, because onFailed does nothing.
     */
    public void loadVipInfo() {
        httpApi.getVipConfig(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig vipConfig) {
                if (vipConfig != null) {
                    refreshVipInfo(vipConfig);
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * Names other than the five listed keep whatever picResId they already had.
     */
    private void applyPicResId(VipData vipData) {
        String name = vipData.getName();
        if ("皇帝".equals(name)) {
            vipData.setPicResId(R.drawable.h_nh);
        } else if ("公爵".equals(name)) {
            vipData.setPicResId(R.drawable.h_ns);
        } else if ("侯爵".equals(name)) {
            vipData.setPicResId(R.drawable.h_nl);
        } else if ("子爵".equals(name)) {
            vipData.setPicResId(R.drawable.n_0r);
        } else if ("骑士".equals(name)) {
            vipData.setPicResId(R.drawable.h_nd);
        }
    }

    /**
     * As with the picture, names outside the five listed keep their existing mount text.
     */
    private void applyMount(VipData vipData) {
        String name = vipData.getName();
        if ("皇帝".equals(name)) {
            vipData.setMount("豪气元龙，君临天下\n高级入场特效");
        } else if ("公爵".equals(name)) {
            vipData.setMount("麒麟异兽，踏云而来\n高级入场特效");
        } else if ("侯爵".equals(name)) {
            vipData.setMount("烈焰白虎，神威如狱\n公屏入场通知");
        } else if ("子爵".equals(name)) {
            vipData.setMount("獠牙飞豹，震嚎八方\n公屏入场通知");
        } else if ("骑士".equals(name)) {
            vipData.setMount("炙热火马，赫赫威名\n公屏入场通知");
        }
    }

    /**
     * Turns a fractional discount into display text. "0.88" parses to 0.88, times 10 gives about
     * 8.8, and setScale(1, 4) rounds half up to one decimal, so the text ends with 8.8 and 折. A
     * parsed value of zero or less yields an empty string, which still replaces the raw value.
     */
    private void applyDiscount(VipData vipData) {
        String discountValue = vipData.getDiscount();
        float discount = StringParser.parseFloat(discountValue);
        StringBuilder stringBuilder = new StringBuilder();
        if(discount > 0){
            BigDecimal bigDecimal = new BigDecimal(10 * discount);
            float msg = bigDecimal.setScale(1, 4).floatValue();
            stringBuilder.append("惊喜礼遇\n续费");
            stringBuilder.append(msg);
            stringBuilder.append("折");
        }
        vipData.setDiscount(stringBuilder.toString());
    }

    /**
     * The text depends only on the tier name.
     */
    private void applyNoble(VipData vipData) {
        StringBuilder noble = new StringBuilder();
        noble.append("专属身份\n");
        noble.append(vipData.getName());
        noble.append("勋章");
        vipData.setNoble(noble.toString());
    }

    private void applyTalk(VipData vipData) {
        // The rank parsed from sorted serves as both the bubble level and the top of the unlocked
        // range.
        int j = StringParser.parseInt(vipData.getSorted());
        String talkValue = vipData.getValidCount();
        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append("尊享");
        textBuilder.append(j);
        textBuilder.append("级气泡");
        textBuilder.append(talkValue);
        textBuilder.append("个");
        textBuilder.append("\n解锁");
        // With sorted "3" and validCount "10" this gives 尊享3级气泡10个, then 解锁1～3级粉丝弹幕. A rank of 1
        // or below gets the fixed single-level text instead of a range.
        if (j > 1) {
            textBuilder.append("1～");
            textBuilder.append(j);
            textBuilder.append("级粉丝弹幕");
        } else {
            textBuilder.append("1级粉丝弹幕");
        }
        vipData.setTalk(textBuilder.toString());
    }

    /**
     * Every tier gets the same fixed text.
     */
    private void applySeat(VipData vipData) {
        StringBuilder noble = new StringBuilder();
        noble.append("上座直播间贵宾席\n");
        noble.append("彰显高贵");
        vipData.setSeat(noble.toString());
    }

    private void applyBroadcast(VipData vipData) {
        String name = vipData.getName();
        // Only 皇帝 gets the platform-wide text; every other name, null included, gets the room
        // text.
        if ("皇帝".equals(name)) {
            vipData.setBroadCast("开通续费时\n全平台广播");
        } else {
            vipData.setBroadCast("开通续费时\n房间广播");
        }
    }


    private void applyHorn(VipData vipData) {
        String name = vipData.getName();
        // The flag is set either way, so it is true only for 皇帝 and never left over from a
        // previous value.
        if ("皇帝".equals(name)) {
            vipData.setHorn(true);
        } else {
            vipData.setHorn(false);
        }
    }
}
