/*
 * Holds one chat bubble message parsed by Gson: text, a color string, gift and background image
 * URLs, names and an int type. Most String getters return an empty string in place of null, so
 * callers can bind them without null checks. getColor is the one String getter that can return
 * null. BubbleBG is a separate holder for three Bitmaps and is not a field of this class.
 */
package com.bm.live2.baselib.data.live.data.entity;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天气泡实体类
 */
public class ChatDanma {

	@SerializedName("anchorName")
	private String anchorName;
	@SerializedName("centerBGUrl")
	private String centerBGUrl;
	@SerializedName("color")
	private String color;
	@SerializedName("content")
	private String content; // msg
	@SerializedName("giftBgUrl")
	private String giftBgUrl;
	@SerializedName("giftUrl")
	private String giftUrl;
	/**
	 * The JSON key is spelled gitfInfo. The annotation has to keep that spelling, or the value is
	 * never read.
	 */
	@SerializedName("gitfInfo")
	private String gitfInfo;
	@SerializedName("leftBGUrl")
	private String leftBGUrl;
	@SerializedName("rightBGUrl")
	private String rightBGUrl;
	@SerializedName("type")
	private int type;
	@SerializedName("userName")
	private String userName;

	public String getAnchorName() {
		return anchorName != null ? anchorName : "";
	}

	public String getCenterBGUrl() {
		return centerBGUrl != null ? centerBGUrl : "";
	}

	/**
	 * Unlike the other String getters, this one returns null when no color was set.
	 */
	public String getColor() {
		return color;
	}

	/**
	 * Uses getDefault for the same null-to-empty rule that the other getters write inline.
	 */
	public String getContent() {
		return getDefault(content);
	}

	public String getGiftBgUrl() {
		return giftBgUrl != null ? giftBgUrl : "";
	}

	public String getGiftUrl() {
		return giftUrl != null ? giftUrl : "";
	}

	public String getGitfInfo() {
		return gitfInfo != null ? gitfInfo : "";
	}

	public String getLeftBGUrl() {
		return leftBGUrl != null ? leftBGUrl : "";
	}

	public String getRightBGUrl() {
		return rightBGUrl != null ? rightBGUrl : "";
	}

	/**
	 * A primitive int, so a missing type key leaves it at 0.
	 */
	public int getType() {
		return type;
	}

	public String getUserName() {
		return userName != null ? userName : "";
	}

	public void setAnchorName(String anchorName) {
		this.anchorName = anchorName;
	}

	public void setCenterBGUrl(String centerBGUrl) {
		this.centerBGUrl = centerBGUrl;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGiftBgUrl(String giftBgUrl) {
		this.giftBgUrl = giftBgUrl;
	}

	public void setGiftUrl(String giftUrl) {
		this.giftUrl = giftUrl;
	}

	public void setGitfInfo(String gitfInfo) {
		this.gitfInfo = gitfInfo;
	}

	public void setLeftBGUrl(String leftBGUrl) {
		this.leftBGUrl = leftBGUrl;
	}

	public void setRightBGUrl(String rightBGUrl) {
		this.rightBGUrl = rightBGUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Returns orig unchanged, or an empty string when orig is null.
	 */
	private String getDefault(String orig) {
		return orig != null ? orig : "";
	}

	/**
	 * Plain holder with public fields and no methods. Gson never fills it from a ChatDanma, since
	 * ChatDanma has no field of this type. Each Bitmap starts null until a caller assigns it.
	 */
	public static class BubbleBG {
		public Bitmap leftBitmap;
		public Bitmap centerBitmap;
		public Bitmap rightBitmap;
	}

}
