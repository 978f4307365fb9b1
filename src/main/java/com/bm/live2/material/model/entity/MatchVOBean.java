/*
 * Holds one match's teams, scores, league, time, sport and status. Every field is a String except
 * status, which is an int. All getters return fields raw except getJcRound, so any other String
 * field can come back null.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.material.util.NullJudgeUtil;

/**
 * Unlike the other match beans here, this class does not implement Serializable. It cannot be
 * written with Java serialization or passed as a Serializable extra as it stands.
 */
public class MatchVOBean {

	/**
	 * Scores are named away and home, while teams are named guest and host. Nothing in this class
	 * ties one pair to the other.
	 */
	private String awayTeamScore;
	private String enGuestTeamName;
	private String enHostTeamName;
	private String enLeagueName;
	private String guestTeamId;
	private String guestTeamLogo;
	private String guestTeamName;
	private String homeTeamScore;
	private String hostTeamId;
	private String hostTeamLogo;
	private String hostTeamName;
	private String jcRound;
	private String leagueId;
	private String leagueName;
	private String matchId;
	private String matchTime;
	private String sportType;
	/**
	 * This status is an int, unlike the String status in MatchInfoBean, so it reads 0 when never
	 * set. Comparing statuses across the two beans needs a conversion.
	 */
	private int status;

	public String getAwayTeamScore() {
		return awayTeamScore;
	}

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

	public String getGuestTeamName() {
		return guestTeamName;
	}

	public String getHomeTeamScore() {
		return homeTeamScore;
	}

	public String getHostTeamId() {
		return hostTeamId;
	}

	public String getHostTeamLogo() {
		return hostTeamLogo;
	}

	public String getHostTeamName() {
		return hostTeamName;
	}

	/**
	 * This is the only getter in the class with a fallback for null; every other String getter can
	 * return null.
	 */
	public String getJcRound() {
		return NullJudgeUtil.emptyIfNull(jcRound);
	}

	public String getLeagueId() {
		return leagueId;
	}

	public String getLeagueName() {
		return leagueName;
	}

	public String getMatchId() {
		return matchId;
	}

	public String getMatchTime() {
		return matchTime;
	}

	public String getSportType() {
		return sportType;
	}

	public int getStatus() {
		return status;
	}

	public void setAwayTeamScore(String awayTeamScore) {
		this.awayTeamScore = awayTeamScore;
	}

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

	public void setHomeTeamScore(String homeTeamScore) {
		this.homeTeamScore = homeTeamScore;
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

	public void setJcRound(String jcRound) {
		this.jcRound = jcRound;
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

	public void setStatus(int status) {
		this.status = status;
	}
}
