/*
 * Exposes the FrameLayout held in rootView as this binding's root, through the ViewBinding
 * contract, with no child views.
 */
package com.bm.live2.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HLqBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
