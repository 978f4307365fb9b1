/*
 * Binds the h_35 layout, whose FrameLayout root contains a CommonTitleBar, a FrameLayout container
 * and a LinearLayout, into final fields. inflate creates the view tree and passes it to bind. bind
 * looks up the three children in a fixed order and builds the binding only once all are found;
 * otherwise it throws, naming the first missing id.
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

public final class H35Binding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * A LinearLayout found below the root under ll_root_view. getRoot returns the FrameLayout
   * itself, not this view.
   */
  @NonNull
  public final LinearLayout llRootView;

  private H35Binding(@NonNull FrameLayout root, @NonNull CommonTitleBar commonTitleBar,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llRootView) {
    this.root = root;
    this.commonTitleBar = commonTitleBar;
    this.flContainer = flContainer;
    this.llRootView = llRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static H35Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H35Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach. With attachToParent false, a given parent only
    // supplies layout params, and the caller adds the view later.
    View root = inflater.inflate(R.layout.h_35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H35Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.commonTitleBar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_root_view;
      LinearLayout llRootView = ViewBindings.findChildViewById(rootView, id);
      if (llRootView == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a FrameLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new H35Binding((FrameLayout) rootView, commonTitleBar, flContainer, llRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
