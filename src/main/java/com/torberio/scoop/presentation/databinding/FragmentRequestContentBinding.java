/*
 * Gives typed access to the views of the fragment_request_content layout, whose root is a
 * ConstraintLayout. The inflate overloads build the view tree and pass its root to bind. bind
 * checks thirteen child ids one after another and builds the instance only when all are present. A
 * missing id ends the lookups at once and throws a NullPointerException naming it. The public
 * fields therefore always refer to views inside the tree that getRoot returns.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;

public final class FragmentRequestContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartRequest;

  /**
   * groupContent and groupEmptyRequest are ConstraintLayout Groups; changing a group's visibility
   * changes every view the layout lists in it.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupEmptyRequest;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyContent;

  @NonNull
  public final RelativeLayout llSubmitContent;

  @NonNull
  public final RecyclerView rvRequestContent;

  @NonNull
  public final ShimmerView shimmerView;

  /**
   * Unlike FragmentMyCollectionBinding, this SwipeRefreshLayout is a child found by id, not the
   * root, so it is checked like any other view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePage;

  /**
   * Typed as plain View, so the layout may use any widget class under this id; bind only checks
   * that it exists.
   */
  @NonNull
  public final View view;

  private FragmentRequestContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartRequest, @NonNull Group groupContent,
      @NonNull Group groupEmptyRequest, @NonNull ImageView ivBack, @NonNull ImageView ivEmptyContent,
      @NonNull RelativeLayout llSubmitContent, @NonNull RecyclerView rvRequestContent,
      @NonNull ShimmerView shimmerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull TextView tvTitlePage,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnStartRequest = btnStartRequest;
    this.groupContent = groupContent;
    this.groupEmptyRequest = groupEmptyRequest;
    this.ivBack = ivBack;
    this.ivEmptyContent = ivEmptyContent;
    this.llSubmitContent = llSubmitContent;
    this.rvRequestContent = rvRequestContent;
    this.shimmerView = shimmerView;
    this.swipeRefresh = swipeRefresh;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTitlePage = tvTitlePage;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, via the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; attaching happens through
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutRes.fragment_request_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound after any attach, so a missing view still throws after root has been added
    // to parent.
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root; the cast runs only after all thirteen lookups succeed, so a
   * root of the wrong type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentRequestContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.btn_start_request;
      Button btnStartRequest = ChildViewFinder.findChildViewById(rootView, id);
      if (btnStartRequest == null) {
        break missingId;
      }

      id = ViewIds.group_content;
      Group groupContent = ChildViewFinder.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = ViewIds.group_empty_request;
      Group groupEmptyRequest = ChildViewFinder.findChildViewById(rootView, id);
      if (groupEmptyRequest == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_content;
      ImageView ivEmptyContent = ChildViewFinder.findChildViewById(rootView, id);
      if (ivEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.ll_submit_content;
      RelativeLayout llSubmitContent = ChildViewFinder.findChildViewById(rootView, id);
      if (llSubmitContent == null) {
        break missingId;
      }

      id = ViewIds.rv_request_content;
      RecyclerView rvRequestContent = ChildViewFinder.findChildViewById(rootView, id);
      if (rvRequestContent == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view;
      ShimmerView shimmerView = ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ChildViewFinder.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // This is the last check; if only view is absent, the twelve earlier lookups all succeed and
      // the exception then names this id.
      id = ViewIds.view;
      View view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All references passed here are non-null, which is what the @NonNull fields promise to
      // callers.
      return new FragmentRequestContentBinding((ConstraintLayout) rootView, btnStartRequest,
          groupContent, groupEmptyRequest, ivBack, ivEmptyContent, llSubmitContent, rvRequestContent,
          shimmerView, swipeRefresh, tvDesc, tvTitle, tvTitlePage, view);
    }
    // Turns the numeric id left by the failed check into its resource name for the message; only
    // the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
