/*
 * Gives typed access to the dialog_download_item layout: a cancel icon, a progress bar, three text
 * views and a plain view under a ConstraintLayout root. The inflate overloads build the hierarchy
 * and hand it to bind, which also works on a root inflated elsewhere. bind finds each child by id
 * in a fixed order. It throws on the first one absent, so every field of a returned binding is
 * set.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class DialogDownloadItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is final and set once by the constructor, so a binding always refers to the same
   * view objects for as long as it is kept.
   */
  @NonNull
  public final ImageView ivCancelDownload;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final TextView tvDownloadDesc;

  @NonNull
  public final TextView tvProgressDownload;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private DialogDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancelDownload, @NonNull ProgressBar progressDownload,
      @NonNull TextView tvDownloadDesc, @NonNull TextView tvProgressDownload,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.ivCancelDownload = ivCancelDownload;
    this.progressDownload = progressDownload;
    this.tvDownloadDesc = tvDownloadDesc;
    this.tvProgressDownload = tvProgressDownload;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout's own root; addView then
    // attaches it, and it fails if parent is null while attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    // Lookup order is ivCancelDownload first and view last; if progressDownload and tv_title are
    // both missing, progressDownload's id is the one reported.
    missingId: {
      id = ViewIds.ivCancelDownload;
      ImageView ivCancelDownload = ChildViewFinder.findChildViewById(rootView, id);
      if (ivCancelDownload == null) {
        break missingId;
      }

      id = ViewIds.progressDownload;
      ProgressBar progressDownload = ChildViewFinder.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      // This id and tv_title keep snake_case names while the other ids are camelCase, so renaming
      // an id in the layout must match these exact ViewIds names.
      id = ViewIds.tv_download_desc;
      TextView tvDownloadDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDownloadDesc == null) {
        break missingId;
      }

      id = ViewIds.tvProgressDownload;
      TextView tvProgressDownload = ChildViewFinder.findChildViewById(rootView, id);
      if (tvProgressDownload == null) {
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

      // Requires a ConstraintLayout root; a different root type throws ClassCastException here.
      return new DialogDownloadItemBinding((ConstraintLayout) rootView, ivCancelDownload,
          progressDownload, tvDownloadDesc, tvProgressDownload, tvTitle, view);
    }
    // The resource name, package:type/entry, is put in the message so the failing layout entry can
    // be found directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
