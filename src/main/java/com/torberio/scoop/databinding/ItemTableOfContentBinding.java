/*
 * Binds the item_table_of_content layout to fields: two divider views, a page number text and a
 * title text under a ConstraintLayout root. inflate creates the tree and delegates to bind. bind
 * resolves the four children in order and returns a binding only when all of them exist. A missing
 * child ends the lookup early with a NullPointerException built from that child's resource name.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class ItemTableOfContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are typed as plain View, so the lookup accepts any view class under that id.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView tvPageNumber;

  @NonNull
  public final TextView tvTocTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ItemTableOfContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull TextView tvPageNumber,
      @NonNull TextView tvTocTitle) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.tvPageNumber = tvPageNumber;
    this.tvTocTitle = tvTocTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableOfContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the returned root has no parent
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does it, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_table_of_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableOfContentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Order matters for the error: if both dividers were missing, id would still be
    // ViewIds.dividerBottom at the break, so only that one is named.
    missingId: {
      id = ViewIds.dividerBottom;
      View dividerBottom = ChildViewFinder.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.dividerTop;
      View dividerTop = ChildViewFinder.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // The resource id is tv_page_number while the field is tvPageNumber; the lookup uses the
      // resource name.
      id = ViewIds.tv_page_number;
      TextView tvPageNumber = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      id = ViewIds.tvTocTitle;
      TextView tvTocTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTocTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ItemTableOfContentBinding((ConstraintLayout) rootView, dividerBottom, dividerTop,
          tvPageNumber, tvTocTitle);
    }
    // Runs only after a break, turning the stored int id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
