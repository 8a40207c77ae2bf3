/*
 * Binds the item_table_of_content_pdf layout: a LinearLayout root holding a preview ImageView, a
 * MaterialCardView and a page number TextView. inflate builds the views and calls bind. bind
 * checks each child by id and constructs the binding only when all three exist. A null lookup
 * jumps out of the labeled block, and the code after it throws a NullPointerException naming that
 * view.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.card.MaterialCardView;

public final class ItemTableOfContentPdfBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from resource id iv_preview_page; the field name drops the underscores.
   */
  @NonNull
  public final ImageView ivPreviewPage;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView tvPageNumber;

  /**
   * Private; callers get instances only from bind or inflate, so every field has already been
   * checked.
   */
  private ItemTableOfContentPdfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPreviewPage, @NonNull MaterialCardView materialCardView,
      @NonNull TextView tvPageNumber) {
    this.rootView = rootView;
    this.ivPreviewPage = ivPreviewPage;
    this.materialCardView = materialCardView;
    this.tvPageNumber = tvPageNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableOfContentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableOfContentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes attaching explicit: the root joins parent only through addView below,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(LayoutIds.item_table_of_content_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableOfContentPdfBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Lookups go preview image, card, then page number. For example, if the card is missing, id
    // ends as ViewIds.materialCardView and the page number is never looked up.
    missingId: {
      id = ViewIds.iv_preview_page;
      ImageView ivPreviewPage = ChildViewFinder.findChildViewById(rootView, id);
      if (ivPreviewPage == null) {
        break missingId;
      }

      id = ViewIds.materialCardView;
      MaterialCardView materialCardView = ChildViewFinder.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = ViewIds.tv_page_number;
      TextView tvPageNumber = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; anything else throws
      // ClassCastException.
      return new ItemTableOfContentPdfBinding((LinearLayout) rootView, ivPreviewPage,
          materialCardView, tvPageNumber);
    }
    // id still holds the failing lookup's value here, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
