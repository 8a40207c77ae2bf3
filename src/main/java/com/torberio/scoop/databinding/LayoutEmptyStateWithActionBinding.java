/*
 * Binds the layout_empty_state_with_action layout: a ConstraintLayout root with a button, a
 * guideline, an image and two texts. inflate creates the views and passes the root to bind. bind
 * looks up all five children in a set order and builds the binding only when every one exists. The
 * first null result skips the remaining lookups and leads to a NullPointerException naming that
 * child.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class LayoutEmptyStateWithActionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * The guideline is looked up and required like the visible views, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final TextView tvEmptyStateDesc;

  @NonNull
  public final TextView tvEmptyStateTitle;

  /**
   * Private; bind is the only caller, and only after all five lookups returned views.
   */
  private LayoutEmptyStateWithActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull Guideline guidelineHorizontal,
      @NonNull ImageView ivEmptyState, @NonNull TextView tvEmptyStateDesc,
      @NonNull TextView tvEmptyStateTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivEmptyState = ivEmptyState;
    this.tvEmptyStateDesc = tvEmptyStateDesc;
    this.tvEmptyStateTitle = tvEmptyStateTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStateWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyStateWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below handles it when attachToParent is true, and
    // a null parent then throws there.
    View root = inflater.inflate(LayoutIds.layout_empty_state_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyStateWithActionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Lookup order is button, guideline, image, description, title. For example, if only the
    // guideline is missing, the button lookup succeeds, the break leaves id at
    // ViewIds.guidelineHorizontal, and the image and texts are never looked up.
    missingId: {
      id = ViewIds.btnAction;
      Button btnAction = ChildViewFinder.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ViewIds.guidelineHorizontal;
      Guideline guidelineHorizontal = ChildViewFinder.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = ViewIds.ivEmptyState;
      ImageView ivEmptyState = ChildViewFinder.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = ViewIds.tvEmptyStateDesc;
      TextView tvEmptyStateDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyStateDesc == null) {
        break missingId;
      }

      id = ViewIds.tvEmptyStateTitle;
      TextView tvEmptyStateTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyStateTitle == null) {
        break missingId;
      }

      // Reached only after all five checks pass; the cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new LayoutEmptyStateWithActionBinding((ConstraintLayout) rootView, btnAction,
          guidelineHorizontal, ivEmptyState, tvEmptyStateDesc, tvEmptyStateTitle);
    }
    // Resolves the id set just before the failing lookup, so the message points to that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
