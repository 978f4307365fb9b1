/*
 * Plain holder pairing a tab title with an integer index.
 */
package com.bm.live2.common.widget;

public class HomeTabEntity {

	public String title;
	public int index;
}
