/*
 * Turns a raw JSON push message into parseObject or parseString calls, one for each registered key
 * the message contains. parse first records envelope fields (sport, match, ts, updateTimestamp,
 * messageId and serverId) into instance state. Subclasses read that state through getters while
 * building beans. parse then walks the config map and picks a route from each config's bean class.
 * Configs must be registered before messages arrive, because parse does nothing while the map is
 * empty.
 */
package com.bm.live2.common.im.parser;

import android.text.TextUtils;
import android.util.Log;

import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsParser implements IParser {
    /**
     * Keyed by top-level JSON field name. It is a HashMap, so keys are visited in no fixed order.
     */
    private Map<String, Config> configMap = new HashMap<>();
    private String messageId;
    private String serverId;
    private String timestamp;
    private long updateTimestamp;
    /**
     * Envelope state persists between messages: the defaults 1 and 0 apply only until the first
     * message that carries a sport id.
     */
    private int sportId = 1;
    private int matchId = 0;

    /**
     * Extra route for sport 1: when redCards, cornerKicks or yellowCards appear at the top level,
     * the whole message object goes to the soccerScoreStatic config, even if the message has no
     * soccerScoreStatic field.
     */
    private void handleSoccerScoreStatic(JSONObject jsonObject) {
        if (getSportId() == 1 && hasConfig("soccerScoreStatic")) {
            if (jsonObject.has("redCards") || jsonObject.has("cornerKicks") || jsonObject.has("yellowCards")) {
                parseObject("soccerScoreStatic", jsonObject);
            }
        }
    }

    @Override
    public int registerConfig(String key, Config config) {
        Logan.log("PARSER1", "!parserConfigMap.containsKey(key):" + (!this.configMap.containsKey(key)) + " key:" + key);
        // Returns 1 for an empty key or a key already present, so the first config registered
        // under a key wins; 0 means the config was stored.
        if (TextUtils.isEmpty(key) || this.configMap.containsKey(key)) {
            return 1;
        }
        this.configMap.put(key, config);
        return 0;
    }

    @Override
    public void parse(String serverId, String message) {
        if (isReady(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // Envelope fields update only when the sport id key is present; otherwise ts,
                // messageId and the rest keep values from an earlier message. For example,
                // {"sportId":2,"matchId":88} sets sportId 2 and matchId 88, and a message with a
                // sport id but no matchId resets it to 0.
                if (jsonObject.has(getSportIdKey())) {
                    this.sportId = jsonObject.optInt(getSportIdKey(), 1);
                    this.matchId = jsonObject.optInt(getMatchIdKey(), 0);
                    if (jsonObject.has("ts")) {
                        this.timestamp = jsonObject.optString("ts", "");
                    }
                    if (jsonObject.has("updateTimestamp")) {
                        this.updateTimestamp = jsonObject.optLong("updateTimestamp", 0);
                    }
                    if (jsonObject.has("messageId")) {
                        this.messageId = jsonObject.optString("messageId");
                    }
                    this.serverId = serverId;
                }
                Set keySet = this.configMap.keySet();
                if (keySet.size() > 0) {
                    Iterator it = keySet.iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        if (jsonObject.has(key)) {
                            Class beanClass = ((ParserConfig) getConfig(key)).getBeanClass();
                            // True for String and its supertypes such as Object, so configs with
                            // those bean classes receive the whole raw message text rather than
                            // the value under their key.
                            if (beanClass.isAssignableFrom(String.class)) {
                                parseString(key, message);
                            } else {
                                // Null when the value under the key is not a JSON object;
                                // subclasses must handle a null object here, and BallParser
                                // returns early on one.
                                JSONObject childObject = jsonObject.optJSONObject(key);
                                try {
                                    String simpleName = beanClass.getSimpleName();
                                    // List beans also get the raw message. Types whose simple name
                                    // contains SingleNodeBean get the top-level object, and any
                                    // other bean gets only the nested object under its key.
                                    if (List.class.isAssignableFrom(beanClass)) {
                                        parseString(key, message);
                                    } else if (simpleName.contains("SingleNodeBean")) {
                                        parseObject(key, jsonObject);
                                    } else {
                                        parseObject(key, childObject);
                                    }
                                } catch (Exception e) {
                                    // fall back to parsing the nested object
                                    parseObject(key, childObject);
                                }
                            }
                        }
                    }
                }
                // Runs after the per-key loop and uses the sport id read from this message, or the
                // one kept from an earlier message.
                handleSoccerScoreStatic(jsonObject);
            } catch (JSONException e) {
                Logan.log("PARSER", e.toString());
            } catch (Exception e2) {
                Log.e("PARSER", "parser push: ", e2);
            }
        }
    }

    public Config getConfig(String key) {
        return !TextUtils.isEmpty(key) ? this.configMap.get(key) : null;
    }

    public int getMatchId() {
        return this.matchId;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getMatchIdKey() {
        return "matchId";
    }

    public String getSportIdKey() {
        return "sportId";
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public int getSportId() {
        return this.sportId;
    }

    public long getUpdateTimestamp() {
        return this.updateTimestamp;
    }

    public boolean hasConfig(String key) {
        return !TextUtils.isEmpty(key) && this.configMap.containsKey(key);
    }

    /**
     * Requires both a non-empty message and at least one registered config; a null or empty
     * message is skipped without logging.
     */
    public boolean isReady(String message) {
        return !TextUtils.isEmpty(message) && !this.configMap.isEmpty();
    }
}
