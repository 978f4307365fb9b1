/*
 * Exposes the ConstraintLayout held in rootView as this binding's root, through the ViewBinding
 * contract, and holds no child views.
 */
package com.bm.live2.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class H68Binding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
