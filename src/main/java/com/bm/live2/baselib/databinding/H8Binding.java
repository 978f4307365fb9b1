/*
 * Holds a ConstraintLayout root as a view binding that exposes no child views; getRoot returns the
 * exact instance given to the private constructor.
 */
package com.bm.live2.baselib.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class H8Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private H8Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
