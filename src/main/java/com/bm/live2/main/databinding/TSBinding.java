/*
 * Binds layout t_s. bind looks up its 23 views with ids below a ConstraintLayout root, in
 * declaration order, and either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing id. inflate only builds the tree and hands it to
 * bind, and the binding has no behaviour beyond getRoot and its final view fields.
 */
package com.bm.live2.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.main.widget.AmountView;
import com.bm.live2.widget.PowerTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.main.R;

/**
 * View binding for layout t_s: a field for each view with an id.
 */
public final class TSBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is final and non-null once bind returns, and refers to the view object in the
   * tree, so changes made through it show on screen.
   */
  @NonNull
  public final AmountView avDiamond;

  @NonNull
  public final AmountView avTk;

  /**
   * bgEt and divider are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View bgEt;

  @NonNull
  public final TextView btnAllIn;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivQiuDiamond;

  @NonNull
  public final ImageView ivTo;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final TextView tvAmountLimit;

  @NonNull
  public final TextView tvAmountTip;

  @NonNull
  public final PowerTextView tvDoChange;

  @NonNull
  public final TextView tvExpectedAmount;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvFlowTip;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateTip;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTimesTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final PowerTextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private: only bind calls it, after finding all 23 views. Arguments are positional, so swapping
   * two of the same type, such as tvAmountLimit and tvAmountTip, would silently swap the fields.
   */
  private TSBinding(@NonNull ConstraintLayout rootView, @NonNull AmountView avDiamond, @NonNull AmountView avTk, @NonNull View bgEt, @NonNull TextView btnAllIn, @NonNull View divider, @NonNull EditText etAmount, @NonNull ImageView ivBg, @NonNull ImageView ivQiuDiamond, @NonNull ImageView ivTo, @NonNull PlaceholderView placeholder, @NonNull TextView tvAmountLimit, @NonNull TextView tvAmountTip, @NonNull PowerTextView tvDoChange, @NonNull TextView tvExpectedAmount, @NonNull TextView tvFlow, @NonNull TextView tvFlowTip, @NonNull TextView tvRate, @NonNull TextView tvRateTip, @NonNull TextView tvTimes, @NonNull TextView tvTimesTip, @NonNull TextView tvTip, @NonNull PowerTextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.avDiamond = avDiamond;
    this.avTk = avTk;
    this.bgEt = bgEt;
    this.btnAllIn = btnAllIn;
    this.divider = divider;
    this.etAmount = etAmount;
    this.ivBg = ivBg;
    this.ivQiuDiamond = ivQiuDiamond;
    this.ivTo = ivTo;
    this.placeholder = placeholder;
    this.tvAmountLimit = tvAmountLimit;
    this.tvAmountTip = tvAmountTip;
    this.tvDoChange = tvDoChange;
    this.tvExpectedAmount = tvExpectedAmount;
    this.tvFlow = tvFlow;
    this.tvFlowTip = tvFlowTip;
    this.tvRate = tvRate;
    this.tvRateTip = tvRateTip;
    this.tvTimes = tvTimes;
    this.tvTimesTip = tvTimesTip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as the root.
    return rootView;
  }

  @NonNull
  public static TSBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TSBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false, so the parent only supplies layout params. The
    // conditional addView attaches the root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.t_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TSBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it still holds the one that failed.
    int id;
    // A labelled block: any missing view breaks out to the throw after it and skips the remaining
    // lookups.
    missingId: {
      id = R.id.avDiamond;
      // The generic lookup takes its type from the variable, so a view with this id but of another
      // class throws ClassCastException here rather than the missing-view error.
      AmountView avDiamond = ViewBindings.findChildViewById(rootView, id);
      if (avDiamond == null) {
        break missingId;
      }

      id = R.id.avTk;
      AmountView avTk = ViewBindings.findChildViewById(rootView, id);
      if (avTk == null) {
        break missingId;
      }

      id = R.id.bgEt;
      // Any view class with this id is accepted, because bgEt is taken as a plain View; divider
      // below works the same way.
      View bgEt = ViewBindings.findChildViewById(rootView, id);
      if (bgEt == null) {
        break missingId;
      }

      id = R.id.btnAllIn;
      TextView btnAllIn = ViewBindings.findChildViewById(rootView, id);
      if (btnAllIn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivQiuDiamond;
      ImageView ivQiuDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivQiuDiamond == null) {
        break missingId;
      }

      id = R.id.ivTo;
      ImageView ivTo = ViewBindings.findChildViewById(rootView, id);
      if (ivTo == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tvAmountLimit;
      TextView tvAmountLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLimit == null) {
        break missingId;
      }

      id = R.id.tvAmountTip;
      TextView tvAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTip == null) {
        break missingId;
      }

      id = R.id.tvDoChange;
      // The view with this id must be a PowerTextView for the assignment to succeed; tvTitle below
      // has the same requirement.
      PowerTextView tvDoChange = ViewBindings.findChildViewById(rootView, id);
      if (tvDoChange == null) {
        break missingId;
      }

      id = R.id.tvExpectedAmount;
      TextView tvExpectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedAmount == null) {
        break missingId;
      }

      id = R.id.tvFlow;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tvFlowTip;
      TextView tvFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowTip == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRateTip;
      TextView tvRateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTip == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tvTimesTip;
      TextView tvTimesTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimesTip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      PowerTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The root cast requires the layout's top view
      // to be a ConstraintLayout.
      return new TSBinding((ConstraintLayout) rootView, avDiamond, avTk, bgEt, btnAllIn, divider, etAmount, ivBg, ivQiuDiamond, ivTo, placeholder, tvAmountLimit, tvAmountTip, tvDoChange, tvExpectedAmount, tvFlow, tvFlowTip, tvRate, tvRateTip, tvTimes, tvTimesTip, tvTip, tvTitle, tvUnit);
    }
    // Turns the id into its full name for the message, for example <package>:id/avTk when avTk is
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so a layout lacking any of these ids fails at bind
    // time rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
