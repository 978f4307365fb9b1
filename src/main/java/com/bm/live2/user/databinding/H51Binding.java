/*
 * Holds a RelativeLayout field as the root view that ViewBinding requires, and getRoot returns
 * that field unchanged.
 */
package com.bm.live2.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class H51Binding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
