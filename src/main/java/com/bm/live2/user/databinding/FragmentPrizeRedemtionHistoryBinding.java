/*
 * Wraps fragment_prize_redemtion_history: a LinearLayout root holding a SmartRefreshLayout, the
 * integralList RecyclerView and a PlaceholderView. bind resolves the three children by id in that
 * order and builds the binding only when all are present. Otherwise it throws NullPointerException
 * with the resource name of the first missing child. The inflate overloads only create the tree
 * and delegate to bind.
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
import com.bm.live2.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout fragment_prize_redemtion_history: the refresh layout, the exchange list and its placeholder.
 */
public final class FragmentPrizeRedemtionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView integralList;

  @NonNull
  public final PlaceholderView placeholderView;

  private FragmentPrizeRedemtionHistoryBinding(@NonNull LinearLayout root, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView integralList, @NonNull PlaceholderView placeholderView) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.integralList = integralList;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPrizeRedemtionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is a free-standing view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrizeRedemtionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, which is
    // what bind expects. Attaching, when asked for, happens separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_prize_redemtion_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrizeRedemtionHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.integral_list;
      RecyclerView integralList = ViewBindings.findChildViewById(rootView, id);
      if (integralList == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a root of another type fails here with
      // ClassCastException.
      return new FragmentPrizeRedemtionHistoryBinding((LinearLayout) rootView, refreshLayout, integralList, placeholderView);
    }
    // Only reached after a break, with id equal to the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
