/*
 * Base for recorded user actions that are uploaded later. Each BehaviorType pairs a stored integer
 * code with the MatchHttpApi URL its records are sent to, and subclasses supply the type, upload
 * body and success flag. The param map and uploadTryTimes carry @Ignore so Room does not store
 * them as columns in subclass tables.
 */
package com.bm.live2.baselib.entity;

import androidx.room.Ignore;

import com.bm.live2.baselib.api.MatchHttpApi;

import java.util.HashMap;

public abstract class BaseBehavior {

    public enum BehaviorType {
        NONE(0, ""),
        HOME_TAG(1, MatchHttpApi.attentionTournamentUrl),
        MATCH_DETAIL(2, MatchHttpApi.reportAttentionMatchUrl),
        /**
         * FLOAT_WINDOW_OPEN and FLOAT_WINDOW_CLOSE share one URL, so only the integer code tells
         * their records apart.
         */
        FLOAT_WINDOW_OPEN(3, MatchHttpApi.reportReserveMatchUrl),
        FLOAT_WINDOW_CLOSE(4, MatchHttpApi.reportReserveMatchUrl);

        private final int type;
        private final String uploadUrl;

        BehaviorType(int type, String uploadUrl) {
            this.type = type;
            this.uploadUrl = uploadUrl;
        }

        public int getType() {
            return type;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        /**
         * Linear scan over values(); e.g. 3 gives FLOAT_WINDOW_OPEN, while any unmatched code maps
         * to NONE, whose upload URL is empty.
         */
        public static BehaviorType typeOfValue(int value) {
            for (BehaviorType behaviorType : values()) {
                if (behaviorType.getType() == value) {
                    return behaviorType;
                }
            }
            return NONE;
        }
    }


    /**
     * In-memory key/value body, not persisted; BehaviorEntity serializes it only when no stored
     * upload content exists.
     */
    @Ignore
    public HashMap<String, Object> param;

    /**
     * In-memory attempt count, not persisted; BehaviorEntity copies any nonzero value into its
     * stored uploadTimes.
     */
    @Ignore
    public int uploadTryTimes = 0;

    @Ignore
    public abstract BehaviorType getBevaviorTypeName();

    @Ignore
    public abstract boolean isUploadSuc();

    @Ignore
    public abstract String getUploadStr();

    @Ignore
    public void setParam(HashMap<String, Object> param) {
        this.param = param;
    }
}
