/*
 * Describes one in-match event and formats its time for display. equals and hashCode cover the six
 * constructor fields and leave injuryTime out, so two events that differ only in injury time count
 * as duplicates in sets and maps. Setters change fields that feed hashCode, so altering an
 * instance after it is placed in a hash-based collection makes it unfindable there.
 */
package com.bm.live2.baselib.data.match;

import com.bm.live2.common.utils.StringUtils;

import java.util.Objects;

public class MatchStatus {
    private int team;
    private int time;// 比赛时间， 单位为秒
    private int typeId; //事件类型
    private String playerName;
    private int goalType;
    private String typeValue;

    /**
     * Kept as a String and parsed only when getTimeStr formats the time; no constructor sets it.
     */
    private String injuryTime;//补时

    public MatchStatus(int team, int time, int typeId, String playerName, int goalType, String typeValue) {
        this.team = team;
        this.time = time;
        this.typeId = typeId;
        this.playerName = playerName;
        this.goalType = goalType;
        this.typeValue = typeValue;
    }

    /**
     * Compares the raw typeId field, not the remapped value from getTypeId, so a type-9 event with
     * goalType 2 never equals a type-2 event.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MatchStatus)) {
            return false;
        }
        MatchStatus status = (MatchStatus) obj;

        if (this.team != status.team) {
            return false;
        }
        if (this.time != status.time) {
            return false;
        }
        if (this.typeId != status.typeId) {
            return false;
        }
        if (this.goalType != status.goalType) {
            return false;
        }
        if (!Objects.equals(this.playerName, status.playerName)) {
            return false;
        }
        return Objects.equals(this.typeValue, status.typeValue);
    }

    public int getGoalType() {
        return goalType;
    }

    public String getInjuryTime() {
        return injuryTime;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getTeamId() {
        return team;
    }

    public int getTime() {
        return time;
    }

    /*
     * 将秒数转化为分数
     */
    public String getTimeStr() {
        StringBuilder time;
        // Rounds seconds up to whole minutes: 61 s gives ceil(1.0167) = 2, and 0 s gives 0. Values
        // under 10 get a leading zero, so 61 s prints 02' and 600 s prints 10'.
        int matchTime = (int) Math.ceil(this.time * 1f / 60);
        time = new StringBuilder();
        if (matchTime < 10) {
            time.append("0");
            time.append(matchTime);
            time.append("\'");
        } else {
            time.append("");
            time.append(matchTime);
            time.append("\'");
        }
        // Appended only when the parsed injury time is non-zero; for example, 5400 s with a parsed
        // value of 3 prints 90'+3'.
        int injuryTime = StringUtils.parseIntSafe(this.injuryTime);
        if (injuryTime != 0) {
            time.append("+");
            time.append(injuryTime);
            time.append("\'");
        }
        return time.toString();
    }

    public int getTypeId() {
        // Folds goal events: a stored type 9 reports 2 when goalType is 2 and 4 when goalType is 4
        // or 5. Any other combination returns typeId unchanged.
        if (typeId == 9) {
            if (goalType == 2) {
                return 2;
            }
            if (goalType == 4 || goalType == 5) {
                return 4;
            }
        }

        return typeId;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public int hashCode() {
        int result = team;
        result = 31 * result + time;
        result = 31 * result + typeId;
        result = 31 * result + (playerName != null ? playerName.hashCode() : 0);
        result = 31 * result + goalType;
        result = 31 * result + (typeValue != null ? typeValue.hashCode() : 0);
        return result;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    public void setInjuryTime(String injuryTime) {
        this.injuryTime = injuryTime;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
