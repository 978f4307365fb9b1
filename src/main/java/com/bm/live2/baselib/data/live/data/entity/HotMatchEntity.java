/*
 * Holds one Gson-parsed entry with team names, two live stream URLs, match and room identifiers, a
 * sport id and two vid fields. Getters and setters read and write fields with no checks or
 * defaults. When a JSON key is missing, its String field stays null and its long field stays 0.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class HotMatchEntity {

	@SerializedName("guestTeamName")
	private String guestTeamName;
	@SerializedName("hostTeamName")
	private String hostTeamName;
	@SerializedName("liveFlvUrl")
	private String liveFlvUrl;
	@SerializedName("liveM3u8Url")
	private String liveM3u8Url;
	/**
	 * A long here, while BtingInfo holds matchId as an Integer and BtInfo as a String. Moving an
	 * id between these classes needs a conversion.
	 */
	@SerializedName("matchId")
	private long matchId;
	/**
	 * A long here, while BtInfo keeps matchTime as a String. Gson accepts a JSON number or numeric
	 * text for this field but fails on non-numeric text.
	 */
	@SerializedName("matchTime")
	private long matchTime;
	@SerializedName("roomId")
	private String roomId;
	/**
	 * A String here, while BtingInfo and BtingRequest use an Integer for sportId.
	 */
	@SerializedName("sportId")
	private String sportId;
	@SerializedName("thumbVid")
	private String thumbVid;
	@SerializedName("vid")
	private String vid;

	public String getGuestTeamName() {
		return guestTeamName;
	}

	public String getHostTeamName() {
		return hostTeamName;
	}

	public String getLiveFlvUrl() {
		return liveFlvUrl;
	}

	public String getLiveM3u8Url() {
		return liveM3u8Url;
	}

	public long getMatchId() {
		return matchId;
	}

	public long getMatchTime() {
		return matchTime;
	}

	public String getRoomId() {
		return roomId;
	}

	public String getSportId() {
		return sportId;
	}

	public String getThumbVid() {
		return thumbVid;
	}

	public String getVid() {
		return vid;
	}

	public void setGuestTeamName(String guestTeamName) {
		this.guestTeamName = guestTeamName;
	}

	public void setHostTeamName(String hostTeamName) {
		this.hostTeamName = hostTeamName;
	}

	public void setLiveFlvUrl(String liveFlvUrl) {
		this.liveFlvUrl = liveFlvUrl;
	}

	public void setLiveM3u8Url(String liveM3u8Url) {
		this.liveM3u8Url = liveM3u8Url;
	}

	public void setMatchId(long matchId) {
		this.matchId = matchId;
	}

	public void setMatchTime(long matchTime) {
		this.matchTime = matchTime;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setSportId(String sportId) {
		this.sportId = sportId;
	}

	public void setThumbVid(String thumbVid) {
		this.thumbVid = thumbVid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}
}
