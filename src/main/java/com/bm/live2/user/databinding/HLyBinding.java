/*
 * Binds the h_ly layout, a FrameLayout root, to a holder with a CommonTitleBar, an inner
 * FrameLayout and a LinearLayout. Inflation passes the root to bind, which resolves
 * commonTitleBar, fl_container and ll_root_view in that order. It constructs the holder only when
 * all three exist, and otherwise throws, naming the first missing id.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;

public final class HLyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final FrameLayout container;

  /**
   * Found by ll_root_view among the root's descendants; it is not the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private HLyBinding(@NonNull FrameLayout rootView, @NonNull CommonTitleBar titleBar,
      @NonNull FrameLayout container, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.container = container;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching. The addView that follows requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.h_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HLyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by resource name.
    int id;
    // With only ll_root_view absent, the first two lookups pass and the break leaves id at
    // R.id.ll_root_view.
    missingId: {
      id = R.id.commonTitleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_root_view;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new HLyBinding((FrameLayout) rootView, titleBar, container, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
