/*
 * Maps one row of the match_extends table through Room, holding extra per-match data: integer
 * has-flags, an anchor id and image, a jcRound text, a hot value and a last-update time. The
 * fields are public and also have getters and setters. Room uses the no-argument constructor,
 * while code builds rows with one of the two ignored constructors, and MatchExtendsEntityDao
 * stores and loads them.
 */
package com.bm.live2.baselib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "match_extends")
public class MatchExtendsEntity {
    /**
     * A null id makes Room assign a new row id on insert; the new id comes back as insert's return
     * value.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public Long id;

    /**
     * Not a key, so several rows may share a match id; the DAO's long matchId parameters are
     * compared against this int column.
     */
    @ColumnInfo(name = "matchId")
    public int matchId;

    /**
     * The flags start at 0 under the no-argument constructor; Room overwrites them with the stored
     * values when it reads a row.
     */
    @ColumnInfo(name = "hasAnchor")
    public int hasAnchor = 0;

    @ColumnInfo(name = "anchorId")
    public String anchorId;

    @ColumnInfo(name = "anchorImg")
    public String anchorImg;

    @ColumnInfo(name = "hasNews")
    public int hasNews = 0;

    @ColumnInfo(name = "hasTips")
    public int hasTips = 0;

    @ColumnInfo(name = "hasHot")
    public int hasHot = 0;

    @ColumnInfo(name = "hasLive")
    public int hasLive = 0;

    @ColumnInfo(name = "hasVid")
    public int hasVid;

    @ColumnInfo(name = "jcRound")
    public String jcRound;

    /**
     * Defaults to the moment of construction, so a new entity carries the current time; rows read
     * by Room get their stored time instead, since Room sets the field after constructing.
     */
    @ColumnInfo(name = "lastTime")
    public long lastTime = System.currentTimeMillis();

    @ColumnInfo(name = "hotValue")
    public int hotValue;


    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public int getHasHot() {
        return hasHot;
    }

    public int getHasLive() {
        return hasLive;
    }

    public int getHasNews() {
        return hasNews;
    }

    public int getHasTips() {
        return hasTips;
    }

    public int getHasVid() {
        return hasVid;
    }

    /**
     * getHot and setHot are aliases that read and write hotValue, the same field as getHotValue
     * and setHotValue.
     */
    public int getHot() {
        return hotValue;
    }

    public int getHotValue() {
        return hotValue;
    }

    public Long getId() {
        return id;
    }

    public String getJcRound() {
        return jcRound;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }

    public void setHasAnchor(int hasAnchor) {
        this.hasAnchor = hasAnchor;
    }

    public void setHasHot(int hasHot) {
        this.hasHot = hasHot;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    public void setHasNews(int hasNews) {
        this.hasNews = hasNews;
    }

    public void setHasTips(int hasTips) {
        this.hasTips = hasTips;
    }

    public void setHasVid(int hasVid) {
        this.hasVid = hasVid;
    }

    public void setHot(int hot) {
        this.hotValue = hot;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    @Ignore
    public MatchExtendsEntity(int matchId, int hasAnchor, String anchorId,
                              String anchorImg, int hasNews, int hasTips, int hasHot, int hasLive,
                              int hasVid, String jcRound, int hot) {
        // Leaves id null, so inserting adds a new row, and stamps lastTime with the current time.
        this.matchId = matchId;
        this.hasAnchor = hasAnchor;
        this.anchorId = anchorId;
        this.anchorImg = anchorImg;
        this.hasNews = hasNews;
        this.hasTips = hasTips;
        this.hasHot = hasHot;
        this.hasLive = hasLive;
        this.hasVid = hasVid;
        this.jcRound = jcRound;
        this.lastTime = System.currentTimeMillis();
        this.hotValue=hot;
    }

    @Ignore
    public MatchExtendsEntity(Long id, int matchId, int hasAnchor, String anchorId, String anchorImg,
                              int hasNews, int hasTips, int hasHot, int hasLive, int hasVid,
                              String jcRound, long lastTime, int hot) {
        // Copies id and lastTime as given, so inserting with an existing id replaces that row and
        // keeps the passed time.
        this.id = id;
        this.matchId = matchId;
        this.hasAnchor = hasAnchor;
        this.anchorId = anchorId;
        this.anchorImg = anchorImg;
        this.hasNews = hasNews;
        this.hasTips = hasTips;
        this.hasHot = hasHot;
        this.hasLive = hasLive;
        this.hasVid = hasVid;
        this.jcRound = jcRound;
        this.lastTime = lastTime;
        this.hotValue=hot;
    }

    // 无参构造，供 Room 使用
    public MatchExtendsEntity() {
    }
}
