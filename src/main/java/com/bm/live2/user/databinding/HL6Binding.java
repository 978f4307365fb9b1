/*
 * Binds the h_l6 layout, rooted in a LinearLayoutCompat, to a holder with two RecyclerViews, a
 * MyHorizontalScrollView, a PlaceholderView, a TabSelector and a TextView. Either inflate overload
 * builds the tree from R.layout.h_l6 and passes its root to bind. bind looks up all six children
 * in a fixed order and constructs the holder only if every one is found. The first absent child
 * stops the search and raises a NullPointerException carrying that child's resource name.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.widget.MyHorizontalScrollView;
import com.bm.live2.common.widget.TabSelector;
import com.bm.live2.user.R;

public final class HL6Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView listDoneTask;

  @NonNull
  public final RecyclerView listUndoTask;

  @NonNull
  public final MyHorizontalScrollView scrollView;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final TabSelector tabSelector;

  @NonNull
  public final TextView moreText;

  /**
   * Called only from bind, so every field is set from a lookup that returned non-null.
   */
  private HL6Binding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView listDoneTask,
      @NonNull RecyclerView listUndoTask, @NonNull MyHorizontalScrollView scrollView,
      @NonNull PlaceholderView placeholderView, @NonNull TabSelector tabSelector,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.listDoneTask = listDoneTask;
    this.listUndoTask = listUndoTask;
    this.scrollView = scrollView;
    this.placeholderView = placeholderView;
    this.tabSelector = tabSelector;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HL6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HL6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when attaching is asked for, then adds the root itself. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.h_l6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HL6Binding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order, and each sets id first, so a null result breaks out with that id
    // still set. For example, if tab_selector and tv_more are both absent, the search stops at
    // tab_selector and only that name is reported.
    missingId: {
      id = R.id.list_done_task;
      RecyclerView listDoneTask = ViewBindings.findChildViewById(rootView, id);
      if (listDoneTask == null) {
        break missingId;
      }

      id = R.id.list_undo_task;
      RecyclerView listUndoTask = ViewBindings.findChildViewById(rootView, id);
      if (listUndoTask == null) {
        break missingId;
      }

      id = R.id.my_hs;
      MyHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.placeholderView2;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.tab_selector;
      TabSelector tabSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new HL6Binding((LinearLayoutCompat) rootView, listDoneTask, listUndoTask, scrollView,
          placeholderView, tabSelector, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
