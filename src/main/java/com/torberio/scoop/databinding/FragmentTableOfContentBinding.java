/*
 * Holds typed references to the table-of-contents layout's list, its Lottie loading view and a
 * not-found image and title, with a ConstraintLayout root. The inflate overloads inflate the
 * layout and pass its root to bind. bind checks the four children in order and builds the object
 * only when every one is present; otherwise the first missing ID is reported in a
 * NullPointerException.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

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
import com.torberio.scoop.ViewIds;
import com.torberio.scoop.LayoutIds;

/**
 * The private constructor is reached only from bind, so each public view field is non-null in
 * every instance.
 */
public final class FragmentTableOfContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNotFound;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView rvTableOfContent;

  @NonNull
  public final TextView tvTitleNotFound;

  private FragmentTableOfContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNotFound, @NonNull LottieAnimationView loadingView,
      @NonNull RecyclerView rvTableOfContent, @NonNull TextView tvTitleNotFound) {
    this.rootView = rootView;
    this.ivNotFound = ivNotFound;
    this.loadingView = loadingView;
    this.rvTableOfContent = rvTableOfContent;
    this.tvTitleNotFound = tvTitleNotFound;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableOfContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the root passed to bind is the layout's own
    // root; a true attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(LayoutIds.fragment_table_of_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableOfContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    // id tracks the lookup in progress, so a break leaves it holding the missing child's ID for
    // the error message.
    missingId: {
      id = ViewIds.ivNotFound;
      ImageView ivNotFound = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivNotFound == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      // The cast requires a LottieAnimationView under this ID; a view of another class throws
      // ClassCastException here rather than the missing-view error.
      LottieAnimationView loadingView = (LottieAnimationView) ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rvTableOfContent;
      RecyclerView rvTableOfContent = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvTableOfContent == null) {
        break missingId;
      }

      id = ViewIds.tvTitleNotFound;
      TextView tvTitleNotFound = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleNotFound == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails at this point.
      return new FragmentTableOfContentBinding((ConstraintLayout) rootView, ivNotFound, loadingView,
          rvTableOfContent, tvTitleNotFound);
    }
    // With ivNotFound and tvTitleNotFound both missing, only ivNotFound is named, because it is
    // checked first and the block stops at that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
