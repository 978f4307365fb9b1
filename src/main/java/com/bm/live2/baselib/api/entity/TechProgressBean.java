/*
 * Holds the text and values for one two-sided progress entry: three top labels, a left and a right
 * label, an int progress per side and a flag for the left side. Each String getter passes its
 * field through isNotNull, so callers get "" rather than null. The ints and the flag are returned
 * as set, and setters store everything unchanged.
 */
package com.bm.live2.baselib.api.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class TechProgressBean implements Serializable {

	private String id;
	private String topLeft;
	private String topCenter;
	private String topRight;
	private String left;
	private String right;
	private int leftProgress;
	private int rightProgress;
	private boolean isShowLeft;

	public String getId() {
		return isNotNull(id);
	}

	public String getLeft() {
		return isNotNull(left);
	}

	public int getLeftProgress() {
		return leftProgress;
	}

	public String getRight() {
		return isNotNull(right);
	}

	public int getRightProgress() {
		return rightProgress;
	}

	public String getTopCenter() {
		return isNotNull(topCenter);
	}

	public String getTopLeft() {
		return isNotNull(topLeft);
	}

	public String getTopRight() {
		return isNotNull(topRight);
	}

	public boolean isShowLeft() {
		return isShowLeft;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public void setLeftProgress(int leftProgress) {
		this.leftProgress = leftProgress;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public void setRightProgress(int rightProgress) {
		this.rightProgress = rightProgress;
	}

	public void setShowLeft(boolean isShowLeft) {
		this.isShowLeft = isShowLeft;
	}

	public void setTopCenter(String topCenter) {
		this.topCenter = topCenter;
	}

	public void setTopLeft(String topLeft) {
		this.topLeft = topLeft;
	}

	public void setTopRight(String topRight) {
		this.topRight = topRight;
	}

	/**
	 * Maps both null and "" to "" via TextUtils.isEmpty. Any other value, including whitespace, is
	 * returned as is.
	 */
	private String isNotNull(String target) {
		return TextUtils.isEmpty(target) ? "" : target;
	}
}
