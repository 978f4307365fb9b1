/*
 * Applies one language setting to football, basketball, baseball and tennis in a single call. For
 * each sport it updates the in-memory setting object, saves the value under that sport's SpUtil
 * key, and then posts a MatchSettingEvent on that sport's LiveEventBus channel. The value is
 * stored before the event is posted, so a subscriber that reads either the constant or the saved
 * preference sees the new value.
 */
package com.bm.live2.score.common.utils;

import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class MatchHelper {
    /**
     * Each event carries the storage key it changed and a per-sport number (1, 2, 3, 5) that
     * subscribers receive unchanged.
     */
    public static void setLanguageForAllSports(int language){
        Constants.ScoreSetConstant.INSTANCE.setCountR(language);
        SpUtil.putInt("f_language", language);
        LiveEventBus
                .get("key_setting_event_football")
                .post(new MatchSettingEvent("f_language", 1));

        Constants.ScoreBasketballSet.INSTANCE.setMode(language);
        SpUtil.putInt("b_language_basket", language);
        LiveEventBus
                .get("key_setting_event_basketball")
                .post(new MatchSettingEvent("b_language_basket", 2));

        Constants.ScoreBaseballSet.INSTANCE.setMode(language);
        SpUtil.putInt("base_t_language_Base", language);
        LiveEventBus
                .get("key_setting_event_baseball")
                .post(new MatchSettingEvent("base_t_language_Base", 3));

        Constants.ScoreTennisballSet.INSTANCE.setMode(language);
        SpUtil.putInt("t_language_tenis", language);
        LiveEventBus
                .get("key_setting_event_tennisball")
                .post(new MatchSettingEvent("t_language_tenis", 5));
    }
}
