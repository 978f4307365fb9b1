/*
 * Binds a screen with a back button, background image, title, placeholder, sliding tab strip and
 * view pager under a LinearLayout root. inflate builds the layout unattached, adds it to the
 * parent only when asked, and then calls bind. bind resolves each child by id in order and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.bm.live2.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.score.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class MatchTabPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  /**
   * Refers to the root view itself, cast in bind, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView matchBackground;

  @NonNull
  public final TextView title;

  /**
   * Looked up under view_palcehoderview; the id, not this field name, must match the layout.
   */
  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private MatchTabPagerBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView backButton,
      @NonNull LinearLayout contentLayout, @NonNull ImageView matchBackground,
      @NonNull TextView title, @NonNull PlaceholderView placeholderView,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.matchBackground = matchBackground;
    this.title = title;
    this.placeholderView = placeholderView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MatchTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchTabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false makes inflate return this layout's root, which bind requires; adding it
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.h_sl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchTabPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // back is checked first, so when several views are absent the message names back before any
      // later id.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after back has been
      // found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.iv_match_bg;
      ImageView matchBackground = ViewBindings.findChildViewById(rootView, id);
      if (matchBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_palcehoderview;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.view_tab;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MatchTabPagerBinding((LinearLayout) rootView, backButton, contentLayout, matchBackground,
          title, placeholderView, tabLayout, viewPager);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
