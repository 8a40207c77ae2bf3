/*
 * Gives typed access to the views of the layout resource LayoutIds.activity_detail_product by
 * finding each one once and keeping it in a field. Both inflate overloads build the view tree from
 * that resource and hand its root to bind. bind looks up a fixed sequence of child ids, stopping
 * at the first one that comes back null and throwing with that id's resource name. When every
 * lookup succeeds, bind casts the root to CoordinatorLayout and passes the root and all the found
 * views to the private constructor. The resulting object holds only final fields, so a binding
 * never changes after it is built.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.ViewIds;
import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Each reference is therefore fixed for the life of the binding, while the views it points to stay
 * mutable as usual.
 */
public final class ActivityDetailProductBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the View it receives, so
   * the layout's root element must be a CoordinatorLayout. If it is not, a ClassCastException is
   * thrown, but only after every child lookup has succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clDynamic;

  @NonNull
  public final LinearLayout containerBottom;

  @NonNull
  public final LinearLayout dotsIndicator;

  @NonNull
  public final FloatingActionButton fabBack;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view, yet bind still requires it to
   * be present like any other id.
   */
  @NonNull
  public final Group groupOffer;

  /**
   * Guidelines only serve as anchors for constraints and draw nothing. Both are still mandatory
   * for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView ivBackDateInfo;

  @NonNull
  public final ImageView ivDeleteBook;

  @NonNull
  public final ImageView ivDifference;

  @NonNull
  public final ImageView ivEmptyContent;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWishlist;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final NestedScrollView nestedScrollLayout;

  @NonNull
  public final ConstraintLayout parentDetailLayout;

  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final RecyclerView rvRecommendation;

  @NonNull
  public final ShimmerView shimmerBottom;

  @NonNull
  public final ShimmerView shimmerProduct;

  @NonNull
  public final ShimmerView shimmerRecommendation;

  @NonNull
  public final TextView tvAuthorLabel;

  @NonNull
  public final TextView tvAuthorValue;

  @NonNull
  public final TextView tvBookBasePrice;

  @NonNull
  public final TextView tvBookDescription;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvDescriptionExpandMore;

  @NonNull
  public final TextView tvDetailLabel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvFormatLabel;

  @NonNull
  public final TextView tvFormatValue;

  @NonNull
  public final TextView tvLabelAnotherRecommendation;

  @NonNull
  public final TextView tvLabelDescription;

  @NonNull
  public final TextView tvLabelPurchaseOption;

  @NonNull
  public final TextView tvLanguageLabel;

  @NonNull
  public final TextView tvLanguageValue;

  @NonNull
  public final TextView tvMoreAuthor;

  @NonNull
  public final TextView tvPercentageDiscount;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvPublisherLabel;

  @NonNull
  public final TextView tvPublisherValue;

  @NonNull
  public final TextView tvReleaseDateLabel;

  @NonNull
  public final TextView tvReleaseDateValue;

  @NonNull
  public final TextView tvTotalPageLabel;

  @NonNull
  public final TextView tvTotalPageValue;

  @NonNull
  public final ViewPager2 viewPagerPreview;

  /**
   * Performs no checks of its own and relies on bind having rejected every null, so any new field
   * must also get a matching null-checked lookup in bind.
   */
  private ActivityDetailProductBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnBuy,
      @NonNull Button btnPreview, @NonNull Button btnRetry, @NonNull ConstraintLayout clDynamic,
      @NonNull LinearLayout containerBottom, @NonNull LinearLayout dotsIndicator,
      @NonNull FloatingActionButton fabBack, @NonNull Group groupOffer,
      @NonNull Guideline guideline, @NonNull Guideline guidelineVertical,
      @NonNull ImageView ivBackDateInfo, @NonNull ImageView ivDeleteBook,
      @NonNull ImageView ivDifference, @NonNull ImageView ivEmptyContent,
      @NonNull ImageView ivShare, @NonNull ImageView ivWishlist, @NonNull LinearLayout llEmptyState,
      @NonNull LottieAnimationView loadingView, @NonNull NestedScrollView nestedScrollLayout,
      @NonNull ConstraintLayout parentDetailLayout, @NonNull RecyclerView rvOffers,
      @NonNull RecyclerView rvRecommendation, @NonNull ShimmerView shimmerBottom,
      @NonNull ShimmerView shimmerProduct, @NonNull ShimmerView shimmerRecommendation,
      @NonNull TextView tvAuthorLabel, @NonNull TextView tvAuthorValue,
      @NonNull TextView tvBookBasePrice, @NonNull TextView tvBookDescription,
      @NonNull TextView tvBookTitle, @NonNull TextView tvDescriptionExpandMore,
      @NonNull TextView tvDetailLabel, @NonNull TextView tvEmpty, @NonNull TextView tvEmptyDesc,
      @NonNull TextView tvFormatLabel, @NonNull TextView tvFormatValue,
      @NonNull TextView tvLabelAnotherRecommendation, @NonNull TextView tvLabelDescription,
      @NonNull TextView tvLabelPurchaseOption, @NonNull TextView tvLanguageLabel,
      @NonNull TextView tvLanguageValue, @NonNull TextView tvMoreAuthor,
      @NonNull TextView tvPercentageDiscount, @NonNull TextView tvPriceDiscount,
      @NonNull TextView tvPublisherLabel, @NonNull TextView tvPublisherValue,
      @NonNull TextView tvReleaseDateLabel, @NonNull TextView tvReleaseDateValue,
      @NonNull TextView tvTotalPageLabel, @NonNull TextView tvTotalPageValue,
      @NonNull ViewPager2 viewPagerPreview) {
    // Plain field stores; their order has no effect because nothing reads the fields until
    // construction is finished.
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnPreview = btnPreview;
    this.btnRetry = btnRetry;
    this.clDynamic = clDynamic;
    this.containerBottom = containerBottom;
    this.dotsIndicator = dotsIndicator;
    this.fabBack = fabBack;
    this.groupOffer = groupOffer;
    this.guideline = guideline;
    this.guidelineVertical = guidelineVertical;
    this.ivBackDateInfo = ivBackDateInfo;
    this.ivDeleteBook = ivDeleteBook;
    this.ivDifference = ivDifference;
    this.ivEmptyContent = ivEmptyContent;
    this.ivShare = ivShare;
    this.ivWishlist = ivWishlist;
    this.llEmptyState = llEmptyState;
    this.loadingView = loadingView;
    this.nestedScrollLayout = nestedScrollLayout;
    this.parentDetailLayout = parentDetailLayout;
    this.rvOffers = rvOffers;
    this.rvRecommendation = rvRecommendation;
    this.shimmerBottom = shimmerBottom;
    this.shimmerProduct = shimmerProduct;
    this.shimmerRecommendation = shimmerRecommendation;
    this.tvAuthorLabel = tvAuthorLabel;
    this.tvAuthorValue = tvAuthorValue;
    this.tvBookBasePrice = tvBookBasePrice;
    this.tvBookDescription = tvBookDescription;
    this.tvBookTitle = tvBookTitle;
    this.tvDescriptionExpandMore = tvDescriptionExpandMore;
    this.tvDetailLabel = tvDetailLabel;
    this.tvEmpty = tvEmpty;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvFormatLabel = tvFormatLabel;
    this.tvFormatValue = tvFormatValue;
    this.tvLabelAnotherRecommendation = tvLabelAnotherRecommendation;
    this.tvLabelDescription = tvLabelDescription;
    this.tvLabelPurchaseOption = tvLabelPurchaseOption;
    this.tvLanguageLabel = tvLanguageLabel;
    this.tvLanguageValue = tvLanguageValue;
    this.tvMoreAuthor = tvMoreAuthor;
    this.tvPercentageDiscount = tvPercentageDiscount;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPublisherLabel = tvPublisherLabel;
    this.tvPublisherValue = tvPublisherValue;
    this.tvReleaseDateLabel = tvReleaseDateLabel;
    this.tvReleaseDateValue = tvReleaseDateValue;
    this.tvTotalPageLabel = tvTotalPageLabel;
    this.tvTotalPageValue = tvTotalPageValue;
    this.viewPagerPreview = viewPagerPreview;
  }

  /**
   * Returns the same root instance on every call. It is the top of the inflated tree and not the
   * parent passed to inflate.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent, LayoutInflater
   * cannot build LayoutParams for the root, so any layout_ attributes on the root element are not
   * applied.
   */
  @NonNull
  public static ActivityDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * parent directly.
   */
  @NonNull
  public static ActivityDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent only supplies LayoutParams for
    // the root. Passing true would make LayoutInflater return the parent instead of the layout's
    // own root, and bind would then be handed the wrong view.
    View root = inflater.inflate(LayoutIds.activity_detail_product, parent, false);
    // Attaching is done here by hand, after inflation, so that root still refers to the layout's
    // own top view whichever way the flag is set.
    if (attachToParent) {
      // addView with no index appends root after the parent's existing children.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing any required id fails here with the
    // exception described in bind.
    return bind(root);
  }

  /**
   * Accepts the root of an already inflated tree, which is also how views inflated elsewhere can
   * be wrapped. Each lookup goes through ChildViewFinder.findChildViewById, and a null result
   * counts as a missing view. Lookups run in the fixed order below and stop at the first miss. For
   * example, if both btn_retry and tvBookTitle are absent, the lookup for btn_retry comes first
   * and fails, so that is the one named in the exception.
   */
  @NonNull
  public static ActivityDetailProductBinding bind(@NonNull View rootView) {
    // The id of the last view looked up; reported if that view is missing.
    int id;
    // A labeled block lets any failed lookup skip both the remaining lookups and the constructor
    // call. Control then lands on the throw that follows the block.
    missingId: {
      // id is set just before each lookup. When a break happens, it still holds the id that was
      // not found, and the code after the block reports that id.
      id = ViewIds.btnBuy;
      Button btnBuy = ChildViewFinder.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = ViewIds.btn_preview;
      Button btnPreview = ChildViewFinder.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = ViewIds.btn_retry;
      Button btnRetry = ChildViewFinder.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = ViewIds.cl_dynamic;
      ConstraintLayout clDynamic = ChildViewFinder.findChildViewById(rootView, id);
      if (clDynamic == null) {
        break missingId;
      }

      id = ViewIds.containerBottom;
      LinearLayout containerBottom = ChildViewFinder.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = ViewIds.dotsIndicator;
      LinearLayout dotsIndicator = ChildViewFinder.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = ViewIds.fabBack;
      FloatingActionButton fabBack = ChildViewFinder.findChildViewById(rootView, id);
      if (fabBack == null) {
        break missingId;
      }

      // Looked up and null-checked exactly like the views around it. Missing this helper fails
      // bind just as a missing button would.
      id = ViewIds.group_offer;
      Group groupOffer = ChildViewFinder.findChildViewById(rootView, id);
      if (groupOffer == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ChildViewFinder.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.guideline_vertical;
      Guideline guidelineVertical = ChildViewFinder.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = ViewIds.iv_back_date_info;
      ImageView ivBackDateInfo = ChildViewFinder.findChildViewById(rootView, id);
      if (ivBackDateInfo == null) {
        break missingId;
      }

      id = ViewIds.ivDeleteBook;
      ImageView ivDeleteBook = ChildViewFinder.findChildViewById(rootView, id);
      if (ivDeleteBook == null) {
        break missingId;
      }

      id = ViewIds.iv_difference;
      ImageView ivDifference = ChildViewFinder.findChildViewById(rootView, id);
      if (ivDifference == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_content;
      ImageView ivEmptyContent = ChildViewFinder.findChildViewById(rootView, id);
      if (ivEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      ImageView ivShare = ChildViewFinder.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.iv_wishlist;
      ImageView ivWishlist = ChildViewFinder.findChildViewById(rootView, id);
      if (ivWishlist == null) {
        break missingId;
      }

      id = ViewIds.ll_empty_state;
      LinearLayout llEmptyState = ChildViewFinder.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      // The loading animation, the three ShimmerView placeholders and the two RecyclerViews all go
      // through the same required lookup. None of them is optional.
      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollLayout;
      NestedScrollView nestedScrollLayout = ChildViewFinder.findChildViewById(rootView, id);
      if (nestedScrollLayout == null) {
        break missingId;
      }

      id = ViewIds.parentDetailLayout;
      ConstraintLayout parentDetailLayout = ChildViewFinder.findChildViewById(rootView, id);
      if (parentDetailLayout == null) {
        break missingId;
      }

      id = ViewIds.rvOffers;
      RecyclerView rvOffers = ChildViewFinder.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      id = ViewIds.rv_recommendation;
      RecyclerView rvRecommendation = ChildViewFinder.findChildViewById(rootView, id);
      if (rvRecommendation == null) {
        break missingId;
      }

      id = ViewIds.shimmer_bottom;
      ShimmerView shimmerBottom = ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerBottom == null) {
        break missingId;
      }

      id = ViewIds.shimmer_product;
      ShimmerView shimmerProduct = ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerProduct == null) {
        break missingId;
      }

      id = ViewIds.shimmer_recommendation;
      ShimmerView shimmerRecommendation = ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerRecommendation == null) {
        break missingId;
      }

      // The label and value TextViews from here to the end are each fetched separately. A layout
      // that drops only a label, or only a value, still fails at that one id.
      id = ViewIds.tv_author_label;
      TextView tvAuthorLabel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvAuthorLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_author_value;
      TextView tvAuthorValue = ChildViewFinder.findChildViewById(rootView, id);
      if (tvAuthorValue == null) {
        break missingId;
      }

      id = ViewIds.tvBookBasePrice;
      TextView tvBookBasePrice = ChildViewFinder.findChildViewById(rootView, id);
      if (tvBookBasePrice == null) {
        break missingId;
      }

      id = ViewIds.tvBookDescription;
      TextView tvBookDescription = ChildViewFinder.findChildViewById(rootView, id);
      if (tvBookDescription == null) {
        break missingId;
      }

      id = ViewIds.tvBookTitle;
      TextView tvBookTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = ViewIds.tvDescriptionExpandMore;
      TextView tvDescriptionExpandMore = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDescriptionExpandMore == null) {
        break missingId;
      }

      id = ViewIds.tv_detail_label;
      TextView tvDetailLabel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDetailLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_empty;
      TextView tvEmpty = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_desc;
      TextView tvEmptyDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_format_label;
      TextView tvFormatLabel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvFormatLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_format_value;
      TextView tvFormatValue = ChildViewFinder.findChildViewById(rootView, id);
      if (tvFormatValue == null) {
        break missingId;
      }

      id = ViewIds.tvLabelAnotherRecommendation;
      TextView tvLabelAnotherRecommendation = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabelAnotherRecommendation == null) {
        break missingId;
      }

      id = ViewIds.tvLabelDescription;
      TextView tvLabelDescription = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabelDescription == null) {
        break missingId;
      }

      id = ViewIds.tvLabelPurchaseOption;
      TextView tvLabelPurchaseOption = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabelPurchaseOption == null) {
        break missingId;
      }

      id = ViewIds.tv_language_label;
      TextView tvLanguageLabel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLanguageLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_language_value;
      TextView tvLanguageValue = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLanguageValue == null) {
        break missingId;
      }

      id = ViewIds.tv_more_author;
      TextView tvMoreAuthor = ChildViewFinder.findChildViewById(rootView, id);
      if (tvMoreAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_percentage_discount;
      TextView tvPercentageDiscount = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPercentageDiscount == null) {
        break missingId;
      }

      id = ViewIds.tv_price_discount;
      TextView tvPriceDiscount = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = ViewIds.tv_publisher_label;
      TextView tvPublisherLabel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPublisherLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_publisher_value;
      TextView tvPublisherValue = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPublisherValue == null) {
        break missingId;
      }

      id = ViewIds.tv_release_date_label;
      TextView tvReleaseDateLabel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvReleaseDateLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_release_date_value;
      TextView tvReleaseDateValue = ChildViewFinder.findChildViewById(rootView, id);
      if (tvReleaseDateValue == null) {
        break missingId;
      }

      id = ViewIds.tv_total_page_label;
      TextView tvTotalPageLabel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTotalPageLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_total_page_value;
      TextView tvTotalPageValue = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTotalPageValue == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every local in the block is
      // non-null.
      id = ViewIds.viewPagerPreview;
      ViewPager2 viewPagerPreview = ChildViewFinder.findChildViewById(rootView, id);
      if (viewPagerPreview == null) {
        break missingId;
      }

      // The constructor arguments follow the field order. The root is cast only at this point, so
      // a non-CoordinatorLayout root surfaces as a ClassCastException rather than as the
      // missing-view error.
      return new ActivityDetailProductBinding((CoordinatorLayout) rootView, btnBuy, btnPreview,
          btnRetry, clDynamic, containerBottom, dotsIndicator, fabBack, groupOffer, guideline,
          guidelineVertical, ivBackDateInfo, ivDeleteBook, ivDifference, ivEmptyContent, ivShare,
          ivWishlist, llEmptyState, loadingView, nestedScrollLayout, parentDetailLayout, rvOffers,
          rvRecommendation, shimmerBottom, shimmerProduct, shimmerRecommendation, tvAuthorLabel,
          tvAuthorValue, tvBookBasePrice, tvBookDescription, tvBookTitle, tvDescriptionExpandMore,
          tvDetailLabel, tvEmpty, tvEmptyDesc, tvFormatLabel, tvFormatValue,
          tvLabelAnotherRecommendation, tvLabelDescription, tvLabelPurchaseOption, tvLanguageLabel,
          tvLanguageValue, tvMoreAuthor, tvPercentageDiscount, tvPriceDiscount, tvPublisherLabel,
          tvPublisherValue, tvReleaseDateLabel, tvReleaseDateValue, tvTotalPageLabel,
          tvTotalPageValue, viewPagerPreview);
    }
    // Reached only through a break, so id is the first required id that was not found.
    // getResourceName gives the package:type/entry form of that id, and it throws
    // Resources.NotFoundException if id matches no resource.
    String resourceName = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the resource
    // name. For example, if the lookup for tv_empty fails, the message is the fixed prefix
    // followed by that id's full resource name. Every earlier lookup had already succeeded, since
    // the first miss stops the sequence.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
