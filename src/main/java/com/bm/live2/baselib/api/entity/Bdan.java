/*
 * Holds a session code, time and score strings, host, guest and total integer scores, and an
 * index_pos that serves as the sort key; compareTo orders instances by index_pos ascending.
 */
package com.bm.live2.baselib.api.entity;

public class Bdan implements Comparable<Bdan> {

	private int session = 0;// 0-无此项比赛
	private String times;
	private String scores;
	private int total = 0;//节目总积分
	private int hostScore = 0;
	private int guestScore = 0;
	private int index_pos;//菜单选择时用的下标


	public int getGuestScore() {
		return guestScore;
	}

	public int getHostScore() {
		return hostScore;
	}

	public int getIndex_pos() {
		return index_pos;
	}

	public String getScores() {
		// Like getTimes, returns "" for an unset value; the int fields need no such default
		// because they start at 0.
		return defaultValue(scores);
	}

	public int getSession() {
		return session;
	}

	public String getTimes() {
		return defaultValue(times);
	}

	public int getTotal() {
		return total;
	}

	public void setGuestScore(int guestScore) {
		this.guestScore = guestScore;
	}

	public void setHostScore(int hostScore) {
		this.hostScore = hostScore;
	}

	public void setIndex_pos(int index_pos) {
		this.index_pos = index_pos;
	}

	public void setScores(String scores) {
		this.scores = scores;
	}

	public void setSession(int session) {
		this.session = session;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public int compareTo(Bdan another) {
		// Difference of positions: index_pos 2 against 5 gives -3, so this instance sorts first;
		// equal positions give 0 and leave the relative order to the sort.
		return this.getIndex_pos() - another.getIndex_pos();
	}

	private String defaultValue(String value) {
		return value == null ? "" : value;
	}
}
