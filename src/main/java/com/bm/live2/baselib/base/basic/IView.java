/*
 * A view contract whose only requirement is handling view clicks.
 */
package com.bm.live2.baselib.base.basic;

import android.view.View;

public interface IView extends View.OnClickListener {

}
