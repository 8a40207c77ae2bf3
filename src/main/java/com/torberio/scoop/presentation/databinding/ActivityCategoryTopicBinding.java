/*
 * Holds typed references to the root ConstraintLayout of one layout resource and four children: a
 * back icon, a Lottie animation view, a RecyclerView and a title text view. inflate creates the
 * view tree and passes it to bind, or callers bind an existing tree directly. bind checks each id
 * in turn and throws on the first one that is missing, so a returned instance always has all four
 * fields set.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityCategoryTopicBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvTitlePage;

  private ActivityCategoryTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView loadingView, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvTitlePage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.recyclerview = recyclerview;
    this.tvTitlePage = tvTitlePage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the root detached. Attaching happens only through the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutRes.activity_category_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryTopicBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw after it, and id still names the lookup
    // that failed. For example, if ivBack and loadingView are found but recyclerview is not, the
    // message names ViewIds.recyclerview.
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      // Cast to the Lottie library's view class, so an element of another class under this id
      // throws ClassCastException instead of being reported as missing.
      LottieAnimationView loadingView = (LottieAnimationView) ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.recyclerview;
      RecyclerView recyclerview = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root cast fails with
      // ClassCastException if the top view is not a ConstraintLayout.
      return new ActivityCategoryTopicBinding((ConstraintLayout) rootView, ivBack, loadingView,
          recyclerview, tvTitlePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
