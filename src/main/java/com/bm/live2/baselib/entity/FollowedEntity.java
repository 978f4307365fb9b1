/*
 * Maps one row of the followed_entity table through Room, recording that a user or device follows
 * a match, with the match's league, sport, a JSON copy of the match, a count and the follow time.
 * Room builds rows with the no-argument constructor and the setters, while app code can fill every
 * column at once through the ignored constructor. FollowedEntityDao reads and writes these
 * objects.
 */
package com.bm.live2.baselib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "followed_entity")
public class FollowedEntity {
    /**
     * Leave null to let Room assign a new row id on insert; a non-null id that already exists is
     * overwritten by the DAO's REPLACE inserts.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Long id; // 自动生成的 ID

    @ColumnInfo(name = "userId")
    private String userId; // 用户 ID

    @ColumnInfo(name = "deviceId")
    private String deviceId; // 设备 ID

    /**
     * Stored as text, although several DAO queries bind match ids as numbers; SQLite turns the
     * bound number into text for the comparison because the column has TEXT affinity.
     */
    @ColumnInfo(name = "matchId")
    private String matchId; // 比赛 ID

    /**
     * Also text, while the DAO filters it with int parameters, so those comparisons follow the
     * same text affinity rule.
     */
    @ColumnInfo(name = "sportType")
    private String sportType; // 运动类型

    @ColumnInfo(name = "leagueId")
    private String leagueId; // 联赛 ID

    @ColumnInfo(name = "matchJson")
    private String matchJson; // 比赛数据的 JSON 字符串

    @ColumnInfo(name = "count")
    private int count; // 计数

    @ColumnInfo(name = "followedTime")
    private long followedTime; // 关注时间


    public int getCount() {
        return count;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getFollowedTime() {
        return followedTime;
    }

    public Long getId() {
        return id;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchJson() {
        return matchJson;
    }

    public String getSportType() {
        return sportType;
    }

    public String getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFollowedTime(long followedTime) {
        this.followedTime = followedTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchJson(String matchJson) {
        this.matchJson = matchJson;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints every column, including the whole match JSON, so the output can be long.
     */
    @Override
    public String toString() {
        return "FollowedEntity{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", matchId='" + matchId + '\'' +
                ", sportType='" + sportType + '\'' +
                ", leagueId='" + leagueId + '\'' +
                ", matchJson='" + matchJson + '\'' +
                ", count=" + count +
                ", followedTime=" + followedTime +
                '}';
    }

    // 构造函数（可选）
    @Ignore
    public FollowedEntity(Long id, String userId, String deviceId, String matchId, String sportType, String leagueId,
                          String matchJson, int count, long followedTime) {
        // Copies the arguments as given; nothing is checked or defaulted, so nulls go straight
        // into the columns.
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.matchId = matchId;
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.matchJson = matchJson;
        this.count = count;
        this.followedTime = followedTime;
    }

    // 无参构造，供 Room 使用
    public FollowedEntity() {
    }
}
