/*
 * Reuses LiveActivitiesAdapter unchanged, with the same icon choice and cancel-click handling.
 */
package com.bm.live2.main.ui.adapter;

public class LiveActivitiesTopAdapter extends LiveActivitiesAdapter {
}
