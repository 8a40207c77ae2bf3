/*
 * Holds typed references to every child of the store layout so callers never look views up by ID
 * themselves. Both inflate overloads turn the layout resource into a view tree and hand its root
 * to bind. bind resolves thirty-two children by ID inside a labeled block and wraps seven of them
 * (banner, the five layout* children and viewNoInternet) in their own binding classes. Only when
 * every lookup succeeds does it call the private constructor; the first failed lookup jumps to a
 * NullPointerException naming that child's resource. The result never changes afterwards, since
 * every field is final and set exactly once.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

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
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torberio.scoop.ViewIds;
import com.torberio.scoop.LayoutIds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Instances come only from bind, because the constructor is private and bind checks each lookup
 * before constructing, so a caller holding one can rely on every public field being non-null.
 */
public final class FragmentStoreBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; bind casts it to FrameLayout, so a root of
   * any other class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Not a raw view: bind wraps the found child in LayoutSectionBannerPromotionBinding, so the
   * banner's own children are reached through this object rather than through a lookup here.
   */
  @NonNull
  public final LayoutSectionBannerPromotionBinding banner;

  @NonNull
  public final ConstraintLayout clBlogPost;

  @NonNull
  public final ConstraintLayout containerPremiumPackage;

  @NonNull
  public final MaterialCardView containerReminderPendingTransaction;

  @NonNull
  public final RelativeLayout containerSearchView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final ImageView ivReminderClose;

  /**
   * Uses the grid binding, as does layoutPopularBooks, while the other three layout* fields use
   * LayoutSectionItemStoreBinding; the two groups are separate types and cannot be swapped without
   * changing bind as well.
   */
  @NonNull
  public final LayoutSectionItemStoreGridBinding layoutFreeContent;

  @NonNull
  public final LayoutSectionItemStoreBinding layoutMagazineToday;

  @NonNull
  public final LayoutSectionItemStoreBinding layoutNewReleaseBook;

  @NonNull
  public final LayoutSectionItemStoreBinding layoutNewsToday;

  @NonNull
  public final LayoutSectionItemStoreGridBinding layoutPopularBooks;

  @NonNull
  public final LinearLayout llContinueReading;

  @NonNull
  public final NestedScrollView nestedScrollContent;

  @NonNull
  public final RecyclerView rvBlogs;

  @NonNull
  public final RecyclerView rvContinueReading;

  @NonNull
  public final RecyclerView rvPremiumPackage;

  @NonNull
  public final ShimmerFrameLayout shimmerPremiumPackage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBlog;

  @NonNull
  public final TextView tvLabelContinueReading;

  @NonNull
  public final TextView tvPremiumPackage;

  @NonNull
  public final TextView tvReminderTransactionDescription;

  @NonNull
  public final TextView tvReminderTransactionTitle;

  @NonNull
  public final TextView tvShowAllBlogs;

  @NonNull
  public final TextView tvShowAllPremiumPackage;

  @NonNull
  public final TextView tvShowAllPromo;

  @NonNull
  public final TextView tvStreaks;

  /**
   * Wrapped in LayoutNoConnectionBinding in the same way as the layout* fields, from the child
   * found under the viewNoInternet ID.
   */
  @NonNull
  public final LayoutNoConnectionBinding viewNoInternet;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores its arguments; bind is the sole caller and has already rejected every null lookup,
   * so nothing here needs checking.
   */
  private FragmentStoreBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LayoutSectionBannerPromotionBinding banner,
      @NonNull ConstraintLayout clBlogPost, @NonNull ConstraintLayout containerPremiumPackage,
      @NonNull MaterialCardView containerReminderPendingTransaction,
      @NonNull RelativeLayout containerSearchView, @NonNull DotsIndicator dotsIndicator,
      @NonNull SearchView etSearch, @NonNull ImageView ivReminderClose,
      @NonNull LayoutSectionItemStoreGridBinding layoutFreeContent,
      @NonNull LayoutSectionItemStoreBinding layoutMagazineToday,
      @NonNull LayoutSectionItemStoreBinding layoutNewReleaseBook,
      @NonNull LayoutSectionItemStoreBinding layoutNewsToday,
      @NonNull LayoutSectionItemStoreGridBinding layoutPopularBooks,
      @NonNull LinearLayout llContinueReading, @NonNull NestedScrollView nestedScrollContent,
      @NonNull RecyclerView rvBlogs, @NonNull RecyclerView rvContinueReading,
      @NonNull RecyclerView rvPremiumPackage, @NonNull ShimmerFrameLayout shimmerPremiumPackage,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvBlog,
      @NonNull TextView tvLabelContinueReading, @NonNull TextView tvPremiumPackage,
      @NonNull TextView tvReminderTransactionDescription,
      @NonNull TextView tvReminderTransactionTitle, @NonNull TextView tvShowAllBlogs,
      @NonNull TextView tvShowAllPremiumPackage, @NonNull TextView tvShowAllPromo,
      @NonNull TextView tvStreaks, @NonNull LayoutNoConnectionBinding viewNoInternet,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.banner = banner;
    this.clBlogPost = clBlogPost;
    this.containerPremiumPackage = containerPremiumPackage;
    this.containerReminderPendingTransaction = containerReminderPendingTransaction;
    this.containerSearchView = containerSearchView;
    this.dotsIndicator = dotsIndicator;
    this.etSearch = etSearch;
    this.ivReminderClose = ivReminderClose;
    this.layoutFreeContent = layoutFreeContent;
    this.layoutMagazineToday = layoutMagazineToday;
    this.layoutNewReleaseBook = layoutNewReleaseBook;
    this.layoutNewsToday = layoutNewsToday;
    this.layoutPopularBooks = layoutPopularBooks;
    this.llContinueReading = llContinueReading;
    this.nestedScrollContent = nestedScrollContent;
    this.rvBlogs = rvBlogs;
    this.rvContinueReading = rvContinueReading;
    this.rvPremiumPackage = rvPremiumPackage;
    this.shimmerPremiumPackage = shimmerPremiumPackage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBlog = tvBlog;
    this.tvLabelContinueReading = tvLabelContinueReading;
    this.tvPremiumPackage = tvPremiumPackage;
    this.tvReminderTransactionDescription = tvReminderTransactionDescription;
    this.tvReminderTransactionTitle = tvReminderTransactionTitle;
    this.tvShowAllBlogs = tvShowAllBlogs;
    this.tvShowAllPremiumPackage = tvShowAllPremiumPackage;
    this.tvShowAllPromo = tvShowAllPromo;
    this.tvStreaks = tvStreaks;
    this.viewNoInternet = viewNoInternet;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same view bind received, already cast to FrameLayout, so callers need no cast of
   * their own.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes, and the returned tree
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater build the root's layout parameters from it, but the
   * inflater is always told not to attach; attaching is done afterwards with addView, so parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_store, parent, false);
    if (attachToParent) {
      // Attaching separately keeps root pointing at the layout's own root; inflating with attach
      // set to true would return the parent instead, and bind would then search the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    // The label lets any failed lookup skip the constructor call and land on the error path below;
    // id always holds the last ID tried, so after a break it names exactly the child that was
    // missing.
    missingId: {
      id = ViewIds.appbar;
      // The cast is only checked at runtime: a view found under this ID but of a different class
      // throws ClassCastException instead of the missing-view error.
      AppBarLayout appbar = (AppBarLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = ViewIds.banner;
      // Included layouts are fetched as a plain View, since only the nested binding below needs to
      // know what their children are.
      View banner = ChildViewFinder.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any exception it raises leaves this method before the
      // remaining lookups are tried.
      LayoutSectionBannerPromotionBinding bannerBinding = LayoutSectionBannerPromotionBinding.bind(banner);

      id = ViewIds.cl_blog_post;
      ConstraintLayout clBlogPost = (ConstraintLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (clBlogPost == null) {
        break missingId;
      }

      id = ViewIds.containerPremiumPackage;
      ConstraintLayout containerPremiumPackage = (ConstraintLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (containerPremiumPackage == null) {
        break missingId;
      }

      id = ViewIds.containerReminderPendingTransaction;
      MaterialCardView containerReminderPendingTransaction = (MaterialCardView) ChildViewFinder.findChildViewById(rootView, id);
      if (containerReminderPendingTransaction == null) {
        break missingId;
      }

      id = ViewIds.containerSearchView;
      RelativeLayout containerSearchView = (RelativeLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (containerSearchView == null) {
        break missingId;
      }

      id = ViewIds.dots_indicator;
      DotsIndicator dotsIndicator = (DotsIndicator) ChildViewFinder.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = ViewIds.etSearch;
      SearchView etSearch = (SearchView) ChildViewFinder.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ViewIds.ivReminderClose;
      ImageView ivReminderClose = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivReminderClose == null) {
        break missingId;
      }

      id = ViewIds.layout_free_content;
      // From here the five layout* children follow one pattern: find the include root as a View,
      // break if it is absent, then wrap it.
      View layoutFreeContent = ChildViewFinder.findChildViewById(rootView, id);
      if (layoutFreeContent == null) {
        break missingId;
      }
      // Grid binding, matching the declared type of layoutFreeContent; binding it with the other
      // section class would not compile against the constructor.
      LayoutSectionItemStoreGridBinding layoutFreeContentBinding = LayoutSectionItemStoreGridBinding.bind(layoutFreeContent);

      id = ViewIds.layout_magazine_today;
      View layoutMagazineToday = ChildViewFinder.findChildViewById(rootView, id);
      if (layoutMagazineToday == null) {
        break missingId;
      }
      // LayoutSectionItemStoreBinding is used for three different children, and each call creates
      // a separate instance bound to its own view.
      LayoutSectionItemStoreBinding layoutMagazineTodayBinding = LayoutSectionItemStoreBinding.bind(layoutMagazineToday);

      id = ViewIds.layoutNewReleaseBook;
      View layoutNewReleaseBook = ChildViewFinder.findChildViewById(rootView, id);
      if (layoutNewReleaseBook == null) {
        break missingId;
      }
      LayoutSectionItemStoreBinding layoutNewReleaseBookBinding = LayoutSectionItemStoreBinding.bind(layoutNewReleaseBook);

      id = ViewIds.layout_news_today;
      View layoutNewsToday = ChildViewFinder.findChildViewById(rootView, id);
      if (layoutNewsToday == null) {
        break missingId;
      }
      LayoutSectionItemStoreBinding layoutNewsTodayBinding = LayoutSectionItemStoreBinding.bind(layoutNewsToday);

      id = ViewIds.layout_popular_books;
      View layoutPopularBooks = ChildViewFinder.findChildViewById(rootView, id);
      if (layoutPopularBooks == null) {
        break missingId;
      }
      LayoutSectionItemStoreGridBinding layoutPopularBooksBinding = LayoutSectionItemStoreGridBinding.bind(layoutPopularBooks);

      id = ViewIds.ll_continue_reading;
      LinearLayout llContinueReading = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (llContinueReading == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollContent;
      NestedScrollView nestedScrollContent = (NestedScrollView) ChildViewFinder.findChildViewById(rootView, id);
      if (nestedScrollContent == null) {
        break missingId;
      }

      id = ViewIds.rv_blogs;
      RecyclerView rvBlogs = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvBlogs == null) {
        break missingId;
      }

      id = ViewIds.rv_continue_reading;
      RecyclerView rvContinueReading = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvContinueReading == null) {
        break missingId;
      }

      id = ViewIds.rvPremiumPackage;
      RecyclerView rvPremiumPackage = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvPremiumPackage == null) {
        break missingId;
      }

      id = ViewIds.shimmerPremiumPackage;
      ShimmerFrameLayout shimmerPremiumPackage = (ShimmerFrameLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerPremiumPackage == null) {
        break missingId;
      }

      id = ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_blog;
      TextView tvBlog = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvBlog == null) {
        break missingId;
      }

      id = ViewIds.tv_label_continue_reading;
      TextView tvLabelContinueReading = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabelContinueReading == null) {
        break missingId;
      }

      id = ViewIds.tvPremiumPackage;
      TextView tvPremiumPackage = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvPremiumPackage == null) {
        break missingId;
      }

      id = ViewIds.tvReminderTransactionDescription;
      TextView tvReminderTransactionDescription = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvReminderTransactionDescription == null) {
        break missingId;
      }

      id = ViewIds.tvReminderTransactionTitle;
      TextView tvReminderTransactionTitle = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvReminderTransactionTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_show_all_blogs;
      TextView tvShowAllBlogs = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvShowAllBlogs == null) {
        break missingId;
      }

      id = ViewIds.tvShowAllPremiumPackage;
      TextView tvShowAllPremiumPackage = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvShowAllPremiumPackage == null) {
        break missingId;
      }

      id = ViewIds.tvShowAllPromo;
      TextView tvShowAllPromo = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvShowAllPromo == null) {
        break missingId;
      }

      id = ViewIds.tv_streaks;
      TextView tvStreaks = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvStreaks == null) {
        break missingId;
      }

      id = ViewIds.viewNoInternet;
      View viewNoInternet = ChildViewFinder.findChildViewById(rootView, id);
      if (viewNoInternet == null) {
        break missingId;
      }
      // Wraps the no-connection child the same way as the sections above; it is the last nested
      // binding built before construction.
      LayoutNoConnectionBinding viewNoInternetBinding = LayoutNoConnectionBinding.bind(viewNoInternet);

      id = ViewIds.view_pager;
      // This is the final lookup, so getting past its check means all thirty-two children were
      // found.
      ViewPager2 viewPager = (ViewPager2) ChildViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // FrameLayout fails late, with ClassCastException, even when the layout's children are all
      // present.
      return new FragmentStoreBinding((FrameLayout) rootView, appbar, bannerBinding, clBlogPost,
          containerPremiumPackage, containerReminderPendingTransaction, containerSearchView,
          dotsIndicator, etSearch, ivReminderClose, layoutFreeContentBinding,
          layoutMagazineTodayBinding, layoutNewReleaseBookBinding, layoutNewsTodayBinding,
          layoutPopularBooksBinding, llContinueReading, nestedScrollContent, rvBlogs,
          rvContinueReading, rvPremiumPackage, shimmerPremiumPackage, swipeRefreshLayout, tvBlog,
          tvLabelContinueReading, tvPremiumPackage, tvReminderTransactionDescription,
          tvReminderTransactionTitle, tvShowAllBlogs, tvShowAllPremiumPackage, tvShowAllPromo,
          tvStreaks, viewNoInternetBinding, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name; if the id has no resource entry, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides which ID is reported: with both appbar and view_pager missing, only
    // appbar appears in the message, because the block stops at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
