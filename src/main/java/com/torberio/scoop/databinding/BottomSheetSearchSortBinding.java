/*
 * Gives typed access to the views of the bottom_sheet_search_sort layout: an apply button, a chip
 * group, five sort chips, two text views and a divider, under a ConstraintLayout root. The inflate
 * overloads create the hierarchy and delegate to bind, which can also be used on a root inflated
 * elsewhere. bind resolves every child by id in a set order and throws on the first one missing,
 * naming it by resource name. As a result, a binding is either complete or not created at all.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;

public final class BottomSheetSearchSortBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ids in bind keep snake_case names (btn_apply_filter, chip_newest, tv_filter) while
   * chipGroupSortBy and textView1 use camelCase, so a renamed id in the layout must match the
   * exact ViewIds name used below.
   */
  @NonNull
  public final AppCompatButton btnApplyFilter;

  /**
   * Resolved on its own, like each chip; nothing here ties the chips to this group, so their
   * relation is set by the layout alone.
   */
  @NonNull
  public final ChipGroup chipGroupSortBy;

  @NonNull
  public final Chip chipHighestPrice;

  @NonNull
  public final Chip chipLowestPrice;

  @NonNull
  public final Chip chipNewest;

  @NonNull
  public final Chip chipOldest;

  @NonNull
  public final Chip chipRelevance;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvFilter;

  /**
   * Named view but typed MaterialDivider, unlike the plain View fields of the same name in the
   * other bindings; the view with ViewIds.view must be a MaterialDivider.
   */
  @NonNull
  public final MaterialDivider view;

  private BottomSheetSearchSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApplyFilter, @NonNull ChipGroup chipGroupSortBy,
      @NonNull Chip chipHighestPrice, @NonNull Chip chipLowestPrice, @NonNull Chip chipNewest,
      @NonNull Chip chipOldest, @NonNull Chip chipRelevance, @NonNull TextView textView1,
      @NonNull TextView tvFilter, @NonNull MaterialDivider view) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.chipGroupSortBy = chipGroupSortBy;
    this.chipHighestPrice = chipHighestPrice;
    this.chipLowestPrice = chipLowestPrice;
    this.chipNewest = chipNewest;
    this.chipOldest = chipOldest;
    this.chipRelevance = chipRelevance;
    this.textView1 = textView1;
    this.tvFilter = tvFilter;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSearchSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSearchSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_search_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSearchSortBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    // Order matters only for reporting: if chip_newest and tv_filter are both absent, the block is
    // left at chip_newest and that id is named.
    missingId: {
      id = ViewIds.btn_apply_filter;
      AppCompatButton btnApplyFilter = ChildViewFinder.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = ViewIds.chipGroupSortBy;
      ChipGroup chipGroupSortBy = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupSortBy == null) {
        break missingId;
      }

      id = ViewIds.chip_highest_price;
      Chip chipHighestPrice = ChildViewFinder.findChildViewById(rootView, id);
      if (chipHighestPrice == null) {
        break missingId;
      }

      id = ViewIds.chip_lowest_price;
      Chip chipLowestPrice = ChildViewFinder.findChildViewById(rootView, id);
      if (chipLowestPrice == null) {
        break missingId;
      }

      id = ViewIds.chip_newest;
      Chip chipNewest = ChildViewFinder.findChildViewById(rootView, id);
      if (chipNewest == null) {
        break missingId;
      }

      id = ViewIds.chip_oldest;
      Chip chipOldest = ChildViewFinder.findChildViewById(rootView, id);
      if (chipOldest == null) {
        break missingId;
      }

      id = ViewIds.chip_relevance;
      Chip chipRelevance = ChildViewFinder.findChildViewById(rootView, id);
      if (chipRelevance == null) {
        break missingId;
      }

      id = ViewIds.textView1;
      TextView textView1 = ChildViewFinder.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.tv_filter;
      TextView tvFilter = ChildViewFinder.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = ViewIds.view;
      // The result is stored as a MaterialDivider, so a layout that puts another widget type under
      // this id does not fit this field.
      MaterialDivider view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new BottomSheetSearchSortBinding((ConstraintLayout) rootView, btnApplyFilter,
          chipGroupSortBy, chipHighestPrice, chipLowestPrice, chipNewest, chipOldest, chipRelevance,
          textView1, tvFilter, view);
    }
    // The resource name, of the form package:type/entry, makes the message point at the layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
