/*
 * Implements ViewBinding for a layout with a FrameLayout root, which getRoot returns from the
 * rootView field.
 */
package com.bm.live2.score.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class H3rBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
