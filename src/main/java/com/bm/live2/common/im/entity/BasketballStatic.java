/*
 * Carries one push of basketball team statistics for a match, laid out as a guest block and a host
 * block that mirror each other field for field, from assists and rebounds to timeouts and shooting
 * rates. Gson fills it from JSON, matching each annotated field to its @SerializedName key and
 * each unannotated field to its own name. The match id lives in the matchId field inherited
 * through PushBean. Most counters are public and also have accessors, so code may read them either
 * way. Fields typed Integer stay null when their key is absent, whereas int and double fields stay
 * at zero.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Adds only stored values to PushBean; its one link to the parent is the matchId field, which the
 * overridden accessors at the end read and write.
 */
public class BasketballStatic extends PushBean{

    /**
     * 客队助攻
     */
    @SerializedName("guestAssist")
    public int guestAssist;

    /**
     * 客队盖帽
     */
    @SerializedName("guestBlckSht")
    public int guestBlckSht;

    /**
     * 客队防守篮板
     */
    @SerializedName("guestDefensiveRebound")
    public int guestDefensiveRebound;

    /**
     * 客队犯规
     */
    @SerializedName("guestFoul")
    public int guestFoul;

    /**
     * 客队进攻篮板
     */
    @SerializedName("guestOffensiveRebound")
    public int guestOffensiveRebound;

    /**
     * 客队罚球
     */
    @SerializedName("guestPnltyPoint")
    public int guestPnltyPoint;

    /**
     * 罚球命中率
     */
    @SerializedName("guestPnltyRt")
    private double guestPnltyRt;

    /**
     * 客队得分
     */
    @SerializedName("guestPoint")
    public int guestPoint;

    /**
     * 控球率
     */
    @SerializedName("guestPossessionRate")
    public int guestPossessionRate;

    /**
     * 客队篮板
     */
    @SerializedName("guestRbnd")
    public int guestRbnd;

    /**
     * 客队剩余暂停
     */
    private Integer guestRemainingPause;
    public Integer getGuestRemainingPause() {
        return guestRemainingPause;
    }

    /**
     * 客队投篮命中率
     */
    @SerializedName("guestShtRt")
    public double guestShtRt;

    /**
     * 客队抢断
     */
    @SerializedName("guestSteal")
    public int guestSteal;

    /**
     * 客队本节犯规
     */
    private Integer guestThisFoul;
    /**
     * Nullable in the same way as getGuestRemainingPause, since guestThisFoul is also an
     * unannotated Integer; null means the key was not sent, while 0 means it was sent as zero.
     */
    public Integer getGuestThisFoul() {
        return guestThisFoul;
    }

    /**
     * 客队三分
     */
    @SerializedName("guestThrPntMade")
    public int guestThrPntMade;

    /**
     * 三分球命中
     */
    @SerializedName("guestThrPntRt")
    public double guestThrPntRt;

    /**
     * 客队罚球总次数
     */
    @SerializedName("guestThrow")
    public int guestThrow;

    /**
     * 客队罚球
     */
    @SerializedName("guestThrowPoint")
    public int guestThrowPoint;

    /**
     * 客队失误
     */
    @SerializedName("guestTurnover")
    public int guestTurnover;

    /**
     * guestThrPnt 客队三分（总）
     */
    @SerializedName("guestThrPnt")
    private int guestThrPnt;
    /**
     * Autoboxes the primitive int field, so unlike the Integer-backed getters this never returns
     * null and gives 0 when the guestThrPnt key was absent.
     */
    public Integer getGuestThrPnt() {
        return guestThrPnt;
    }

    /**
     * guestTwPnt 客队二分（总）
     */
    @SerializedName("guestTwPnt")
    private int guestTwPnt;
    /**
     * Never null for the same reason as getGuestThrPnt: the backing field is an int, so a missing
     * guestTwPnt key reads back as 0.
     */
    public Integer getGuestTwPnt() {
        return guestTwPnt;
    }

    /**
     * guestTwoPointMade 客队二分
     */
    private Integer guestTwoPointMade;
    /**
     * Backed by a nullable Integer, so this may return null even though the neighbouring
     * getGuestTwPnt cannot; keep the check when unboxing.
     */
    public Integer getGuestTwoPointMade() {
        return guestTwoPointMade;
    }

    /**
     * guestPnlty 客队罚球（失分）
     */
    @SerializedName("guestPnlty")
    private int guestPnlty;
    /**
     * Boxes the int guestPnlty, so the result is never null; two overloads of setGuestPnlty
     * further down write this field, one taking Integer and one taking int.
     */
    public Integer getGuestPnlty() {
        return guestPnlty;
    }

    /**
     * guestTwoPointAttempted 客队二分球（尝试）
     */
    private Integer guestTwoPointAttempted;
    /**
     * Returns null when the guestTwoPointAttempted key was absent, as with the other unannotated
     * Integer fields of this class.
     */
    public Integer getGuestTwoPointAttempted() {
        return guestTwoPointAttempted;
    }

    /**
     * hostAssist 主队助攻
     */
    @SerializedName("hostAssist")
    public int hostAssist;

    /**
     * hostBlckSht 主队盖帽
     */
    @SerializedName("hostBlckSht")
    public int hostBlckSht;

    /**
     * hostDefensiveRebound 主队防守篮板
     */
    @SerializedName("hostDefensiveRebound")
    public int hostDefensiveRebound;

    /**
     * hostFoul 主队犯规
     */
    @SerializedName("hostFoul")
    public int hostFoul;

    /**
     * hostOffensiveRebound 主队进攻篮板
     */
    @SerializedName("hostOffensiveRebound")
    public int hostOffensiveRebound;

    /**
     * 主队罚球
     */
    @SerializedName("hostPnltyPoint")
    public int hostPnltyPoint;

    /**
     * 罚球命中率
     */
    @SerializedName("hostPnltyRt")
    private double hostPnltyRt;

    /**
     * hostPoint 主队得分
     */
    @SerializedName("hostPoint")
    public int hostPoint;

    /**
     * hostPossessionRate 控球率
     */
    @SerializedName("hostPossessionRate")
    public int hostPossessionRate;

    /**
     * hostRbnd 主队篮板
     */
    @SerializedName("hostRbnd")
    public int hostRbnd;

    /**
     * hostRemainingPause 主队剩余暂停
     */
    private Integer hostRemainingPause;
    /**
     * Host mirror of getGuestRemainingPause: null when hostRemainingPause was not in the JSON.
     */
    public Integer getHostRemainingPause() {
        return hostRemainingPause;
    }

    /**
     * hostShtRt 投篮命中率
     */
    @SerializedName("hostShtRt")
    public double hostShtRt;

    /**
     * hostSteal 主队抢断
     */
    @SerializedName("hostSteal")
    public int hostSteal;

    /**
     * hostThisFoul 主队本节犯规
     */
    private Integer hostThisFoul;
    /**
     * Nullable like its guest counterpart; Gson maps it from the key hostThisFoul because the
     * field carries no annotation.
     */
    public Integer getHostThisFoul() {
        return hostThisFoul;
    }

    /**
     * hostThrPntMade 主队三分
     */
    @SerializedName("hostThrPntMade")
    public int hostThrPntMade;

    /**
     * hostThrPntRt 三分球命中
     */
    @SerializedName("hostThrPntRt")
    public double hostThrPntRt;

    /**
     * hostThrow 主队罚球总次数
     */
    @SerializedName("hostThrow")
    public int hostThrow;

    /**
     * hostThrowPoint 主队罚球
     */
    @SerializedName("hostThrowPoint")
    public int hostThrowPoint;

    /**
     * hostTurnover 主队失误
     */
    @SerializedName("hostTurnover")
    public int hostTurnover;

    /**
     * hostThrPnt 主队三分（总）
     */
    @SerializedName("hostThrPnt")
    private int hostThrPnt;
    /**
     * Boxes the primitive hostThrPnt, so callers get 0 instead of null when the key is missing.
     */
    public Integer getHostThrPnt() {
        return hostThrPnt;
    }

    /**
     * hostTwPnt 主队二分（总）
     */
    @SerializedName("hostTwPnt")
    private int hostTwPnt;
    /**
     * Never null, for the same reason as getHostThrPnt.
     */
    public Integer getHostTwPnt() {
        return hostTwPnt;
    }

    /**
     * hostTwoPointMade 主队二分
     */
    private Integer hostTwoPointMade;
    /**
     * May return null, unlike getHostTwPnt above; check before unboxing into an int.
     */
    public Integer getHostTwoPointMade() {
        return hostTwoPointMade;
    }

    /**
     * hostPnlty 主队罚球（失分）
     */
    @SerializedName("hostPnlty")
    private int hostPnlty;
    /**
     * Boxes the int hostPnlty; either overload of setHostPnlty further down writes this same
     * field.
     */
    public Integer getHostPnlty() {
        return hostPnlty;
    }

    /**
     * hostTwoPointAttempted 主队二分球（尝试）
     */
    private Integer hostTwoPointAttempted;
    /**
     * Null when hostTwoPointAttempted was not sent, as with the other host Integer fields.
     */
    public Integer getHostTwoPointAttempted() {
        return hostTwoPointAttempted;
    }

    /**
     * mqttName mqtt名称
     */
    @SerializedName("mqttName")
    private String mqttName;

    /**
     * 创建时间
     */
    @SerializedName("time")
    private String time;

    public int getGuestAssist() {
        return guestAssist;
    }

    public void setGuestAssist(int guestAssist) {
        this.guestAssist = guestAssist;
    }

    public int getGuestBlckSht() {
        return guestBlckSht;
    }

    public void setGuestBlckSht(int guestBlckSht) {
        this.guestBlckSht = guestBlckSht;
    }

    public int getGuestDefensiveRebound() {
        return guestDefensiveRebound;
    }

    public void setGuestDefensiveRebound(int guestDefensiveRebound) {
        this.guestDefensiveRebound = guestDefensiveRebound;
    }

    public int getGuestFoul() {
        return guestFoul;
    }

    public void setGuestFoul(int guestFoul) {
        this.guestFoul = guestFoul;
    }

    public int getGuestOffensiveRebound() {
        return guestOffensiveRebound;
    }

    public void setGuestOffensiveRebound(int guestOffensiveRebound) {
        this.guestOffensiveRebound = guestOffensiveRebound;
    }

    /**
     * Unboxes into the int field, so the argument must not be null, and passing null throws
     * NullPointerException. The int overload of the same name further down writes the same field.
     */
    public void setGuestPnlty(Integer guestPnlty) {
        this.guestPnlty = guestPnlty;
    }

    public int getGuestPnltyPoint() {
        return guestPnltyPoint;
    }

    public void setGuestPnltyPoint(int guestPnltyPoint) {
        this.guestPnltyPoint = guestPnltyPoint;
    }

    /**
     * Boxes a primitive double into Double, so the result is never null and is 0.0 when
     * guestPnltyRt was not sent; the matching setter takes a plain double.
     */
    public Double getGuestPnltyRt() {
        return guestPnltyRt;
    }

    public void setGuestPnltyRt(double guestPnltyRt) {
        this.guestPnltyRt = guestPnltyRt;
    }

    public int getGuestPoint() {
        return guestPoint;
    }

    public void setGuestPoint(int guestPoint) {
        this.guestPoint = guestPoint;
    }

    public int getGuestPossessionRate() {
        return guestPossessionRate;
    }

    public void setGuestPossessionRate(int guestPossessionRate) {
        this.guestPossessionRate = guestPossessionRate;
    }

    public int getGuestRbnd() {
        return guestRbnd;
    }

    public void setGuestRbnd(int guestRbnd) {
        this.guestRbnd = guestRbnd;
    }

    /**
     * Accepts null, which puts the field back into the not-sent state that getGuestRemainingPause
     * reports as null.
     */
    public void setGuestRemainingPause(Integer guestRemainingPause) {
        this.guestRemainingPause = guestRemainingPause;
    }

    public double getGuestShtRt() {
        return guestShtRt;
    }

    public void setGuestShtRt(double guestShtRt) {
        this.guestShtRt = guestShtRt;
    }

    public int getGuestSteal() {
        return guestSteal;
    }

    public void setGuestSteal(int guestSteal) {
        this.guestSteal = guestSteal;
    }

    /**
     * Null is allowed here and read back unchanged by getGuestThisFoul.
     */
    public void setGuestThisFoul(Integer guestThisFoul) {
        this.guestThisFoul = guestThisFoul;
    }

    public int getGuestThrPntMade() {
        return guestThrPntMade;
    }

    public void setGuestThrPntMade(int guestThrPntMade) {
        this.guestThrPntMade = guestThrPntMade;
    }

    public double getGuestThrPntRt() {
        return guestThrPntRt;
    }

    public void setGuestThrPntRt(double guestThrPntRt) {
        this.guestThrPntRt = guestThrPntRt;
    }

    public int getGuestThrow() {
        return guestThrow;
    }

    public void setGuestThrow(int guestThrow) {
        this.guestThrow = guestThrow;
    }

    public int getGuestThrowPoint() {
        return guestThrowPoint;
    }

    public void setGuestThrowPoint(int guestThrowPoint) {
        this.guestThrowPoint = guestThrowPoint;
    }

    public int getGuestTurnover() {
        return guestTurnover;
    }

    public void setGuestTurnover(int guestTurnover) {
        this.guestTurnover = guestTurnover;
    }

    /**
     * Overloaded with the int setter below, and both store into the same int field. A call with an
     * Integer variable or a literal null binds here, and null then throws NullPointerException on
     * unboxing.
     */
    public void setGuestThrPnt(Integer guestThrPnt) {
        this.guestThrPnt = guestThrPnt;
    }

    /**
     * Chosen for int arguments, since Java prefers the overload that needs no boxing; the stored
     * value is the same either way.
     */
    public void setGuestThrPnt(int guestThrPnt) {
        this.guestThrPnt = guestThrPnt;
    }

    /**
     * Same pairing as setGuestThrPnt: this Integer overload must not receive null, because the
     * guestTwPnt field is an int.
     */
    public void setGuestTwPnt(Integer guestTwPnt) {
        this.guestTwPnt = guestTwPnt;
    }

    /**
     * The int overload, picked for primitive arguments; it writes the same field as the Integer
     * version above.
     */
    public void setGuestTwPnt(int guestTwPnt) {
        this.guestTwPnt = guestTwPnt;
    }

    /**
     * Unlike the guestTwPnt setters, this one keeps null, because guestTwoPointMade is itself an
     * Integer.
     */
    public void setGuestTwoPointMade(Integer guestTwoPointMade) {
        this.guestTwoPointMade = guestTwoPointMade;
    }

    /**
     * The int overload of setGuestPnlty; the Integer version sits higher up, and both write one
     * field.
     */
    public void setGuestPnlty(int guestPnlty) {
        this.guestPnlty = guestPnlty;
    }

    /**
     * Stores the Integer as given, null included.
     */
    public void setGuestTwoPointAttempted(Integer guestTwoPointAttempted) {
        this.guestTwoPointAttempted = guestTwoPointAttempted;
    }

    public int getHostAssist() {
        return hostAssist;
    }

    public void setHostAssist(int hostAssist) {
        this.hostAssist = hostAssist;
    }

    public int getHostBlckSht() {
        return hostBlckSht;
    }

    public void setHostBlckSht(int hostBlckSht) {
        this.hostBlckSht = hostBlckSht;
    }

    public int getHostDefensiveRebound() {
        return hostDefensiveRebound;
    }

    public void setHostDefensiveRebound(int hostDefensiveRebound) {
        this.hostDefensiveRebound = hostDefensiveRebound;
    }

    public int getHostFoul() {
        return hostFoul;
    }

    public void setHostFoul(int hostFoul) {
        this.hostFoul = hostFoul;
    }

    public int getHostOffensiveRebound() {
        return hostOffensiveRebound;
    }

    public void setHostOffensiveRebound(int hostOffensiveRebound) {
        this.hostOffensiveRebound = hostOffensiveRebound;
    }

    /**
     * Unboxes into the int hostPnlty, so a null argument throws NullPointerException; the int
     * overload lower down writes the same field.
     */
    public void setHostPnlty(Integer hostPnlty) {
        this.hostPnlty = hostPnlty;
    }

    public int getHostPnltyPoint() {
        return hostPnltyPoint;
    }

    public void setHostPnltyPoint(int hostPnltyPoint) {
        this.hostPnltyPoint = hostPnltyPoint;
    }

    /**
     * Never null: boxes the primitive hostPnltyRt, which is 0.0 when the key was not sent.
     */
    public Double getHostPnltyRt() {
        return hostPnltyRt;
    }

    public void setHostPnltyRt(double hostPnltyRt) {
        this.hostPnltyRt = hostPnltyRt;
    }

    public int getHostPoint() {
        return hostPoint;
    }

    public void setHostPoint(int hostPoint) {
        this.hostPoint = hostPoint;
    }

    public int getHostPossessionRate() {
        return hostPossessionRate;
    }

    public void setHostPossessionRate(int hostPossessionRate) {
        this.hostPossessionRate = hostPossessionRate;
    }

    public int getHostRbnd() {
        return hostRbnd;
    }

    public void setHostRbnd(int hostRbnd) {
        this.hostRbnd = hostRbnd;
    }

    /**
     * Null is kept and later returned by getHostRemainingPause.
     */
    public void setHostRemainingPause(Integer hostRemainingPause) {
        this.hostRemainingPause = hostRemainingPause;
    }

    public double getHostShtRt() {
        return hostShtRt;
    }

    public void setHostShtRt(double hostShtRt) {
        this.hostShtRt = hostShtRt;
    }

    public int getHostSteal() {
        return hostSteal;
    }

    public void setHostSteal(int hostSteal) {
        this.hostSteal = hostSteal;
    }

    public void setHostThisFoul(Integer hostThisFoul) {
        this.hostThisFoul = hostThisFoul;
    }

    public int getHostThrPntMade() {
        return hostThrPntMade;
    }

    public void setHostThrPntMade(int hostThrPntMade) {
        this.hostThrPntMade = hostThrPntMade;
    }

    public double getHostThrPntRt() {
        return hostThrPntRt;
    }

    public void setHostThrPntRt(double hostThrPntRt) {
        this.hostThrPntRt = hostThrPntRt;
    }

    public int getHostThrow() {
        return hostThrow;
    }

    public void setHostThrow(int hostThrow) {
        this.hostThrow = hostThrow;
    }

    public int getHostThrowPoint() {
        return hostThrowPoint;
    }

    public void setHostThrowPoint(int hostThrowPoint) {
        this.hostThrowPoint = hostThrowPoint;
    }

    public int getHostTurnover() {
        return hostTurnover;
    }

    public void setHostTurnover(int hostTurnover) {
        this.hostTurnover = hostTurnover;
    }

    /**
     * Integer overload of setHostThrPnt. It unboxes into an int field, so null is rejected with
     * NullPointerException, while an int argument binds to the version below.
     */
    public void setHostThrPnt(Integer hostThrPnt) {
        this.hostThrPnt = hostThrPnt;
    }

    public void setHostThrPnt(int hostThrPnt) {
        this.hostThrPnt = hostThrPnt;
    }

    /**
     * Same as setHostThrPnt: the Integer argument is unboxed, so it must not be null.
     */
    public void setHostTwPnt(Integer hostTwPnt) {
        this.hostTwPnt = hostTwPnt;
    }

    public void setHostTwPnt(int hostTwPnt) {
        this.hostTwPnt = hostTwPnt;
    }

    /**
     * Keeps null, since hostTwoPointMade is an Integer field.
     */
    public void setHostTwoPointMade(Integer hostTwoPointMade) {
        this.hostTwoPointMade = hostTwoPointMade;
    }

    public void setHostPnlty(int hostPnlty) {
        this.hostPnlty = hostPnlty;
    }

    /**
     * Stores the value as given; null reads back as null through getHostTwoPointAttempted.
     */
    public void setHostTwoPointAttempted(Integer hostTwoPointAttempted) {
        this.hostTwoPointAttempted = hostTwoPointAttempted;
    }

    /**
     * Returned exactly as read from the mqttName key; no method of this class uses it.
     */
    public String getMqttName() {
        return mqttName;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    /**
     * Returns the matchId field inherited from PushBean. This class declares no match id of its
     * own, so the field and its JSON mapping come from the parent.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    /**
     * Writes the same inherited field, so the value shows through any PushBean reference to this
     * object.
     */
    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * The time string is handed back as received; nothing here parses it into a date or number.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
