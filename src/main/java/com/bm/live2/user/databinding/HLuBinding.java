/*
 * Binds the h_lu layout, a LinearLayout root holding a CommonTitleBar and a FrameLayout, to a
 * typed holder. The inflate overloads build the tree and call bind. bind finds commonTitleBar,
 * then fl_container, and throws a NullPointerException naming the first one that is absent.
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

public final class HLuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final FrameLayout container;

  private HLuBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar titleBar,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HLuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HLuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; attaching is done separately so bind always receives the
    // inflated root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.h_lu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HLuBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by resource name.
    int id;
    // If commonTitleBar is found but fl_container is not, id is R.id.fl_container at the break and
    // that name is reported.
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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new HLuBinding((LinearLayout) rootView, titleBar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
