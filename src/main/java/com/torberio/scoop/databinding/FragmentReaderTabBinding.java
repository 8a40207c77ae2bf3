/*
 * Wraps the reader tab layout in a typed holder for its root LinearLayout, a toolbar row with
 * close icon and book title, a TabLayout and a ViewPager2. inflate produces the view tree and
 * delegates to bind, which can also be called with a view inflated elsewhere. bind fetches the
 * five children in a fixed order. It fails on the first one absent, and the holder is built only
 * when none is missing.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.tabs.TabLayout;

public final class FragmentReaderTabBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentReaderTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llToolbar, @NonNull TabLayout tabLayout,
      @NonNull TextView tvBookTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llToolbar = llToolbar;
    this.tabLayout = tabLayout;
    this.tvBookTitle = tvBookTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires. The
    // parent, if given, only lends layout parameters until the manual addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_reader_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderTabBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which ID is reported when several are missing. If both
    // tabLayout and viewPager are absent, the break at tabLayout leaves id there, so only
    // tabLayout is named.
    missingId: {
      id = ViewIds.ivClose;
      ImageView ivClose = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_toolbar;
      LinearLayout llToolbar = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = (TabLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tvBookTitle;
      TextView tvBookTitle = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = (ViewPager2) ChildViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root and every child must be instances of their cast types, or this step throws a
      // ClassCastException.
      return new FragmentReaderTabBinding((LinearLayout) rootView, ivClose, llToolbar, tabLayout,
          tvBookTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
