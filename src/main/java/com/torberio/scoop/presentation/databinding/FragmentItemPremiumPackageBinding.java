/*
 * Binds the premium package layout, a RelativeLayout root holding a Button, an ImageView, a
 * LinearLayout, a RecyclerView, a ShimmerView and two TextViews. inflate creates the layout and
 * passes its root to bind. bind resolves the seven children by id in order and constructs the
 * binding only when none is missing; otherwise it throws a NullPointerException naming the first
 * absent view. Five of these ids are also used by FragmentCatalogItemLibraryBinding, so both
 * layouts must define views under those names for their bindings to succeed.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;

public final class FragmentItemPremiumPackageBinding implements ViewBinding {
  /**
   * Root view handed to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChangeSearch;

  @NonNull
  public final ImageView ivEmptyContent;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvPremiums;

  @NonNull
  public final ShimmerView shimmerCatalog;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyContentDesc;

  /**
   * Reachable only from bind after each of the seven views passed its null check, so no public
   * field is ever null.
   */
  private FragmentItemPremiumPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangeSearch, @NonNull ImageView ivEmptyContent,
      @NonNull LinearLayout llEmptyState, @NonNull RecyclerView rvPremiums,
      @NonNull ShimmerView shimmerCatalog, @NonNull TextView tvEmptyContent,
      @NonNull TextView tvEmptyContentDesc) {
    this.rootView = rootView;
    this.btnChangeSearch = btnChangeSearch;
    this.ivEmptyContent = ivEmptyContent;
    this.llEmptyState = llEmptyState;
    this.rvPremiums = rvPremiums;
    this.shimmerCatalog = shimmerCatalog;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyContentDesc = tvEmptyContentDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentItemPremiumPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params during inflation. Attachment is a separate addView
   * step, so a null parent with attachToParent true fails at that call.
   */
  @NonNull
  public static FragmentItemPremiumPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_item_premium_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btn_change_search, iv_empty_content, ll_empty_state, rv_premiums, shimmer_catalog,
   * tv_empty_content and tv_empty_content_desc in that order, and any null result jumps straight
   * to the error path.
   */
  @NonNull
  public static FragmentItemPremiumPackageBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that could not be
    // found.
    int id;
    missingId: {
      id = ViewIds.btn_change_search;
      Button btnChangeSearch = ChildViewFinder.findChildViewById(rootView, id);
      if (btnChangeSearch == null) {
        break missingId;
      }

      id = ViewIds.iv_empty_content;
      ImageView ivEmptyContent = ChildViewFinder.findChildViewById(rootView, id);
      if (ivEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.ll_empty_state;
      LinearLayout llEmptyState = ChildViewFinder.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      // Checked after the three empty-state views, so if both ll_empty_state and rv_premiums are
      // missing, only ll_empty_state is reported.
      id = ViewIds.rv_premiums;
      RecyclerView rvPremiums = ChildViewFinder.findChildViewById(rootView, id);
      if (rvPremiums == null) {
        break missingId;
      }

      id = ViewIds.shimmer_catalog;
      ShimmerView shimmerCatalog = ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerCatalog == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_content;
      TextView tvEmptyContent = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_content_desc;
      TextView tvEmptyContentDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyContentDesc == null) {
        break missingId;
      }

      // Every lookup returned a view; the cast throws ClassCastException if the layout root is not
      // a RelativeLayout.
      return new FragmentItemPremiumPackageBinding((RelativeLayout) rootView, btnChangeSearch,
          ivEmptyContent, llEmptyState, rvPremiums, shimmerCatalog, tvEmptyContent,
          tvEmptyContentDesc);
    }
    // Resolves the failing id to its resource name, in the form package:id/rv_premiums, so the
    // exception message points at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
