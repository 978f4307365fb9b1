/*
 * Binds the h_33 layout, a LinearLayout root with a CommonTitleBar and a FrameLayout, into final
 * fields. Both inflate overloads end in bind, which checks every child before the private
 * constructor runs, so an instance never holds a null view.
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

public final class H33Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final FrameLayout flContainer;

  private H33Binding(@NonNull LinearLayout root, @NonNull CommonTitleBar commonTitleBar,
                     @NonNull FrameLayout flContainer) {
    this.root = root;
    this.commonTitleBar = commonTitleBar;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static H33Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H33Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false leaves attaching to the
    // step below. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.h_33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H33Binding bind(@NonNull View rootView) {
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

      return new H33Binding((LinearLayout) rootView, commonTitleBar, flContainer);
    }
    // Reached only by a break, with id left at the lookup that failed. For example, it holds
    // fl_container when the title bar exists but the container does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
