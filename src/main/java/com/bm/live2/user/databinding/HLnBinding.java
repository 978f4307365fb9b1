/*
 * Binds the h_ln layout, rooted in a LinearLayout, to a holder with a PlaceholderView, a
 * RecyclerView, a SmartRefreshLayout and four TextViews. Inflation always goes through bind, which
 * resolves all seven children in a set order and returns the holder only when none is missing. A
 * missing child ends the search at once and is reported by resource name in a
 * NullPointerException, so later children are not looked up.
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
import com.bm.live2.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HLnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final RecyclerView integralList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView integralScore;

  @NonNull
  public final TextView loseCount;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView winCount;

  /**
   * Private and called only from bind once all seven views are non-null, so the NonNull fields
   * hold.
   */
  private HLnBinding(@NonNull LinearLayout rootView,
      @NonNull PlaceholderView placeholderView, @NonNull RecyclerView integralList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView integralScore,
      @NonNull TextView loseCount, @NonNull TextView teamName, @NonNull TextView winCount) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.integralList = integralList;
    this.refreshLayout = refreshLayout;
    this.integralScore = integralScore;
    this.loseCount = loseCount;
    this.teamName = teamName;
    this.winCount = winCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HLnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HLnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters without
    // adding the view. Attaching happens just after and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.h_ln, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HLnBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by resource name.
    int id;
    // Order matters only for the error message. With rcv_integral present but smartRefreshLayout
    // absent, id holds R.id.smartRefreshLayout at the break, and the four tv_integral lookups
    // never run.
    missingId: {
      id = R.id.placeholderView;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.rcv_integral;
      RecyclerView integralList = ViewBindings.findChildViewById(rootView, id);
      if (integralList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // A view of another class under this id makes the implicit cast in this assignment throw
      // ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_integral_integral;
      TextView integralScore = ViewBindings.findChildViewById(rootView, id);
      if (integralScore == null) {
        break missingId;
      }

      id = R.id.tv_integral_lose;
      TextView loseCount = ViewBindings.findChildViewById(rootView, id);
      if (loseCount == null) {
        break missingId;
      }

      id = R.id.tv_integral_team;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.tv_integral_win;
      TextView winCount = ViewBindings.findChildViewById(rootView, id);
      if (winCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HLnBinding((LinearLayout) rootView, placeholderView, integralList, refreshLayout,
          integralScore, loseCount, teamName, winCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
