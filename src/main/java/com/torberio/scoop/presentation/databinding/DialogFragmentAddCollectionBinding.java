/*
 * Finds the children of the add-collection dialog layout and keeps them as typed, non-null fields
 * on one holder. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up eleven required children by id in a fixed order and builds the holder only if every lookup
 * succeeds. If any child is missing, bind throws and names the first missing id, so a holder that
 * exists has every field set. The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;

public final class DialogFragmentAddCollectionBinding implements ViewBinding {
  /**
   * Holds the view that bind received; only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on holds the child found under the id of the same name in bind.
   * The private constructor is the only writer.
   */
  @NonNull
  public final AppCompatButton btnSaveChanges;

  @NonNull
  public final ImageView ivCreateNewCollection;

  @NonNull
  public final ImageView ivEmptyContent;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final ShimmerView shimmerLoading;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, and only after all lookups returned views, so the non-null annotations
   * hold without checks here.
   */
  private DialogFragmentAddCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSaveChanges, @NonNull ImageView ivCreateNewCollection,
      @NonNull ImageView ivEmptyContent, @NonNull LinearLayout llEmptyState,
      @NonNull LottieAnimationView loadingView, @NonNull RecyclerView rvCollection,
      @NonNull ShimmerView shimmerLoading, @NonNull TextView tvEmptyContent,
      @NonNull TextView tvEmptyDesc, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnSaveChanges = btnSaveChanges;
    this.ivCreateNewCollection = ivCreateNewCollection;
    this.ivEmptyContent = ivEmptyContent;
    this.llEmptyState = llEmptyState;
    this.loadingView = loadingView;
    this.rvCollection = rvCollection;
    this.shimmerLoading = shimmerLoading;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Returns the same root bind received, typed as ConstraintLayout. The ViewBinding interface
   * declares a plain View, and this narrower return type is allowed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogFragmentAddCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step and happens only on request.
    View root = inflater.inflate(LayoutRes.dialog_fragment_add_collection, parent, false);
    // If this flag is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws even though the root may already
    // be inside parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required child is absent. Throws ClassCastException if
   * rootView is not a ConstraintLayout. The cast runs only after every lookup has passed.
   */
  @NonNull
  public static DialogFragmentAddCollectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // Every break leaves this block with id still set to the lookup that failed. The only other
    // exit is the return, so the lines after the block run only on failure.
    missingId: {
      id = ViewIds.btn_save_changes;
      // A null result counts as a missing view. The search starts at rootView.
      AppCompatButton btnSaveChanges = ChildViewFinder.findChildViewById(rootView, id);
      if (btnSaveChanges == null) {
        break missingId;
      }

      // Example: btn_save_changes is found but this lookup returns null. id stays at
      // ViewIds.iv_create_new_collection, and the exception message carries that resource's name.
      id = ViewIds.iv_create_new_collection;
      ImageView ivCreateNewCollection = ChildViewFinder.findChildViewById(rootView, id);
      if (ivCreateNewCollection == null) {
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

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_collection;
      RecyclerView rvCollection = ChildViewFinder.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }

      id = ViewIds.shimmer_loading;
      ShimmerView shimmerLoading = ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_content;
      TextView tvEmptyContent = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_desc;
      TextView tvEmptyDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new DialogFragmentAddCollectionBinding((ConstraintLayout) rootView, btnSaveChanges,
          ivCreateNewCollection, ivEmptyContent, llEmptyState, loadingView, rvCollection,
          shimmerLoading, tvEmptyContent, tvEmptyDesc, tvTitle, view);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
