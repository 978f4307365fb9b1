/*
 * Filters messages by a configured sport type, turns matching JSON into bean objects and posts
 * them on LiveEventBus under each config's send key. Object routes fill PushBean results with the
 * envelope fields AbsParser recorded. String routes post the raw message text unchanged. Call
 * setSportType first: with the default sportType 0, only messages that carry sport id 0 pass.
 */
package com.bm.live2.common.im.parser;

import android.text.TextUtils;
import android.util.Log;

import com.bm.live2.baselib.utils.JsonUtils;
import com.bm.live2.common.im.entity.PushBean;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class BallParser extends AbsParser {
    private int sportType;

    /**
     * Sport type 6 also accepts sport ids 101 to 104; any other type needs an exact match. For
     * example, sportType 6 with sportId 103 passes, but sportType 2 with sportId 103 does not.
     */
    private boolean isSportTypeMatched() {
        return (getSportType() == 6 && (getSportId() == 101 || getSportId() == 102 || getSportId() == 103 || getSportId() == 104)) || getSportId() == getSportType();
    }

    @Override
    public void parseObject(String key, JSONObject jsonObject) {
        // Stricter than isSportTypeMatched: object routes need sportId equal to sportType. So with
        // sportType 6, a message with sportId 101 reaches only string routes.
        if (!(TextUtils.isEmpty(key) || jsonObject == null || getSportId() != getSportType() || jsonObject.length() <= 0)) {
            ParserConfig parserConfig = getConfig(key);
            Class beanClass = parserConfig.getBeanClass();
            try {
                DateFormat simpleDateFormat = new SimpleDateFormat(BaseCommonConstant.k);
                // A config matchId of 0 or below accepts every match. A positive one accepts only
                // messages whose matchId equals it; for example, a config with 88 skips a message
                // for match 90.
                if (beanClass != null && (parserConfig.getMatchId() <= 0 || parserConfig.getMatchId() == getMatchId())) {
                    Object result = JsonUtils.fromJson(jsonObject.toString(), beanClass);
                    // Only PushBean results get the envelope fields; other bean types are posted
                    // just as they were deserialized.
                    if (result instanceof PushBean) {
                        PushBean pushBean = (PushBean) result;
                        pushBean.setMatchId(getMatchId());
                        pushBean.setSportId(getSportId());
                        pushBean.ts = getTimestamp();
                        pushBean.setUpdateTimestamp(getUpdateTimestamp());
                        pushBean.setMessageId(getMessageId());
                        pushBean.serverId = getServerId();
                        // Stamps the local receive time using the pattern held in
                        // BaseCommonConstant.k.
                        pushBean.dataTime = simpleDateFormat.format(new Date());
                    }
                    Log.d("dev3", "config.getSendKey():" + parserConfig.getSendKey() + " clas.getSimpleName():" + beanClass.getSimpleName());
                    postEvent(parserConfig.getSendKey(), result);
                }
            } catch (Exception e) {
                Log.e("PARSER", "parserItem: push", e);
            }
        }
    }

    @Override
    public void parseString(String key, String message) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(message) && isSportTypeMatched()) {
            ParserConfig parserConfig = getConfig(key);
            postEvent(parserConfig.getSendKey(), message);
            Logan.log("PARSER\u7535\u7ade", parserConfig.getSendKey() + "-:-" + message);
        }
    }

    @Override
    public int registerConfig(String key, Config config) {
        // Accepts only ParserConfig, which keeps the casts in getConfig and AbsParser.parse valid;
        // any other config returns 1.
        if (config instanceof ParserConfig) {
            return super.registerConfig(key, config);
        }
        return 1;
    }

    @Override
    public ParserConfig getConfig(String key) {
        return (ParserConfig) super.getConfig(key);
    }

    public int getSportType() {
        return this.sportType;
    }

    protected void postEvent(String key, Object event) {
        // postOrderly delivers events on the same key in the order they were posted.
        LiveEventBus.get(key).postOrderly(event);
        Logan.log("PARSER", key + "-:-" + event);
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
