/*
 * Inflates the activity_premium_package layout, or takes an already inflated tree, and looks up 26
 * child views by id so callers can reach them as typed final fields. Both inflate overloads end in
 * bind, which is the only path to the private constructor, so every field of a returned binding is
 * non-null. bind checks the views one at a time, in a fixed order, inside a labelled block. The
 * first failed lookup leaves the block with its id still held in id, and the method throws, so a
 * partial binding is never returned. After construction the object holds no other state.
 */
package com.torberio.scoop.presentation.databinding;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds one reference per required view of the layout, plus the root; the constructor sets each
 * one once, and none is ever reassigned.
 */
public final class ActivityPremiumPackageBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the inflated root to that type;
   * getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnBuyPackage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout containerFooter;

  @NonNull
  public final CoordinatorLayout containerHeader;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupEmptyState;

  @NonNull
  public final Group groupPrice;

  @NonNull
  public final ImageView ivEmptyContent;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llCollapse;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final SearchView searchCollection;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBookList;

  @NonNull
  public final TextView tvDescCorporate;

  @NonNull
  public final TextView tvDescPremium;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyContentDesc;

  @NonNull
  public final TextView tvPercentageDiscount;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvTitleCorporate;

  @NonNull
  public final TextView tvTitlePage;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views without checking them; it is private so that only bind, after its null
   * checks, can call it.
   */
  private ActivityPremiumPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnBuyPackage,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout containerFooter, @NonNull CoordinatorLayout containerHeader,
      @NonNull Group groupEmptyState, @NonNull Group groupPrice, @NonNull ImageView ivEmptyContent,
      @NonNull ImageView ivHeader, @NonNull LinearLayout llCollapse,
      @NonNull LottieAnimationView loadingView, @NonNull SearchView searchCollection,
      @NonNull ShimmerView shimmerView, @NonNull TabLayout tabLayout, @NonNull TextView tvBookList,
      @NonNull TextView tvDescCorporate, @NonNull TextView tvDescPremium,
      @NonNull TextView tvDuration, @NonNull TextView tvEmptyContent,
      @NonNull TextView tvEmptyContentDesc, @NonNull TextView tvPercentageDiscount,
      @NonNull TextView tvPriceDiscount, @NonNull TextView tvTitleCorporate,
      @NonNull TextView tvTitlePage, @NonNull TextView tvTotalPrice,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBuyPackage = btnBuyPackage;
    this.collapsingToolbar = collapsingToolbar;
    this.containerFooter = containerFooter;
    this.containerHeader = containerHeader;
    this.groupEmptyState = groupEmptyState;
    this.groupPrice = groupPrice;
    this.ivEmptyContent = ivEmptyContent;
    this.ivHeader = ivHeader;
    this.llCollapse = llCollapse;
    this.loadingView = loadingView;
    this.searchCollection = searchCollection;
    this.shimmerView = shimmerView;
    this.tabLayout = tabLayout;
    this.tvBookList = tvBookList;
    this.tvDescCorporate = tvDescCorporate;
    this.tvDescPremium = tvDescPremium;
    this.tvDuration = tvDuration;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyContentDesc = tvEmptyContentDesc;
    this.tvPercentageDiscount = tvPercentageDiscount;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvTitleCorporate = tvTitleCorporate;
    this.tvTitlePage = tvTitlePage;
    this.tvTotalPrice = tvTotalPrice;
    this.viewPager = viewPager;
  }

  /**
   * Returns the layout root with the narrower ConstraintLayout type, which the ViewBinding
   * contract allows as a covariant override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater creates no layout params from the root's layout_
   * attributes.
   */
  @NonNull
  public static ActivityPremiumPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false here keeps the null parent from ever reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than parent; parent, when
    // given, still supplies the layout params, and attaching is done below so that bind always
    // receives the layout root.
    View root = inflater.inflate(LayoutRes.activity_premium_package, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout holding all 26 ids below as descendants; a view
   * found under an id but of another class fails with ClassCastException at the assignment, not
   * with the missing-view message.
   */
  @NonNull
  public static ActivityPremiumPackageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Leaving this block by break skips the return, so control reaches the throw only when a
    // lookup came back null.
    missingId: {
      id = ViewIds.appbar;
      // findChildViewById searches the children of rootView, not rootView itself, and its generic
      // result is cast to the declared type of the local.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = ViewIds.btn_buy_package;
      Button btnBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPackage == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.container_footer;
      ConstraintLayout containerFooter = ViewBindings.findChildViewById(rootView, id);
      if (containerFooter == null) {
        break missingId;
      }

      id = ViewIds.container_header;
      CoordinatorLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = ViewIds.group_empty_state;
      Group groupEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyState == null) {
        break missingId;
      }

      id = ViewIds.group_price;
      Group groupPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_content;
      ImageView ivEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = ViewIds.ll_collapse;
      LinearLayout llCollapse = ViewBindings.findChildViewById(rootView, id);
      if (llCollapse == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.search_collection;
      SearchView searchCollection = ViewBindings.findChildViewById(rootView, id);
      if (searchCollection == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_book_list;
      TextView tvBookList = ViewBindings.findChildViewById(rootView, id);
      if (tvBookList == null) {
        break missingId;
      }

      id = ViewIds.tv_desc_corporate;
      TextView tvDescCorporate = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCorporate == null) {
        break missingId;
      }

      id = ViewIds.tv_desc_premium;
      TextView tvDescPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPremium == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_content_desc;
      TextView tvEmptyContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContentDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_percentage_discount;
      TextView tvPercentageDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageDiscount == null) {
        break missingId;
      }

      id = ViewIds.tv_price_discount;
      TextView tvPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = ViewIds.tv_title_corporate;
      TextView tvTitleCorporate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCorporate == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      id = ViewIds.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // This is the last lookup; the order of these checks decides which id is reported when
      // several views are missing.
      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityPremiumPackageBinding((ConstraintLayout) rootView, appbar, btnBuyPackage,
          collapsingToolbar, containerFooter, containerHeader, groupEmptyState, groupPrice,
          ivEmptyContent, ivHeader, llCollapse, loadingView, searchCollection, shimmerView,
          tabLayout, tvBookList, tvDescCorporate, tvDescPremium, tvDuration, tvEmptyContent,
          tvEmptyContentDesc, tvPercentageDiscount, tvPriceDiscount, tvTitleCorporate, tvTitlePage,
          tvTotalPrice, viewPager);
    }
    // Example: if appbar through tv_duration are found but tv_empty_content is not, id still holds
    // ViewIds.tv_empty_content, and getResourceName turns that id into its full resource name for
    // the message; later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message is the fixed prefix joined
    // with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
