/*
 * Gives typed access to a layout whose root is a ConstraintLayout and which holds an image, a
 * progress bar and two text views. Both inflate overloads load the layout and pass the root to
 * bind. bind looks up the four children in a fixed order and builds the binding only when all are
 * found; otherwise it throws, naming the first missing id.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SnackbarDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ProgressBar progressbarDownload;

  @NonNull
  public final TextView tvCatalogName;

  @NonNull
  public final TextView tvTime;

  private SnackbarDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCatalog, @NonNull ProgressBar progressbarDownload,
      @NonNull TextView tvCatalogName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCatalog = ivCatalog;
    this.progressbarDownload = progressbarDownload;
    this.tvCatalogName = tvCatalogName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, with parent used only for layout params. The
    // root is attached below when requested, which requires a non-null parent.
    View root = inflater.inflate(LayoutRes.snackbar_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarDownloadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: the image comes first,
      // then the progress bar, then the two text views.
      id = ViewIds.iv_catalog;
      ImageView ivCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = ViewIds.progressbar_download;
      // The generic result is cast to ProgressBar, so a view of another class with this id throws
      // ClassCastException here.
      ProgressBar progressbarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDownload == null) {
        break missingId;
      }

      id = ViewIds.tv_catalog_name;
      TextView tvCatalogName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalogName == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child lookup succeeds.
      return new SnackbarDownloadingBinding((ConstraintLayout) rootView, ivCatalog,
          progressbarDownload, tvCatalogName, tvTime);
    }
    // For example, with the progress bar missing, id is ViewIds.progressbar_download when the
    // block breaks, and getResourceName turns it into the package:type/entry text used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
