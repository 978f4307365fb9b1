/*
 * Binds the h_3d layout, a RelativeLayout root with twenty-two required child views, into final
 * fields. The children include a CommonEditText, two MemAmountView amounts and many TextViews.
 * inflate builds the tree and delegates to bind, and bind can also take a view that already
 * exists. bind resolves every child in a fixed order and only then calls the private constructor.
 * Several fields are named unlike their ids, so the exception text after a failed lookup shows the
 * id, not the field name.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.weight.gally.MemAmountView;

public final class H3dBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final CommonEditText etInput;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutCode;

  /**
   * Looked up by the id left, not layout_left.
   */
  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final TextView title;

  /**
   * Looked up by title1; the field title is the separate view with id title.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * Both MemAmountView fields come from ids spelled tv_blance and tv_blance1.
   */
  @NonNull
  public final MemAmountView tvBalance;

  @NonNull
  public final MemAmountView tvBalance1;

  @NonNull
  public final TextView tvCoute2;

  /**
   * Bound from tv_couter; tvCoute2 and tvCounter3 come from tv_coute2 and tv_couter3.
   */
  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvCounter3;

  @NonNull
  public final TextView tvLimitFlow;

  @NonNull
  public final TextView tvLimitFlow1;

  @NonNull
  public final TextView tvLimitFlow2;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTip;

  /**
   * label1 to label3 are bound from ids v1, v2 and v3, in that order.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  /**
   * Private; bind is the only caller and passes every view in this parameter order. Adding a view
   * means changing the field, this parameter list and the bind call together.
   */
  private H3dBinding(@NonNull RelativeLayout root, @NonNull TextView btnChange,
      @NonNull CommonTitleBar commonTitleBar, @NonNull CommonEditText etInput,
      @NonNull FrameLayout flLayout, @NonNull ImageView ivArrow, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout layoutLeft, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull MemAmountView tvBalance, @NonNull MemAmountView tvBalance1,
      @NonNull TextView tvCoute2, @NonNull TextView tvCounter, @NonNull TextView tvCounter3,
      @NonNull TextView tvLimitFlow, @NonNull TextView tvLimitFlow1, @NonNull TextView tvLimitFlow2,
      @NonNull TextView tvRate, @NonNull TextView tvTip, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3) {
    this.root = root;
    this.btnChange = btnChange;
    this.commonTitleBar = commonTitleBar;
    this.etInput = etInput;
    this.flLayout = flLayout;
    this.ivArrow = ivArrow;
    this.layoutCode = layoutCode;
    this.layoutLeft = layoutLeft;
    this.title = title;
    this.subtitle = subtitle;
    this.tvBalance = tvBalance;
    this.tvBalance1 = tvBalance1;
    this.tvCoute2 = tvCoute2;
    this.tvCounter = tvCounter;
    this.tvCounter3 = tvCounter3;
    this.tvLimitFlow = tvLimitFlow;
    this.tvLimitFlow1 = tvLimitFlow1;
    this.tvLimitFlow2 = tvLimitFlow2;
    this.tvRate = tvRate;
    this.tvTip = tvTip;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the same object inflate created.
    return root;
  }

  @NonNull
  public static H3dBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H3dBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate explicit step. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.h_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H3dBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_change;
      // The order of these lookups decides which id the exception reports when several views are
      // missing. Reordering them changes the error text, but not the result on success.
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.commonTitleBar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.et_input;
      // The generic lookup casts to the variable's type, so the view under et_input must be a
      // CommonEditText or a subclass, or ClassCastException is thrown.
      CommonEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      // If this view is absent, the message names left, not the field name.
      id = R.id.left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_blance;
      MemAmountView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_blance1;
      MemAmountView tvBalance1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance1 == null) {
        break missingId;
      }

      id = R.id.tv_coute2;
      TextView tvCoute2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoute2 == null) {
        break missingId;
      }

      id = R.id.tv_couter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_couter3;
      TextView tvCounter3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter3 == null) {
        break missingId;
      }

      id = R.id.tv_limit_flow;
      TextView tvLimitFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitFlow == null) {
        break missingId;
      }

      id = R.id.tv_limit_flow1;
      TextView tvLimitFlow1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitFlow1 == null) {
        break missingId;
      }

      id = R.id.tv_limit_flow2;
      TextView tvLimitFlow2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitFlow2 == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.v2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.v3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      // Runs only after all twenty-two lookups have passed. The cast also requires the layout's
      // top view to be a RelativeLayout.
      return new H3dBinding((RelativeLayout) rootView, btnChange, commonTitleBar, etInput, flLayout,
          ivArrow, layoutCode, layoutLeft, title, subtitle, tvBalance, tvBalance1, tvCoute2,
          tvCounter, tvCounter3, tvLimitFlow, tvLimitFlow1, tvLimitFlow2, tvRate, tvTip, label1,
          label2, label3);
    }
    // Reached only by a break, with id at the failed lookup. If et_input and v3 are both missing,
    // the message names et_input, because it is checked third and the block stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
