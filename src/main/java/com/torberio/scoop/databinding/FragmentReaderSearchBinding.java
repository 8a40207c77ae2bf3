/*
 * Wraps the in-book search layout in a typed holder for its root LinearLayout and seven children.
 * Those are a close icon, a title, a text input, a results RecyclerView, and a not-found group
 * with its image and title. The inflate overloads build the tree and pass it to bind, while bind
 * can also wrap a view inflated elsewhere. bind checks the seven IDs one by one. It returns the
 * holder only if all are found and otherwise throws, naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentReaderSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNotFound;

  @NonNull
  public final LinearLayout llEmptySearch;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvTitleNotFound;

  private FragmentReaderSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivNotFound, @NonNull LinearLayout llEmptySearch,
      @NonNull RecyclerView rvSearch, @NonNull TextInputLayout tilSearch,
      @NonNull TextView tvBookTitle, @NonNull TextView tvTitleNotFound) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivNotFound = ivNotFound;
    this.llEmptySearch = llEmptySearch;
    this.rvSearch = rvSearch;
    this.tilSearch = tilSearch;
    this.tvBookTitle = tvBookTitle;
    this.tvTitleNotFound = tvTitleNotFound;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than the parent, which bind needs
    // because it casts that root to LinearLayout. The optional attach then happens by hand, and it
    // dereferences parent, so a null parent with attachToParent true fails here.
    View root = inflater.inflate(LayoutIds.fragment_reader_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each check that finds null jumps past the return with id left at the failed ID. For example,
    // if ivClose and ivNotFound resolve but ll_empty_search does not, the message names
    // ll_empty_search, and rvSearch, tilSearch and the two text views are not looked up.
    missingId: {
      id = ViewIds.ivClose;
      ImageView ivClose = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ivNotFound;
      ImageView ivNotFound = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivNotFound == null) {
        break missingId;
      }

      id = ViewIds.ll_empty_search;
      LinearLayout llEmptySearch = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (llEmptySearch == null) {
        break missingId;
      }

      id = ViewIds.rvSearch;
      RecyclerView rvSearch = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = ViewIds.tilSearch;
      TextInputLayout tilSearch = (TextInputLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = ViewIds.tvBookTitle;
      TextView tvBookTitle = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitleNotFound;
      TextView tvTitleNotFound = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleNotFound == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A view of the wrong class under one of these
      // IDs, or a non-LinearLayout root, surfaces as a ClassCastException rather than the
      // missing-view error.
      return new FragmentReaderSearchBinding((LinearLayout) rootView, ivClose, ivNotFound,
          llEmptySearch, rvSearch, tilSearch, tvBookTitle, tvTitleNotFound);
    }
    // Converts the failed integer ID to its resource name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
