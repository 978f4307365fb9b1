/*
 * Collects the eight required children of layout R.layout.t_h, among them a RecyclerView, a
 * SmartRefreshLayout, two SelectorView instances and a Selector, under a ConstraintLayout root.
 * inflate creates the layout and hands its root to bind; bind can also be called alone on a view
 * tree that already contains these ids. bind checks the ids in field order and throws on the first
 * one absent, so a binding object exists only when every field is non-null.
 */
package com.bm.live2.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.common.widget.SelectorView;
import com.bm.live2.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SelectorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg1;

  @NonNull
  public final View divider1;

  @NonNull
  public final PlaceholderView placeholder;

  /**
   * rv and smartRefreshLayout are each looked up under rootView by their own id, so the binding
   * holds both directly however they are nested in the layout.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SelectorView svSt;

  @NonNull
  public final SelectorView svUnSt;

  /**
   * switchNum is typed as Selector while svSt and svUnSt are SelectorView; the view with
   * R.id.switchNum must be a Selector or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final Selector switchNum;

  private SelectorListBinding(@NonNull ConstraintLayout rootView, @NonNull View bg1,
      @NonNull View divider1, @NonNull PlaceholderView placeholder, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull SelectorView svSt,
      @NonNull SelectorView svUnSt, @NonNull Selector switchNum) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.divider1 = divider1;
    this.placeholder = placeholder;
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.svSt = svSt;
    this.svUnSt = svUnSt;
    this.switchNum = switchNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a container and is not attached.
   */
  @NonNull
  public static SelectorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root itself; attaching is done by the
    // explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.t_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so a break carries the failing id to the message
    // below; for example, if bg1 through rv exist but smartRefreshLayout is missing, the exception
    // names R.id.smartRefreshLayout.
    missingId: {
      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.svSt;
      SelectorView svSt = ViewBindings.findChildViewById(rootView, id);
      if (svSt == null) {
        break missingId;
      }

      id = R.id.svUnSt;
      SelectorView svUnSt = ViewBindings.findChildViewById(rootView, id);
      if (svUnSt == null) {
        break missingId;
      }

      id = R.id.switchNum;
      Selector switchNum = ViewBindings.findChildViewById(rootView, id);
      if (switchNum == null) {
        break missingId;
      }

      // Runs only after all eight checks pass; the cast then requires the root to be a
      // ConstraintLayout.
      return new SelectorListBinding((ConstraintLayout) rootView, bg1, divider1, placeholder, rv,
          smartRefreshLayout, svSt, svUnSt, switchNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
