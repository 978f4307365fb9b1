/*
 * Abstract class adding nothing to BaseWindow, giving task windows one shared type to extend.
 */
package com.bm.live2.user.widget;

import com.bm.live2.base.user.photopreview.BaseWindow;

public abstract class BaseTaskWindow extends BaseWindow {
}
