/*
 * Holds one match's teams, league, time, round and status as strings, with a getter and setter per
 * field and no other logic. Setters store values as given. The getters split into three groups:
 * some pass through DefaultV.ofString, getJcRound passes through NullJudgeUtil.emptyIfNull, and
 * the rest (ids, logos, English names and isJc) return the field raw. The class implements
 * Serializable, so every field must stay serializable; all are String now.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.material.util.NullJudgeUtil;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and instances serialized before the change can then no longer be
 * read back.
 */
public class MatchInfoBean implements Serializable {

	private String enGuestTeamName;
	private String enHostTeamName;
	private String enLeagueName;
	/**
	 * Team, league and match ids are Strings here, unlike the int ids in MatchItemWholeBean.
	 * Moving an id between the two beans needs an explicit conversion.
	 */
	private String guestTeamId;
	private String guestTeamLogo;
	private String guestTeamName;
	private String guestTeamRank;
	private String hostTeamId;
	private String hostTeamLogo;
	private String hostTeamName;
	private String hostTeamRank;
	/**
	 * This flag is a String rather than a boolean, and getIsJc returns it raw, so an unset value
	 * comes back as null.
	 */
	private String isJc;
	private String jcRound;
	private String labels;
	private String leagueId;
	private String leagueName;
	private String matchId;
	/**
	 * The match time is kept as text. No parsing or time zone handling happens in this class; only
	 * the getter's DefaultV call touches it.
	 */
	private String matchTime;
	private String sportType;
	private String status;

	public String getEnGuestTeamName() {
		return enGuestTeamName;
	}

	public String getEnHostTeamName() {
		return enHostTeamName;
	}

	public String getEnLeagueName() {
		return enLeagueName;
	}

	public String getGuestTeamId() {
		return guestTeamId;
	}

	public String getGuestTeamLogo() {
		return guestTeamLogo;
	}

	/**
	 * Team names, ranks, labels, league name, time, sport type and status go through DefaultV.ofString
	 * instead of being returned raw.
	 */
	public String getGuestTeamName() {
		return DefaultV.ofString(guestTeamName);
	}

	public String getGuestTeamRank() {
		return DefaultV.ofString(guestTeamRank);
	}

	public String getHostTeamId() {
		return hostTeamId;
	}

	public String getHostTeamLogo() {
		return hostTeamLogo;
	}

	public String getHostTeamName() {
		return DefaultV.ofString(hostTeamName);
	}

	public String getHostTeamRank() {
		return DefaultV.ofString(hostTeamRank);
	}

	public String getIsJc() {
		return isJc;
	}

	/**
	 * This getter uses NullJudgeUtil instead of DefaultV, unlike the neighbouring getters. A
	 * change to DefaultV's fallback therefore does not reach jcRound.
	 */
	public String getJcRound() {
		return NullJudgeUtil.emptyIfNull(jcRound);
	}

	public String getLabels() {
		return DefaultV.ofString(labels);
	}

	public String getLeagueId() {
		return leagueId;
	}

	public String getLeagueName() {
		return DefaultV.ofString(leagueName);
	}

	public String getMatchId() {
		return matchId;
	}

	public String getMatchTime() {
		return DefaultV.ofString(matchTime);
	}

	public String getSportType() {
		return DefaultV.ofString(sportType);
	}

	public String getStatus() {
		return DefaultV.ofString(status);
	}

	/**
	 * Setters assign directly, with no validation or trimming. For fields whose getter reshapes
	 * the value, the stored field and what the getter returns can differ.
	 */
	public void setEnGuestTeamName(String enGuestTeamName) {
		this.enGuestTeamName = enGuestTeamName;
	}

	public void setEnHostTeamName(String enHostTeamName) {
		this.enHostTeamName = enHostTeamName;
	}

	public void setEnLeagueName(String enLeagueName) {
		this.enLeagueName = enLeagueName;
	}

	public void setGuestTeamId(String guestTeamId) {
		this.guestTeamId = guestTeamId;
	}

	public void setGuestTeamLogo(String guestTeamLogo) {
		this.guestTeamLogo = guestTeamLogo;
	}

	public void setGuestTeamName(String guestTeamName) {
		this.guestTeamName = guestTeamName;
	}

	public void setGuestTeamRank(String guestTeamRank) {
		this.guestTeamRank = guestTeamRank;
	}

	public void setHostTeamId(String hostTeamId) {
		this.hostTeamId = hostTeamId;
	}

	public void setHostTeamLogo(String hostTeamLogo) {
		this.hostTeamLogo = hostTeamLogo;
	}

	public void setHostTeamName(String hostTeamName) {
		this.hostTeamName = hostTeamName;
	}

	public void setHostTeamRank(String hostTeamRank) {
		this.hostTeamRank = hostTeamRank;
	}

	public void setIsJc(String isJc) {
		this.isJc = isJc;
	}

	public void setJcRound(String jcRound) {
		this.jcRound = jcRound;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

	public void setLeagueId(String leagueId) {
		this.leagueId = leagueId;
	}

	public void setLeagueName(String leagueName) {
		this.leagueName = leagueName;
	}

	public void setMatchId(String matchId) {
		this.matchId = matchId;
	}

	public void setMatchTime(String matchTime) {
		this.matchTime = matchTime;
	}

	public void setSportType(String sportType) {
		this.sportType = sportType;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
