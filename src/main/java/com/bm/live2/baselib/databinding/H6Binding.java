/*
 * Wraps an EasyFloat DefaultAddView as a view binding with no child view fields; getRoot hands
 * back the stored instance unchanged.
 */
package com.bm.live2.baselib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lzf.easyfloat.widget.DefaultAddView;

public final class H6Binding implements ViewBinding {
  @NonNull
  private final DefaultAddView rootView;

  private H6Binding(@NonNull DefaultAddView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DefaultAddView getRoot() {
    return rootView;
  }

}
