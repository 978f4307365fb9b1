/*
 * Gives typed access to the views of the finished-task layout. inflate builds the layout and hands
 * its root to bind. bind finds each required child by id and either returns a binding holding all
 * four or throws, naming the first one that is absent.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout activity_done_task: the title bar, the refresh layout, the list of finished tasks and its placeholder.
 */
public final class ActivityDoneTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view to LinearLayout, so a layout with another root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView listDoneTask;

  @NonNull
  public final PlaceholderView placeholderView;

  private ActivityDoneTaskBinding(@NonNull LinearLayout root, @NonNull CommonTitleBar commonTitleBar, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView listDoneTask, @NonNull PlaceholderView placeholderView) {
    this.root = root;
    this.commonTitleBar = commonTitleBar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.listDoneTask = listDoneTask;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDoneTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no parent to form LayoutParams and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoneTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so parent can form the root's LayoutParams.
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_done_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoneTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.list_done_task;
      RecyclerView listDoneTask = ViewBindings.findChildViewById(rootView, id);
      if (listDoneTask == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new ActivityDoneTaskBinding((LinearLayout) rootView, commonTitleBar, smartRefreshLayout, listDoneTask, placeholderView);
    }
    // Example: if list_done_task is absent, id still holds R.id.list_done_task, so the message
    // names that id and placeholder_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
