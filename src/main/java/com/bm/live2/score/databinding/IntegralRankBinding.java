/*
 * Gives typed access to a ranking layout whose root is a SmartRefreshLayout holding a placeholder,
 * a list and seven text views. inflate creates the layout detached, adds it to the parent only
 * when asked, and passes the root to bind. bind looks up the children in a fixed order and stops
 * at the first one that is absent, throwing a NullPointerException that carries that view's
 * resource name. A binding is built only when all of the children are found.
 */
package com.bm.live2.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.score.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class IntegralRankBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootLayout;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a separate child: it is the root view cast to SmartRefreshLayout, the same object getRoot
   * returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound to the view with id tv_integral_integral; the field names do not mirror the ids, so use
   * the lookups in bind to match fields to views.
   */
  @NonNull
  public final TextView integralPoints;

  @NonNull
  public final TextView integralLose;

  @NonNull
  public final TextView integralMath;

  @NonNull
  public final TextView integralRank;

  @NonNull
  public final TextView integralTeam;

  @NonNull
  public final TextView integralWin;

  /**
   * Bound to tv_win_num, the last id checked, so it is reported missing only when every earlier
   * view exists.
   */
  @NonNull
  public final TextView winNum;

  private IntegralRankBinding(@NonNull SmartRefreshLayout rootLayout,
      @NonNull PlaceholderView placeholderView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView integralPoints,
      @NonNull TextView integralLose, @NonNull TextView integralMath,
      @NonNull TextView integralRank, @NonNull TextView integralTeam,
      @NonNull TextView integralWin, @NonNull TextView winNum) {
    this.rootLayout = rootLayout;
    this.placeholderView = placeholderView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.integralPoints = integralPoints;
    this.integralLose = integralLose;
    this.integralMath = integralMath;
    this.integralRank = integralRank;
    this.integralTeam = integralTeam;
    this.integralWin = integralWin;
    this.winNum = winNum;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IntegralRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout root rather than the
    // parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.h_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below while id
    // still holds the id that failed. For example, if tv_integral_math is absent, the placeholder,
    // list, points and lose lookups pass, id is tv_integral_math, and the message names it.
    missingId: {
      id = R.id.placeholderView;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.rcv_integral;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast rather than searched for; a root of another type throws ClassCastException instead of
      // the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_integral_integral;
      TextView integralPoints = ViewBindings.findChildViewById(rootView, id);
      if (integralPoints == null) {
        break missingId;
      }

      id = R.id.tv_integral_lose;
      TextView integralLose = ViewBindings.findChildViewById(rootView, id);
      if (integralLose == null) {
        break missingId;
      }

      id = R.id.tv_integral_math;
      TextView integralMath = ViewBindings.findChildViewById(rootView, id);
      if (integralMath == null) {
        break missingId;
      }

      id = R.id.tv_integral_rank;
      TextView integralRank = ViewBindings.findChildViewById(rootView, id);
      if (integralRank == null) {
        break missingId;
      }

      id = R.id.tv_integral_team;
      TextView integralTeam = ViewBindings.findChildViewById(rootView, id);
      if (integralTeam == null) {
        break missingId;
      }

      id = R.id.tv_integral_win;
      TextView integralWin = ViewBindings.findChildViewById(rootView, id);
      if (integralWin == null) {
        break missingId;
      }

      id = R.id.tv_win_num;
      TextView winNum = ViewBindings.findChildViewById(rootView, id);
      if (winNum == null) {
        break missingId;
      }

      return new IntegralRankBinding((SmartRefreshLayout) rootView, placeholderView, recyclerView,
          refreshLayout, integralPoints, integralLose, integralMath, integralRank, integralTeam,
          integralWin, winNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
