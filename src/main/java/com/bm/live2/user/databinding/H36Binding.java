/*
 * Binds the h_36 layout into typed fields: a LinearLayout root holding a CommonTitleBar, a
 * SmartRefreshLayout, a RecyclerView, a PlaceholderView and four TextViews. Callers either inflate
 * the layout, optionally adding it to a parent, or hand an existing view to bind. Both paths end
 * in bind, which resolves the eight children by id in a fixed order and builds the binding only
 * when all exist. The instance then gives non-null, already-typed views without any further
 * lookup.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class H36Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final RecyclerView listDoneTask;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvJingyanzhi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTime;

  private H36Binding(@NonNull LinearLayout root, @NonNull CommonTitleBar commonTitleBar,
      @NonNull RecyclerView listDoneTask, @NonNull PlaceholderView placeholderView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvJingyanzhi,
      @NonNull TextView tvName, @NonNull TextView tvStyle, @NonNull TextView tvTime) {
    this.root = root;
    this.commonTitleBar = commonTitleBar;
    this.listDoneTask = listDoneTask;
    this.placeholderView = placeholderView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvJingyanzhi = tvJingyanzhi;
    this.tvName = tvName;
    this.tvStyle = tvStyle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static H36Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without parent layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H36Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; attachToParent is applied by hand below, so the root
    // gets the parent's layout params either way. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.h_36, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H36Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.commonTitleBar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.list_done_task;
      // The generic lookup takes its type from the variable. A view with this id but of another
      // class fails the implicit cast with ClassCastException rather than returning null.
      RecyclerView listDoneTask = ViewBindings.findChildViewById(rootView, id);
      if (listDoneTask == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_jingyanzhi;
      TextView tvJingyanzhi = ViewBindings.findChildViewById(rootView, id);
      if (tvJingyanzhi == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new H36Binding((LinearLayout) rootView, commonTitleBar, listDoneTask, placeholderView,
          smartRefreshLayout, tvJingyanzhi, tvName, tvStyle, tvTime);
    }
    // Only reached through a break. If list_done_task is missing, for example, the checks stop
    // there and the message names that id even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
