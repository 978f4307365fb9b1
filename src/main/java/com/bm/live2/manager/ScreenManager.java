/*
 * Singleton that passes screen-off, screen-on and user-present events to registered listeners in
 * registration order. Callers feed events through the notify methods. Nothing is deduplicated: a
 * listener registered twice is called twice, and each unRegisterListener call removes one copy.
 */
package com.bm.live2.manager;

import java.util.ArrayList;
import java.util.List;

public class ScreenManager {

	private static ScreenManager instance;
	private List<OnScreenChangeListener> listeners;

	private ScreenManager() {

		listeners = new ArrayList<>();

	}

	public static ScreenManager getInstance() {
		if (instance == null) {
			synchronized (ScreenManager.class) {
				if (instance == null) {
					instance = new ScreenManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 用于notify的对象
	 */
	public interface OnScreenChangeListener {
		void onScreenOff();

		void onScreenOn();

		void userPresent(); // 解锁后进入用户界面
	}

	public void notifyScreenOff() {
		// The list is iterated directly, so a listener that registers or unregisters from inside a
		// callback causes ConcurrentModificationException.
		if (listeners != null)
			for (OnScreenChangeListener mListener : listeners) {
				mListener.onScreenOff();
			}
	}

	public void notifyScreenOn() {
		if (listeners != null)
			for (OnScreenChangeListener mListener : listeners) {
				mListener.onScreenOn();
			}
	}

	public void notifyUserPresent() {
		if (listeners != null)
			for (OnScreenChangeListener mListener : listeners) {
				mListener.userPresent();
			}
	}

	/**
	 * 注册监听者
	 */
	public void registerListener(OnScreenChangeListener mListener) {
		if (listeners != null) {
			listeners.add(mListener);
		}
	}

	/**
	 * 注销监听者
	 */
	public void unRegisterListener(OnScreenChangeListener mListener) {
		if (listeners != null) {
			listeners.remove(mListener);
		}
	}
}
