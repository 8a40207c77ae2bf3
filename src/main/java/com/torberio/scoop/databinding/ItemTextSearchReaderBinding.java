/*
 * Binds the item_text_search_reader layout: a ConstraintLayout root with two TextViews. inflate
 * creates the tree and delegates to bind. bind resolves tvSearch, then tvTocPosition, and returns
 * a binding only if both are found. Otherwise it throws a NullPointerException naming the first
 * missing one.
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

public final class ItemTextSearchReaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTocPosition;

  /**
   * Private and unchecked; bind has already rejected null views before calling it.
   */
  private ItemTextSearchReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSearch, @NonNull TextView tvTocPosition) {
    this.rootView = rootView;
    this.tvSearch = tvSearch;
    this.tvTocPosition = tvTocPosition;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSearchReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSearchReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_text_search_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSearchReaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // A null tvSearch breaks out before tvTocPosition is fetched, leaving id at ViewIds.tvSearch
    // for the message.
    missingId: {
      id = ViewIds.tvSearch;
      TextView tvSearch = ChildViewFinder.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = ViewIds.tvTocPosition;
      TextView tvTocPosition = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTocPosition == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemTextSearchReaderBinding((ConstraintLayout) rootView, tvSearch, tvTocPosition);
    }
    // id is whatever was assigned just before the failed lookup, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
