/*
 * Binds the h_3n layout, a FrameLayout root with a FragmentContainerView, two RecyclerViews, an
 * ImageFilterView, a RelativeLayout, an ImageView and two TextViews, into final fields. inflate
 * creates the tree and always passes it to bind. bind finds the eight children by id in a fixed
 * order and builds the binding only when none is missing; otherwise it throws with the resource
 * name of the first missing id. Two fields are named differently from their ids.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.user.R;

public final class H3nBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The FragmentContainerView is only exposed here; nothing in this class adds fragments to it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerTask;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageFilterView ivKedu;

  /**
   * Bound from the id more.
   */
  @NonNull
  public final TextView moreText;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvBenefitsList;

  @NonNull
  public final RecyclerView rvGally;

  /**
   * Bound from tv_dangqianjingyanzhi.
   */
  @NonNull
  public final TextView tvCurrentExperience;

  /**
   * Private; reached only from bind, with every argument already checked non-null and passed in
   * field order.
   */
  private H3nBinding(@NonNull FrameLayout root,
      @NonNull FragmentContainerView fragmentContainerTask, @NonNull ImageView ivBack,
      @NonNull ImageFilterView ivKedu, @NonNull TextView moreText, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvBenefitsList, @NonNull RecyclerView rvGally,
      @NonNull TextView tvCurrentExperience) {
    this.root = root;
    this.fragmentContainerTask = fragmentContainerTask;
    this.ivBack = ivBack;
    this.ivKedu = ivKedu;
    this.moreText = moreText;
    this.rlTop = rlTop;
    this.rvBenefitsList = rvBenefitsList;
    this.rvGally = rvGally;
    this.tvCurrentExperience = tvCurrentExperience;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static H3nBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root with no parent that is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H3nBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach. Attaching, if requested,
    // is done below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.h_3n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H3nBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.fragment_container_task;
      FragmentContainerView fragmentContainerTask = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerTask == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_kedu;
      // The type comes from this variable through the generic lookup. The view under iv_kedu must
      // be an ImageFilterView or a subclass, or the assignment throws ClassCastException.
      ImageFilterView ivKedu = ViewBindings.findChildViewById(rootView, id);
      if (ivKedu == null) {
        break missingId;
      }

      id = R.id.more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_benefits_list;
      RecyclerView rvBenefitsList = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefitsList == null) {
        break missingId;
      }

      id = R.id.rv_gally;
      RecyclerView rvGally = ViewBindings.findChildViewById(rootView, id);
      if (rvGally == null) {
        break missingId;
      }

      id = R.id.tv_dangqianjingyanzhi;
      TextView tvCurrentExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentExperience == null) {
        break missingId;
      }

      return new H3nBinding((FrameLayout) rootView, fragmentContainerTask, ivBack, ivKedu,
          moreText, rlTop, rvBenefitsList, rvGally, tvCurrentExperience);
    }
    // id holds the lookup that failed, for example rv_gally if every earlier view exists. The
    // thrown text names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
