/*
 * Wraps an EasyFloat DefaultCloseView as a view binding with no child view fields; getRoot hands
 * back the stored instance unchanged.
 */
package com.bm.live2.baselib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lzf.easyfloat.widget.DefaultCloseView;

public final class H5Binding implements ViewBinding {
  @NonNull
  private final DefaultCloseView rootView;

  private H5Binding(@NonNull DefaultCloseView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DefaultCloseView getRoot() {
    return rootView;
  }

}
