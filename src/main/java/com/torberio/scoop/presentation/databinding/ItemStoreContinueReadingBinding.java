/*
 * Holds typed references to the five child views of the item_store_continue_reading layout under
 * its ConstraintLayout root. Either inflate overload builds the tree and passes it to bind. bind
 * looks the children up in a fixed order: catalog image, download image, progress bar, format
 * text, progress text. The first lookup that returns null ends the search, and its ID is named in
 * the thrown NullPointerException. Only when all five are found is the root cast and the binding
 * created.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemStoreContinueReadingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ProgressBar progressItem;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvProgress;

  private ItemStoreContinueReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCatalog, @NonNull ImageView ivDownload,
      @NonNull ProgressBar progressItem, @NonNull TextView tvFormat, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivCatalog = ivCatalog;
    this.ivDownload = ivDownload;
    this.progressItem = progressItem;
    this.tvFormat = tvFormat;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreContinueReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no ViewGroup to produce parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreContinueReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_store_continue_reading, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreContinueReadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.iv_catalog;
      ImageView ivCatalog = ChildViewFinder.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = ViewIds.iv_download;
      ImageView ivDownload = ChildViewFinder.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = ViewIds.progressItem;
      ProgressBar progressItem = ChildViewFinder.findChildViewById(rootView, id);
      if (progressItem == null) {
        break missingId;
      }

      id = ViewIds.tv_format;
      TextView tvFormat = ChildViewFinder.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      TextView tvProgress = ChildViewFinder.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of the wrong type shows up as
      // ClassCastException, not as the missing-view error.
      return new ItemStoreContinueReadingBinding((ConstraintLayout) rootView, ivCatalog,
          ivDownload, progressItem, tvFormat, tvProgress);
    }
    // If both tv_format and tv_progress are absent, the break at tv_format fires first, so only
    // tv_format's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
