/*
 * Gives typed access to the rights layout: a title bar above a FrameLayout container. inflate
 * creates the layout and forwards the root to bind. bind resolves the title bar and then the
 * container by id and throws naming the first one absent, so a returned binding has both fields
 * non-null.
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

/**
 * Binds layout activity_rights: a title bar over the fragment container.
 */
public final class ActivityRightsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final FrameLayout container;

  private ActivityRightsBinding(@NonNull LinearLayout root, @NonNull CommonTitleBar titleBar, @NonNull FrameLayout container) {
    this.root = root;
    this.titleBar = titleBar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to form LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRightsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityRightsBinding((LinearLayout) rootView, titleBar, container);
    }
    // Example: with title_bar present and container absent, id is R.id.container at the break, and
    // that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
