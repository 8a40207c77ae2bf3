/*
 * Wraps the note and highlight list layout in a typed holder for its root LinearLayout, a search
 * field, a RecyclerView and an empty-state group with its image and two texts. inflate creates the
 * view tree and hands it to bind, or a caller passes an already inflated view to bind directly.
 * bind resolves all six children in a fixed order and gives back the holder only when every one is
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent ID.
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
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class FragmentReaderListNoteAndHighlightBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ConstraintLayout llEmptyState;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final TextView tvDescEmpty;

  @NonNull
  public final TextView tvTitleEmpty;

  private FragmentReaderListNoteAndHighlightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull ConstraintLayout llEmptyState,
      @NonNull RecyclerView rvList, @NonNull SearchView svSearch, @NonNull TextView tvDescEmpty,
      @NonNull TextView tvTitleEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llEmptyState = llEmptyState;
    this.rvList = rvList;
    this.svSearch = svSearch;
    this.tvDescEmpty = tvDescEmpty;
    this.tvTitleEmpty = tvTitleEmpty;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderListNoteAndHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderListNoteAndHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate hands back the inflated root itself, not the parent, and
    // the parent is used only for layout parameters. That keeps the value passed to bind the
    // LinearLayout it expects. When attaching is asked for, the parent is added to here and must
    // be non-null.
    View root = inflater.inflate(LayoutIds.fragment_reader_list_note_and_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderListNoteAndHighlightBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the declared order, and each null result leaves the labeled block at once
    // with id unchanged. So if iv_empty and ll_empty_state are found but rvList is not, id equals
    // ViewIds.rvList when the exception below is built, and the three later IDs are never checked.
    missingId: {
      id = ViewIds.iv_empty;
      ImageView ivEmpty = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.ll_empty_state;
      ConstraintLayout llEmptyState = (ConstraintLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = ViewIds.rvList;
      RecyclerView rvList = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = ViewIds.sv_search;
      SearchView svSearch = (SearchView) ChildViewFinder.findChildViewById(rootView, id);
      if (svSearch == null) {
        break missingId;
      }

      id = ViewIds.tv_desc_empty;
      TextView tvDescEmpty = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvDescEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_title_empty;
      TextView tvTitleEmpty = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleEmpty == null) {
        break missingId;
      }

      // Casting the root means bind fails with a ClassCastException if the given view is not a
      // LinearLayout, even when all children were found.
      return new FragmentReaderListNoteAndHighlightBinding((LinearLayout) rootView, ivEmpty,
          llEmptyState, rvList, svSearch, tvDescEmpty, tvTitleEmpty);
    }
    // This is reached only through a break, so id always holds the ID whose lookup failed. The
    // resource name gives a readable message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
