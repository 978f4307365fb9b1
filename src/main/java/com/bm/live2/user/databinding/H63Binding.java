/*
 * Exposes the RelativeLayout held in rootView as this binding's root, through the ViewBinding
 * contract, and holds no child views.
 */
package com.bm.live2.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class H63Binding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
