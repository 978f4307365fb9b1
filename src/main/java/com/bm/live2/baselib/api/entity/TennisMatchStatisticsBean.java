/*
 * Receives per-match tennis statistics from JSON through Gson, with one int field per counter for
 * each side plus the match id. The fields mirror each other: each of the twenty guest keys has a
 * host key with the same suffix, and each field has one plain getter and setter. The class only
 * stores values and derives no rate from its count and success fields, so all three must come from
 * the source or be set together.
 */
package com.bm.live2.baselib.api.entity;

import com.google.gson.annotations.SerializedName;

public class TennisMatchStatisticsBean {

	@SerializedName("matchId")
	private int matchid;
	@SerializedName("guestBreakCount")
	private int guestbreakcount;
	/**
	 * The break rate is held as an int. Gson rejects a JSON number that is not exactly an int,
	 * such as 45.5, so the source must send whole numbers here and in the other rate fields.
	 */
	@SerializedName("guestBreakSuccessRate")
	private int guestbreaksuccessrate;
	@SerializedName("guestDoubleHairMistake")
	private int guestdoublehairmistake;
	/**
	 * First serves come as a triple of count, successes and rate. The rate is taken from the
	 * source, not computed, so setting guestfirstserve to 50 and guestfirstservesuccess to 30
	 * leaves guestfirstserverate at its old value rather than 60.
	 */
	@SerializedName("guestFirstServe")
	private int guestfirstserve;
	@SerializedName("guestFirstServeSuccess")
	private int guestfirstservesuccess;
	@SerializedName("guestFirstServeRate")
	private int guestfirstserverate;
	/**
	 * ServeScore, ServeCatchScore and ServeDirectScore are three separate values, and nothing
	 * checks that any of them sums to another.
	 */
	@SerializedName("guestServeScore")
	private int guestservescore;
	@SerializedName("guestServeCatchScore")
	private int guestservecatchscore;
	@SerializedName("guestServeDirectScore")
	private int guestservedirectscore;
	/**
	 * Total score is stored on its own rather than summed from the other score fields, and setting
	 * those fields leaves it unchanged.
	 */
	@SerializedName("guestTotalScore")
	private int guesttotalscore;
	@SerializedName("guestTwoServe")
	private int guesttwoserve;
	@SerializedName("guestTwoServeSuccess")
	private int guesttwoservesuccess;
	@SerializedName("guestTwoServeRate")
	private int guesttwoserverate;
	@SerializedName("guestBreakScore")
	private int guestbreakscore;
	/**
	 * The CountServe keys form a second set of count, success and rate triples, separate from the
	 * FirstServe and TwoServe ones. The class keeps the two sets apart and never reconciles them.
	 */
	@SerializedName("guestFirstCountServe")
	private int guestfirstcountserve;
	@SerializedName("guestFirstCountServeSuccess")
	private int guestfirstcountservesuccess;
	@SerializedName("guestFirstCountServeRate")
	private int guestfirstcountserverate;
	@SerializedName("guestTwoCountServe")
	private int guesttwocountserve;
	@SerializedName("guestTwoCountServeSuccess")
	private int guesttwocountservesuccess;
	@SerializedName("guestTwoCountServeRate")
	private int guesttwocountserverate;
	/**
	 * Host fields repeat the guest keys with a host prefix in nearly the same order. Only
	 * DoubleHairMistake sits elsewhere, at the end of this half.
	 */
	@SerializedName("hostBreakCount")
	private int hostbreakcount;
	@SerializedName("hostBreakSuccessRate")
	private int hostbreaksuccessrate;
	@SerializedName("hostFirstServe")
	private int hostfirstserve;
	@SerializedName("hostFirstServeSuccess")
	private int hostfirstservesuccess;
	@SerializedName("hostFirstServeRate")
	private int hostfirstserverate;
	@SerializedName("hostServeScore")
	private int hostservescore;
	@SerializedName("hostServeCatchScore")
	private int hostservecatchscore;
	@SerializedName("hostServeDirectScore")
	private int hostservedirectscore;
	@SerializedName("hostTotalScore")
	private int hosttotalscore;
	@SerializedName("hostTwoServe")
	private int hosttwoserve;
	@SerializedName("hostTwoServeSuccess")
	private int hosttwoservesuccess;
	@SerializedName("hostTwoServeRate")
	private int hosttwoserverate;
	@SerializedName("hostBreakScore")
	private int hostbreakscore;
	@SerializedName("hostFirstCountServe")
	private int hostfirstcountserve;
	@SerializedName("hostFirstCountServeSuccess")
	private int hostfirstcountservesuccess;
	@SerializedName("hostFirstCountServeRate")
	private int hostfirstcountserverate;
	@SerializedName("hostTwoCountServe")
	private int hosttwocountserve;
	@SerializedName("hostTwoCountServeSuccess")
	private int hosttwocountservesuccess;
	@SerializedName("hostTwoCountServeRate")
	private int hosttwocountserverate;
	/**
	 * Declared last among the host fields, unlike its guest counterpart near the top. Declaration
	 * order has no effect on Gson mapping.
	 */
	@SerializedName("hostDoubleHairMistake")
	private int hostdoublehairmistake;

	/**
	 * Getters return fields as stored, with no default beyond the 0 a field keeps when its JSON
	 * key was absent. Accessor names follow the lowercase field names, not the JSON keys, and Gson
	 * reads fields directly, so renaming accessors does not affect parsing.
	 */
	public int getGuestbreakcount() {
		return guestbreakcount;
	}

	public int getGuestbreakscore() {
		return guestbreakscore;
	}

	public int getGuestbreaksuccessrate() {
		return guestbreaksuccessrate;
	}

	public int getGuestdoublehairmistake() {
		return guestdoublehairmistake;
	}

	public int getGuestfirstcountserve() {
		return guestfirstcountserve;
	}

	public int getGuestfirstcountserverate() {
		return guestfirstcountserverate;
	}

	public int getGuestfirstcountservesuccess() {
		return guestfirstcountservesuccess;
	}

	public int getGuestfirstserve() {
		return guestfirstserve;
	}

	public int getGuestfirstserverate() {
		return guestfirstserverate;
	}

	public int getGuestfirstservesuccess() {
		return guestfirstservesuccess;
	}

	public int getGuestservecatchscore() {
		return guestservecatchscore;
	}

	public int getGuestservedirectscore() {
		return guestservedirectscore;
	}

	public int getGuestservescore() {
		return guestservescore;
	}

	public int getGuesttotalscore() {
		return guesttotalscore;
	}

	public int getGuesttwocountserve() {
		return guesttwocountserve;
	}

	public int getGuesttwocountserverate() {
		return guesttwocountserverate;
	}

	public int getGuesttwocountservesuccess() {
		return guesttwocountservesuccess;
	}

	public int getGuesttwoserve() {
		return guesttwoserve;
	}

	public int getGuesttwoserverate() {
		return guesttwoserverate;
	}

	public int getGuesttwoservesuccess() {
		return guesttwoservesuccess;
	}

	/**
	 * Host getters follow the same alphabetical order by field name as the guest getters.
	 */
	public int getHostbreakcount() {
		return hostbreakcount;
	}

	public int getHostbreakscore() {
		return hostbreakscore;
	}

	public int getHostbreaksuccessrate() {
		return hostbreaksuccessrate;
	}

	public int getHostdoublehairmistake() {
		return hostdoublehairmistake;
	}

	public int getHostfirstcountserve() {
		return hostfirstcountserve;
	}

	public int getHostfirstcountserverate() {
		return hostfirstcountserverate;
	}

	public int getHostfirstcountservesuccess() {
		return hostfirstcountservesuccess;
	}

	public int getHostfirstserve() {
		return hostfirstserve;
	}

	public int getHostfirstserverate() {
		return hostfirstserverate;
	}

	public int getHostfirstservesuccess() {
		return hostfirstservesuccess;
	}

	public int getHostservecatchscore() {
		return hostservecatchscore;
	}

	public int getHostservedirectscore() {
		return hostservedirectscore;
	}

	public int getHostservescore() {
		return hostservescore;
	}

	public int getHosttotalscore() {
		return hosttotalscore;
	}

	public int getHosttwocountserve() {
		return hosttwocountserve;
	}

	public int getHosttwocountserverate() {
		return hosttwocountserverate;
	}

	public int getHosttwocountservesuccess() {
		return hosttwocountservesuccess;
	}

	public int getHosttwoserve() {
		return hosttwoserve;
	}

	public int getHosttwoserverate() {
		return hosttwoserverate;
	}

	public int getHosttwoservesuccess() {
		return hosttwoservesuccess;
	}

	/**
	 * The match id is an int, so an id outside the int range in the JSON cannot be parsed into
	 * this field.
	 */
	public int getMatchid() {
		return matchid;
	}

	/**
	 * Each setter overwrites one field with no range or consistency check. Code building
	 * statistics by hand must set each rate itself, since changing a count or success value leaves
	 * the related rate untouched.
	 */
	public void setGuestbreakcount(int guestbreakcount) {
		this.guestbreakcount = guestbreakcount;
	}

	public void setGuestbreakscore(int guestbreakscore) {
		this.guestbreakscore = guestbreakscore;
	}

	public void setGuestbreaksuccessrate(int guestbreaksuccessrate) {
		this.guestbreaksuccessrate = guestbreaksuccessrate;
	}

	public void setGuestdoublehairmistake(int guestdoublehairmistake) {
		this.guestdoublehairmistake = guestdoublehairmistake;
	}

	public void setGuestfirstcountserve(int guestfirstcountserve) {
		this.guestfirstcountserve = guestfirstcountserve;
	}

	public void setGuestfirstcountserverate(int guestfirstcountserverate) {
		this.guestfirstcountserverate = guestfirstcountserverate;
	}

	public void setGuestfirstcountservesuccess(int guestfirstcountservesuccess) {
		this.guestfirstcountservesuccess = guestfirstcountservesuccess;
	}

	public void setGuestfirstserve(int guestfirstserve) {
		this.guestfirstserve = guestfirstserve;
	}

	public void setGuestfirstserverate(int guestfirstserverate) {
		this.guestfirstserverate = guestfirstserverate;
	}

	public void setGuestfirstservesuccess(int guestfirstservesuccess) {
		this.guestfirstservesuccess = guestfirstservesuccess;
	}

	public void setGuestservecatchscore(int guestservecatchscore) {
		this.guestservecatchscore = guestservecatchscore;
	}

	public void setGuestservedirectscore(int guestservedirectscore) {
		this.guestservedirectscore = guestservedirectscore;
	}

	public void setGuestservescore(int guestservescore) {
		this.guestservescore = guestservescore;
	}

	public void setGuesttotalscore(int guesttotalscore) {
		this.guesttotalscore = guesttotalscore;
	}

	public void setGuesttwocountserve(int guesttwocountserve) {
		this.guesttwocountserve = guesttwocountserve;
	}

	public void setGuesttwocountserverate(int guesttwocountserverate) {
		this.guesttwocountserverate = guesttwocountserverate;
	}

	public void setGuesttwocountservesuccess(int guesttwocountservesuccess) {
		this.guesttwocountservesuccess = guesttwocountservesuccess;
	}

	public void setGuesttwoserve(int guesttwoserve) {
		this.guesttwoserve = guesttwoserve;
	}

	public void setGuesttwoserverate(int guesttwoserverate) {
		this.guesttwoserverate = guesttwoserverate;
	}

	public void setGuesttwoservesuccess(int guesttwoservesuccess) {
		this.guesttwoservesuccess = guesttwoservesuccess;
	}

	/**
	 * Host setters mirror the guest setters one for one, in the same alphabetical order.
	 */
	public void setHostbreakcount(int hostbreakcount) {
		this.hostbreakcount = hostbreakcount;
	}

	public void setHostbreakscore(int hostbreakscore) {
		this.hostbreakscore = hostbreakscore;
	}

	public void setHostbreaksuccessrate(int hostbreaksuccessrate) {
		this.hostbreaksuccessrate = hostbreaksuccessrate;
	}

	public void setHostdoublehairmistake(int hostdoublehairmistake) {
		this.hostdoublehairmistake = hostdoublehairmistake;
	}

	public void setHostfirstcountserve(int hostfirstcountserve) {
		this.hostfirstcountserve = hostfirstcountserve;
	}

	public void setHostfirstcountserverate(int hostfirstcountserverate) {
		this.hostfirstcountserverate = hostfirstcountserverate;
	}

	public void setHostfirstcountservesuccess(int hostfirstcountservesuccess) {
		this.hostfirstcountservesuccess = hostfirstcountservesuccess;
	}

	public void setHostfirstserve(int hostfirstserve) {
		this.hostfirstserve = hostfirstserve;
	}

	public void setHostfirstserverate(int hostfirstserverate) {
		this.hostfirstserverate = hostfirstserverate;
	}

	public void setHostfirstservesuccess(int hostfirstservesuccess) {
		this.hostfirstservesuccess = hostfirstservesuccess;
	}

	public void setHostservecatchscore(int hostservecatchscore) {
		this.hostservecatchscore = hostservecatchscore;
	}

	public void setHostservedirectscore(int hostservedirectscore) {
		this.hostservedirectscore = hostservedirectscore;
	}

	public void setHostservescore(int hostservescore) {
		this.hostservescore = hostservescore;
	}

	public void setHosttotalscore(int hosttotalscore) {
		this.hosttotalscore = hosttotalscore;
	}

	public void setHosttwocountserve(int hosttwocountserve) {
		this.hosttwocountserve = hosttwocountserve;
	}

	public void setHosttwocountserverate(int hosttwocountserverate) {
		this.hosttwocountserverate = hosttwocountserverate;
	}

	public void setHosttwocountservesuccess(int hosttwocountservesuccess) {
		this.hosttwocountservesuccess = hosttwocountservesuccess;
	}

	public void setHosttwoserve(int hosttwoserve) {
		this.hosttwoserve = hosttwoserve;
	}

	public void setHosttwoserverate(int hosttwoserverate) {
		this.hosttwoserverate = hosttwoserverate;
	}

	public void setHosttwoservesuccess(int hosttwoservesuccess) {
		this.hosttwoservesuccess = hosttwoservesuccess;
	}

	/**
	 * Only changes this object's id; no other member of the bean reads it.
	 */
	public void setMatchid(int matchid) {
		this.matchid = matchid;
	}

}
