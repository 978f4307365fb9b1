/*
 * Holds a FrameLayout root as a view binding with no child view fields; getRoot returns the exact
 * instance given to the private constructor.
 */
package com.bm.live2.baselib.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HRBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HRBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
