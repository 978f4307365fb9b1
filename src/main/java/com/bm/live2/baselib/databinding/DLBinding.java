/*
 * Holds a LinearLayout root as a view binding that exposes no child views; getRoot returns the
 * exact instance given to the private constructor.
 */
package com.bm.live2.baselib.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DLBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DLBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
