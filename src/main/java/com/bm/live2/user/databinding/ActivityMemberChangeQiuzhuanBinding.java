/*
 * Gives typed access to the views of the exchange layout. These are a title bar, two MemAmountView
 * balances, the rate text, three limit texts, three counter texts, an input, a tip and the
 * exchange button. inflate builds the layout and forwards its root to bind. bind looks up all
 * thirteen children by id and either returns a binding with every field set or throws on the first
 * one absent.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.weight.gally.MemAmountView;

/**
 * Binds layout activity_member_change_qiuzhuan: the two balances, the rate, the three limit rows with their counters, the input, the tip and the exchange button.
 */
public final class ActivityMemberChangeQiuzhuanBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view to LinearLayout, so the layout's outer element
   * must be one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  /**
   * Both balance views are of type MemAmountView. The generic lookup takes its type from the
   * assignment, so a layout holding another view class under these ids fails with
   * ClassCastException rather than giving null.
   */
  @NonNull
  public final MemAmountView tvBalance;

  @NonNull
  public final MemAmountView tvBalance1;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvLimitFlow;

  @NonNull
  public final TextView tvLimitFlow1;

  @NonNull
  public final TextView tvLimitFlow2;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvCoute2;

  @NonNull
  public final TextView tvCounter3;

  /**
   * Declared as EditText, so the layout's et_input must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as TextView, the type bind looks it up as, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView btnChange;

  private ActivityMemberChangeQiuzhuanBinding(@NonNull LinearLayout root, @NonNull CommonTitleBar commonTitleBar, @NonNull MemAmountView tvBalance, @NonNull MemAmountView tvBalance1, @NonNull TextView tvRate, @NonNull TextView tvLimitFlow, @NonNull TextView tvLimitFlow1, @NonNull TextView tvLimitFlow2, @NonNull TextView tvCounter, @NonNull TextView tvCoute2, @NonNull TextView tvCounter3, @NonNull EditText etInput, @NonNull TextView tvTip, @NonNull TextView btnChange) {
    this.root = root;
    this.commonTitleBar = commonTitleBar;
    this.tvBalance = tvBalance;
    this.tvBalance1 = tvBalance1;
    this.tvRate = tvRate;
    this.tvLimitFlow = tvLimitFlow;
    this.tvLimitFlow1 = tvLimitFlow1;
    this.tvLimitFlow2 = tvLimitFlow2;
    this.tvCounter = tvCounter;
    this.tvCoute2 = tvCoute2;
    this.tvCounter3 = tvCounter3;
    this.etInput = etInput;
    this.tvTip = tvTip;
    this.btnChange = btnChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMemberChangeQiuzhuanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberChangeQiuzhuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so LayoutParams come from parent. addView then
    // attaches, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_member_change_qiuzhuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberChangeQiuzhuanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The thirteen lookups run in field order. The first null breaks out with id still set to that
    // child's id.
    missingId: {
      id = R.id.common_title_bar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      MemAmountView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_1;
      MemAmountView tvBalance1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance1 == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_limit_flow;
      TextView tvLimitFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitFlow == null) {
        break missingId;
      }

      id = R.id.tv_limit_flow_1;
      TextView tvLimitFlow1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitFlow1 == null) {
        break missingId;
      }

      id = R.id.tv_limit_flow_2;
      TextView tvLimitFlow2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitFlow2 == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_coute_2;
      TextView tvCoute2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoute2 == null) {
        break missingId;
      }

      id = R.id.tv_counter_3;
      TextView tvCounter3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter3 == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.btn_change;
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no field of the binding is null.
      return new ActivityMemberChangeQiuzhuanBinding((LinearLayout) rootView, commonTitleBar, tvBalance, tvBalance1, tvRate, tvLimitFlow, tvLimitFlow1, tvLimitFlow2, tvCounter, tvCoute2, tvCounter3, etInput, tvTip, btnChange);
    }
    // Example: if tv_counter_3 is absent while et_input exists, the break at tv_counter_3 leaves
    // id as R.id.tv_counter_3 and the message names it. et_input is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
