/*
 * Holds typed references to the layout_footer_paging views under a LinearLayout root: a retry
 * button, a Lottie loading animation, and error title and description texts. The inflate overloads
 * build the tree and call bind. bind looks up the four children in a fixed order and throws a
 * NullPointerException naming the first missing one. The root is cast only after all four are
 * found.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutFooterPagingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView tvErrorDesc;

  @NonNull
  public final TextView tvErrorTitle;

  private LayoutFooterPagingBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull LottieAnimationView loadingView, @NonNull TextView tvErrorDesc,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.loadingView = loadingView;
    this.tvErrorDesc = tvErrorDesc;
    this.tvErrorTitle = tvErrorTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterPagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the root is attached, if at all, by the
    // addView call below.
    View root = inflater.inflate(LayoutRes.layout_footer_paging, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterPagingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.btnRetry;
      Button btnRetry = ChildViewFinder.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.tv_error_desc;
      TextView tvErrorDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_error_title;
      TextView tvErrorTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, only after all four children were
      // found.
      return new LayoutFooterPagingBinding((LinearLayout) rootView, btnRetry, loadingView,
          tvErrorDesc, tvErrorTitle);
    }
    // The lookup order is btnRetry, loadingView, tv_error_desc, tv_error_title. A layout lacking
    // loadingView and tv_error_title therefore reports loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
