/*
 * Inflates or wraps the s_r layout and keeps typed references to two RateBarView bars, home and
 * away number labels, a name label and the tvDuplicateSeqLeft and tvDuplicateSeqRight labels.
 * inflate builds the tree detached, optionally adds it to the parent, then calls bind. bind finds
 * each child by ID in alphabetical order and builds the binding only if every one exists;
 * otherwise it throws, naming the first missing ID.
 */
package com.bm.live2.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.baselib.R;
import com.bm.live2.common.widget.RateBarView;

public final class SRBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RateBarView awayRate;

  @NonNull
  public final RateBarView homeRate;

  @NonNull
  public final TextView tvAwayNum;

  @NonNull
  public final TextView tvDuplicateSeqLeft;

  @NonNull
  public final TextView tvDuplicateSeqRight;

  @NonNull
  public final TextView tvHomeNum;

  @NonNull
  public final TextView tvName;

  private SRBinding(@NonNull ConstraintLayout rootView, @NonNull RateBarView awayRate,
      @NonNull RateBarView homeRate, @NonNull TextView tvAwayNum,
      @NonNull TextView tvDuplicateSeqLeft, @NonNull TextView tvDuplicateSeqRight,
      @NonNull TextView tvHomeNum, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.awayRate = awayRate;
    this.homeRate = homeRate;
    this.tvAwayNum = tvAwayNum;
    this.tvDuplicateSeqLeft = tvDuplicateSeqLeft;
    this.tvDuplicateSeqRight = tvDuplicateSeqRight;
    this.tvHomeNum = tvHomeNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SRBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied afterwards rather than passed here, so inflate yields the layout's
    // own root for bind while parent still supplies layout params.
    View root = inflater.inflate(R.layout.s_r, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so null is only valid
    // together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SRBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; after a break it identifies the child that was not found.
    int id;
    // Breaking from this block skips the return and falls to the exception; all seven children
    // must resolve to reach the constructor.
    missingId: {
      id = R.id.awayRate;
      RateBarView awayRate = ViewBindings.findChildViewById(rootView, id);
      if (awayRate == null) {
        break missingId;
      }

      id = R.id.homeRate;
      RateBarView homeRate = ViewBindings.findChildViewById(rootView, id);
      if (homeRate == null) {
        break missingId;
      }

      id = R.id.tvAwayNum;
      TextView tvAwayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayNum == null) {
        break missingId;
      }

      id = R.id.tvDuplicateSeqLeft;
      TextView tvDuplicateSeqLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateSeqLeft == null) {
        break missingId;
      }

      id = R.id.tvDuplicateSeqRight;
      TextView tvDuplicateSeqRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateSeqRight == null) {
        break missingId;
      }

      id = R.id.tvHomeNum;
      TextView tvHomeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast, not looked up; a non-ConstraintLayout root fails with ClassCastException
      // only after all seven children were found.
      return new SRBinding((ConstraintLayout) rootView, awayRate, homeRate, tvAwayNum,
          tvDuplicateSeqLeft, tvDuplicateSeqRight, tvHomeNum, tvName);
    }
    // getResourceName gives the readable package:type/entry form of the missing ID for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
