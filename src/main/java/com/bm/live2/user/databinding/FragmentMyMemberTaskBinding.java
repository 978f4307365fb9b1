/*
 * Keeps typed references to the five required children of fragment_my_member_task under its
 * LinearLayout root: a NestedScrollView, a TabSelector, the listUndoTask and listDoneTask
 * RecyclerViews and the moreText TextView. The inflate overloads create the tree and defer to
 * bind. bind resolves the children in declaration order and either returns a binding or throws
 * with the first absent id.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bm.live2.common.widget.TabSelector;
import com.bm.live2.user.R;

/**
 * Binds layout fragment_my_member_task: the scroll view, the task-kind tabs, the open tasks, the "more" link and the finished tasks.
 */
public final class FragmentMyMemberTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabSelector tabSelector;

  @NonNull
  public final RecyclerView listUndoTask;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView listDoneTask;

  private FragmentMyMemberTaskBinding(@NonNull LinearLayout root, @NonNull NestedScrollView scrollView, @NonNull TabSelector tabSelector, @NonNull RecyclerView listUndoTask, @NonNull TextView moreText, @NonNull RecyclerView listDoneTask) {
    this.root = root;
    this.scrollView = scrollView;
    this.tabSelector = tabSelector;
    this.listUndoTask = listUndoTask;
    this.moreText = moreText;
    this.listDoneTask = listDoneTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMyMemberTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMemberTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the parent, if given, only supplies layout params. addView below
    // attaches only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_member_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMemberTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: with both tab_selector
      // and more_text absent, the exception names tab_selector.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_selector;
      TabSelector tabSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }

      id = R.id.list_undo_task;
      RecyclerView listUndoTask = ViewBindings.findChildViewById(rootView, id);
      if (listUndoTask == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.list_done_task;
      RecyclerView listDoneTask = ViewBindings.findChildViewById(rootView, id);
      if (listDoneTask == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout.
      return new FragmentMyMemberTaskBinding((LinearLayout) rootView, scrollView, tabSelector, listUndoTask, moreText, listDoneTask);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
