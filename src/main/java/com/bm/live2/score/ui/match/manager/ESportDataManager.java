/*
 * Relays e-sports score pushes from the "esportScore" LiveEventBus channel. Each JSON message is
 * parsed into ESportPush and shown by ESportPushManager, then reposted on "MATCH_PUSH_SCORE". This
 * happens only when the user's tab preferences select it and the push's sport matches the e-sports
 * tab currently shown. The singleton is built lazily by its holder class, and register and
 * unregister must be paired by callers.
 */
package com.bm.live2.score.ui.match.manager;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.im.entity.ESportPush;
import com.bm.live2.common.im.entity.ESportPushEvent;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.match.manager.ESportPushManager;
import com.bm.live2.score.utils.EsportsTabUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class ESportDataManager {
    private static void handleMatchPush(String msg) {
        Log.e("ESportDataManager", "matchObserver: " + msg);
        // Both preferences are read on every message: score tab selection 1 and site selection 0
        // are required, and the defaults of 0 and -1 keep the relay off.
        if (SpUtil.getIntOrDefault("KEY_MAIN_SCORE_TBA_SELECTED", 0) == 1 && SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1) == 0) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            try {
                // Parsing runs inside the try block, so malformed JSON or a null parse result only
                // prints a stack trace.
                ESportPush esportPush = JsonUtil.fromJson(msg, ESportPush.class);
                if (TextUtils.isEmpty(esportPush.getMatchId())) return;
                List<ESportPushEvent> events = esportPush.getEvents();
                if (events == null || events.isEmpty()) return;
                ScoreLeagueTabBean bean = EsportsTabUtil.instance.getESportsLiveData().getValue();
                if (null == bean) return;
                // The numeric sport id is compared as text with the tab's id. Example: sport id 5
                // matches only the tab id "5".
                if (!TextUtils.equals(String.valueOf(esportPush.getSportId()), bean.getSportId())) return;
                //推送入口
                ESportPushManager.getInstance().showPush(esportPush);
                // The push is shown first and then reposted.
                LiveEventBus.get("MATCH_PUSH_SCORE", ESportPush.class).post(esportPush);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Kept in a field so that unregister removes the exact observer instance that register added.
     */
    private final Observer<String> matchObserver = message -> handleMatchPush(message);
    public static ESportDataManager getInstance() {
        return Holder.instance;
    }

    public void register() {
        LiveEventBus.get("esportScore", String.class).observeForever(matchObserver);
    }

    public void unregister() {
        LiveEventBus.get("esportScore", String.class).removeObserver(matchObserver);
    }

    private ESportDataManager() {
    }

    /**
     * The JVM initialises Holder on the first getInstance call, which gives lazy, thread-safe
     * creation without explicit locking.
     */
    private static final class Holder {
        private static final ESportDataManager instance = new ESportDataManager();
    }
}
