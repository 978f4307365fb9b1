/*
 * A singleton that tracks the current home-page position as three codes (sport, tournament,
 * sub-page) and caches the sub-page and value last chosen for each combination. update sets one
 * level at a time by page type 1 to 4. Tournament and sub-page changes run later on the main
 * thread through a Handler, while sport and value changes apply at once. When the sport+tournament
 * key changes and the user is logged in, a message on the same Handler reports a HOME_TAG behavior
 * with ids split from tournamentCode. getCachedValue reads the cache for type 3 or 4.
 */
package com.bm.live2.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bm.live2.baselib.entity.BaseBehavior;
import com.bm.live2.baselib.entity.BehaviorEntity;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.manager.BehaviorReportManger;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class TagIndexManager {

    private String sportCode;//page-type
    private String tournamentCode;//tab页面tab
    private String subCode;//sub-page &sub-page-walk 类型
    private String currentKey;
    /**
     * The sport+tournament key last sent for reporting. A repeat of the same key is not reported
     * again.
     */
    private String lastReportedKey;
    private String lastValue;
    /**
     * Keys are the codes joined with no separator. sport+tournament maps to a sub code, and
     * sport+tournament+sub maps to the last value.
     */
    private LinkedHashMap<String, String> cache = new LinkedHashMap<>();

    private TagIndexManager() {

    }

    public static TagIndexManager getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation
     * makes that creation thread-safe.
     */
    private static class Holder {
        private static TagIndexManager instance = new TagIndexManager();
    }

    /**
     * Returns "" for any type other than 3 or 4, or when no entry exists. The key is built from
     * the codes as they are at call time.
     */
    public synchronized String getCachedValue(int type) {
        String data = "";
        switch (type) {
            case 4:
                if (cache.containsKey(sportCode + tournamentCode + subCode)) {
                    data = cache.get(sportCode + tournamentCode + subCode);
                }
                break;
            case 3:
                if (cache.containsKey(sportCode + tournamentCode )) {
                    data = cache.get(sportCode + tournamentCode);
                }
                break;
        }
        return data;
    }

    /**
     * This method is not synchronized, unlike update. It also drops pending posted runnables and
     * report messages. lastReportedKey is kept, so the same sport+tournament chosen after a reset
     * is not reported again.
     */
    public void reset() {
        sportCode = "";
        tournamentCode = "";
        subCode = "";
        lastValue = "";
        cache.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** Forgets the current page and its cache (the same as reset), e.g. when the main screen closes. */
    public void clear() {
        reset();
    }


    /**
     * Page types: 1 sets the sport, 2 the tournament (may trigger a report), 3 the sub-page (saved
     * or restored), and 4 stores a value for the current full key.
     */
    public synchronized void update(int pageType, String value, boolean fromCache) {
        switch (pageType) {
            case 1:
                this.sportCode = value;
                break;
            case 2:
                this.tournamentCode = value;
                // The runnable reads sportCode and tournamentCode when it runs, not when it was
                // posted, so it uses whatever codes are current by then.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        currentKey = sportCode + tournamentCode;
                        //比较将要投递的数据，与上次投递的数据是否一样，不一样允许投递
                        if (!currentKey.equals(lastReportedKey) || TextUtils.isEmpty(lastReportedKey)) {
                            lastReportedKey = currentKey;
                            // Dropping any queued report before sending a new one collapses quick
                            // tab changes into one report for the latest key.
                            handler.removeMessages(1);
                            //仅登录时投递上报消息
                            if (LoginManager.isLogin()) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                });
                break;
            case 3:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With fromCache set, the sub-page saved for this sport+tournament is
                        // restored, or value is used when none is saved. Otherwise value is taken
                        // and saved.
                        if (!fromCache) {
                            subCode = value;
                            cache.put(sportCode + tournamentCode, subCode);
                        } else {
                            //从cache读取，
                            if (cache.containsKey(sportCode + tournamentCode)) {
                                subCode = cache.get(sportCode + tournamentCode);
                            }else{
                                subCode = value;
                            }
                        }
                    }
                });
                break;
            case 4:
                // This applies at once rather than being posted, so a type-3 update still waiting
                // in the queue is not yet part of the key.
                lastValue = value;
                this.cache.put(sportCode + tournamentCode + subCode, value);
                break;
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //去掉"1-"、"2-"后为空则不上报
                String tmpKey = tournamentCode.replaceAll("1-", "").replaceAll("2-", "");
                if (TextUtils.isEmpty(tmpKey) || tmpKey.equalsIgnoreCase("null")) {
                    return;
                }
                //上送行为日志
                HashMap<String, Object> param = new HashMap<>();
                if (!TextUtils.isEmpty(tournamentCode) && tournamentCode.contains("-")) {
                    // For example, "1-234" gives sportsId "1" and tournamentIds "234". A second
                    // part containing "$" is left out, and without a "-" the param map stays
                    // empty.
                    String[] split = tournamentCode.split("-");
                    if (!TextUtils.isEmpty(split[0])) {
                        param.put("sportsId", split[0]);
                    }
                    if (split.length > 1 && !TextUtils.isEmpty(split[1]) && !split[1].contains("$")) {
                        param.put("tournamentIds", split[1]);
                    }
                }
                BehaviorEntity behaviorEntity = new BehaviorEntity();
                // Appending "" turns the uid into a String.
                behaviorEntity.setUserId(LoginManager.getUid2() + "");
                behaviorEntity.setParam(param);
                behaviorEntity.setBehaviorType(BaseBehavior.BehaviorType.HOME_TAG.getType());
                BehaviorReportManger.getInstance().report(behaviorEntity);
            }
        }
    };
}
