/*
 * Holds one named pair of int values, left and right, each with its own unit string; the
 * constructor sets all five and the setters replace single fields.
 */
package com.bm.live2.baselib.api.entity;

public class TennisMatchStatisticsUD {
	/**
	 * Fields are package-private, so same-package code can read or change them without the
	 * accessors.
	 */
	String name;
	int left;
	int right;
	String leftUnit;
	String rightUnit;

	public TennisMatchStatisticsUD(String name, int left, int right,
			String leftUnit, String rightUnit) {
		this.name = name;
		this.left = left;
		this.right = right;
		this.leftUnit = leftUnit;
		this.rightUnit = rightUnit;
	}

	public int getLeft() {
		return left;
	}

	public String getLeftUnit() {
		return leftUnit;
	}

	public String getName() {
		return name;
	}

	public int getRight() {
		return right;
	}

	public String getRightUnit() {
		return rightUnit;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setLeftUnit(String leftUnit) {
		this.leftUnit = leftUnit;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public void setRightUnit(String rightUnit) {
		this.rightUnit = rightUnit;
	}

}
