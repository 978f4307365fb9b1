/*
 * Wraps a MatchScheduleListItemBean as a list row together with two ints: a view type and a
 * dataType. getItemType normally returns the stored type. For rows marked as hot, it can instead
 * return 4 or 5, depending on the match's sport type, its play state and flags read from the
 * shared MatchListManager and Constants at call time.
 */
package com.bm.live2.score.data;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.manager.MatchListManager;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MatchScheduleScoreBean implements MultiItemEntity {
    public boolean isHotItem = false;
    @SerializedName("match")
    public MatchScheduleListItemBean match;

    public int type;

    public int dataType;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public MatchScheduleScoreBean(MatchScheduleListItemBean match, int type, int dataType) {
        this.match = match;
        this.type = type;
        this.dataType = dataType;
    }

    /**
     * Returns type unless the row is hot and has a match. For such a row: with sportType 2 and
     * notificationsPaused the result is 4. With sportType 1 and autoRefreshEnabled, it is type
     * when getCountB() > 0, otherwise 4 for a playing or finished match and 5 for any other match.
     * Because these flags are global, the same bean can report a different type after they change.
     */
    @Override
    public int getItemType() {
        if (!isHotItem) {
            return type;
        }
        if (match == null) {
            return type;
        }
        if (match.sportType == 2 && MatchListManager.getInstance().notificationsPaused) {
            return 4;
        } else if (match.sportType == 1 && MatchListManager.getInstance().autoRefreshEnabled) {
            if (Constants.ScoreSetConstant.INSTANCE.getCountB() > 0) {
                return type;
            } else {
                return match.isPlaying() || match.isFinished() ? 4 : 5;
            }
        } else {
            return type;
        }
    }


    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    public int getType() {
        return type;
    }

    public void setMatch(MatchScheduleListItemBean match) {
        this.match = match;
    }

    public void setType(int type) {
        this.type = type;
    }
}
