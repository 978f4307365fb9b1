/*
 * Holds a FrameLayout root for the ViewBinding contract; getRoot returns that field, and the class
 * declares no other members.
 */
package com.bm.live2.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class K8Binding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
