/*
 * Holds typed references to the download bottom sheet's widgets under a LinearLayout root: a
 * progress container, a progress bar, several text views, a close icon and a divider. inflate
 * builds the tree from LayoutIds.bottom_sheet_download and delegates to bind. bind checks seven
 * ids in order and constructs the binding only when all of them are present; otherwise it throws
 * naming the first one missing.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.divider.MaterialDivider;

public final class BottomSheetDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerProgress;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvProgressDownload;

  /**
   * Typed MaterialDivider although its id is simply view; the other sheets bind their view id as a
   * plain View.
   */
  @NonNull
  public final MaterialDivider view;

  private BottomSheetDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerProgress, @NonNull ImageView ivClose,
      @NonNull ProgressBar progressDownload, @NonNull TextView tvBookTitle,
      @NonNull TextView tvDownload, @NonNull TextView tvProgressDownload,
      @NonNull MaterialDivider view) {
    this.rootView = rootView;
    this.containerProgress = containerProgress;
    this.ivClose = ivClose;
    this.progressDownload = progressDownload;
    this.tvBookTitle = tvBookTitle;
    this.tvDownload = tvDownload;
    this.tvProgressDownload = tvProgressDownload;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params, so the caller adds it to
    // a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned root is the sheet's own LinearLayout; when
    // attachToParent is true the code adds it itself and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bottom_sheet_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDownloadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks to the throw below with id left on that view. For instance, a
    // missing tvBookTitle stops the search before tvDownload, tvProgressDownload and view are
    // tried.
    missingId: {
      id = ViewIds.containerProgress;
      ConstraintLayout containerProgress = ChildViewFinder.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = ChildViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.progressDownload;
      ProgressBar progressDownload = ChildViewFinder.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = ViewIds.tvBookTitle;
      TextView tvBookTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = ViewIds.tvDownload;
      TextView tvDownload = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = ViewIds.tvProgressDownload;
      TextView tvProgressDownload = ChildViewFinder.findChildViewById(rootView, id);
      if (tvProgressDownload == null) {
        break missingId;
      }

      id = ViewIds.view;
      MaterialDivider view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new BottomSheetDownloadBinding((LinearLayout) rootView, containerProgress, ivClose,
          progressDownload, tvBookTitle, tvDownload, tvProgressDownload, view);
    }
    // The error names the view by its resource name rather than its integer, which is easier to
    // match to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
