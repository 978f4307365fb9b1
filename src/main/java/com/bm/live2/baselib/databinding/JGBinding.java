/*
 * Binds a layout whose whole tree is one TextView; getRoot returns that TextView, and no child
 * references are kept.
 */
package com.bm.live2.baselib.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class JGBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private JGBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
