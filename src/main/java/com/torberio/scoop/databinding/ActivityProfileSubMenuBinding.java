/*
 * Gives typed access to the profile sub-menu layout: a LinearLayout root holding a button, a
 * preview ConstraintLayout, a divider, a RecyclerView and three TextViews. inflate builds the tree
 * from LayoutIds.activity_profile_sub_menu and delegates to bind. bind resolves the seven children
 * in order and either constructs the binding or throws naming the first id it could not find.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.ViewIds;
import com.torberio.scoop.LayoutIds;

/**
 * All seven child references are final and non-null once the constructor runs, because bind
 * refuses to construct the binding while any lookup has come back null.
 */
public final class ActivityProfileSubMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDeletePreview;

  @NonNull
  public final ConstraintLayout clPreview;

  /**
   * Typed as plain View, so only View methods are available on divider1 without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final RecyclerView rvMenuAction;

  @NonNull
  public final TextView tvContentPreview;

  @NonNull
  public final TextView tvPreviewDesc;

  @NonNull
  public final TextView tvTitlePage;

  /**
   * Only bind calls this constructor, so the arguments are already null-checked when they arrive.
   */
  private ActivityProfileSubMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDeletePreview, @NonNull ConstraintLayout clPreview,
      @NonNull View divider1, @NonNull RecyclerView rvMenuAction,
      @NonNull TextView tvContentPreview, @NonNull TextView tvPreviewDesc,
      @NonNull TextView tvTitlePage) {
    this.rootView = rootView;
    this.btnDeletePreview = btnDeletePreview;
    this.clPreview = clPreview;
    this.divider1 = divider1;
    this.rvMenuAction = rvMenuAction;
    this.tvContentPreview = tvContentPreview;
    this.tvPreviewDesc = tvPreviewDesc;
    this.tvTitlePage = tvTitlePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so that the returned view is the LinearLayout root itself,
    // which bind needs for its lookups and its cast.
    View root = inflater.inflate(LayoutIds.activity_profile_sub_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent makes addView
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileSubMenuBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    // Each null result jumps to the end of this block, leaving id set to the view that was not
    // found; with btn_delete_preview and cl_preview present but divider1 absent, the error names
    // divider1.
    missingId: {
      id = ViewIds.btn_delete_preview;
      AppCompatButton btnDeletePreview = ChildViewFinder.findChildViewById(rootView, id);
      if (btnDeletePreview == null) {
        break missingId;
      }

      id = ViewIds.cl_preview;
      ConstraintLayout clPreview = ChildViewFinder.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = ViewIds.divider1;
      View divider1 = ChildViewFinder.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.rv_menu_action;
      RecyclerView rvMenuAction = ChildViewFinder.findChildViewById(rootView, id);
      if (rvMenuAction == null) {
        break missingId;
      }

      id = ViewIds.tv_content_preview;
      TextView tvContentPreview = ChildViewFinder.findChildViewById(rootView, id);
      if (tvContentPreview == null) {
        break missingId;
      }

      id = ViewIds.tv_preview_desc;
      TextView tvPreviewDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPreviewDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, matching the return type of
      // getRoot.
      return new ActivityProfileSubMenuBinding((LinearLayout) rootView, btnDeletePreview,
          clPreview, divider1, rvMenuAction, tvContentPreview, tvPreviewDesc, tvTitlePage);
    }
    // getResourceName maps the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
