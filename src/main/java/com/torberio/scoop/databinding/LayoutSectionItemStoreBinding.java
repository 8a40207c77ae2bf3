/*
 * Inflates or wraps the layout_section_item_store tree and exposes its section title, show-all
 * text, shimmer placeholder and RecyclerView as typed fields beside the LinearLayout root. Both
 * inflate overloads funnel into bind. bind resolves the four views in a fixed order and builds the
 * binding only once all of them are found.
 */
package com.torberio.scoop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Typed references to the views of layout layout_section_item_store. */
public final class LayoutSectionItemStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleSection;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final ShimmerFrameLayout shimmerSection;

  @NonNull
  public final RecyclerView rvSection;

  private LayoutSectionItemStoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitleSection, @NonNull TextView tvShowAll, @NonNull ShimmerFrameLayout shimmerSection, @NonNull RecyclerView rvSection) {
    this.rootView = rootView;
    this.tvTitleSection = tvTitleSection;
    this.tvShowAll = tvShowAll;
    this.shimmerSection = shimmerSection;
    this.rvSection = rvSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params. With attachToParent
    // false a null parent works, while attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_section_item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id not found under rootView. */
  @NonNull
  public static LayoutSectionItemStoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared throw while id still holds the
    // id just tried, so lookups run in the order title, show all, shimmer, list. For example, if
    // tv_show_all is absent, the title lookup succeeds, id becomes R.id.tv_show_all, the break
    // leaves the block and the message names that resource.
    missingId: {
      id = R.id.tv_title_section;
      TextView tvTitleSection = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleSection == null) {
        break missingId;
      }

      id = R.id.tv_show_all;
      TextView tvShowAll = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = R.id.shimmer_section;
      ShimmerFrameLayout shimmerSection = ChildViewFinder.findChildViewById(rootView, id);
      if (shimmerSection == null) {
        break missingId;
      }

      id = R.id.rv_section;
      RecyclerView rvSection = ChildViewFinder.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new LayoutSectionItemStoreBinding((LinearLayout) rootView, tvTitleSection, tvShowAll, shimmerSection, rvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
