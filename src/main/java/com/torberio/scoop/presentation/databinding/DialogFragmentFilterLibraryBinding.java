/*
 * Builds a holder for the library filter dialog layout that exposes eighteen required children as
 * typed fields. Both inflate overloads create the view tree and pass its root to bind. bind looks
 * up every child by id in a fixed order and returns a holder only when all are present. If one is
 * absent, it throws with the first missing id's name. Unlike the other dialog holders, this root
 * is a LinearLayout, and two of the children are themselves ConstraintLayouts.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

public final class DialogFragmentFilterLibraryBinding implements ViewBinding {
  /**
   * The root bind received, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child found under the matching id in bind. They are assigned
   * only by the private constructor.
   */
  @NonNull
  public final AppCompatButton btnApplyFilter;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final ScrollView categoryList;

  @NonNull
  public final ChipGroup chipGroupCategory;

  @NonNull
  public final ChipGroup chipGroupSorted;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final LinearLayout containerCategory;

  /**
   * A ConstraintLayout Group helper rather than a container. It is found by id like any other
   * child and must be present too.
   */
  @NonNull
  public final Group groupSectionCategory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llButtonFilter;

  /**
   * Typed as ConstraintLayout despite its prefix. bind assigns the lookup to this type, so the
   * layout must use a compatible class for this id.
   */
  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvShowAllCategory;

  @NonNull
  public final TextView tvSorted;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View view;

  /**
   * Called only from bind once all eighteen children were found, so each argument is non-null.
   */
  private DialogFragmentFilterLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnApplyFilter, @NonNull AppCompatButton btnReset,
      @NonNull ScrollView categoryList, @NonNull ChipGroup chipGroupCategory,
      @NonNull ChipGroup chipGroupSorted, @NonNull ChipGroup chipGroupStatus,
      @NonNull LinearLayout containerCategory, @NonNull Group groupSectionCategory,
      @NonNull ImageView ivBack, @NonNull LinearLayout llButtonFilter,
      @NonNull ConstraintLayout llHeader, @NonNull ConstraintLayout mainContent,
      @NonNull TextView tvCategory, @NonNull TextView tvFilter, @NonNull TextView tvShowAllCategory,
      @NonNull TextView tvSorted, @NonNull TextView tvStatus, @NonNull View view) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnReset = btnReset;
    this.categoryList = categoryList;
    this.chipGroupCategory = chipGroupCategory;
    this.chipGroupSorted = chipGroupSorted;
    this.chipGroupStatus = chipGroupStatus;
    this.containerCategory = containerCategory;
    this.groupSectionCategory = groupSectionCategory;
    this.ivBack = ivBack;
    this.llButtonFilter = llButtonFilter;
    this.llHeader = llHeader;
    this.mainContent = mainContent;
    this.tvCategory = tvCategory;
    this.tvFilter = tvFilter;
    this.tvShowAllCategory = tvShowAllCategory;
    this.tvSorted = tvSorted;
    this.tvStatus = tvStatus;
    this.view = view;
  }

  /**
   * The narrower LinearLayout return type matches the cast in bind. The ViewBinding interface
   * itself declares View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFilterLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFilterLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching waits for the check
    // below, which keeps the view from being added twice.
    View root = inflater.inflate(LayoutRes.dialog_fragment_filter_library, parent, false);
    // With this flag true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws while the root may already sit in
    // parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child. Throws ClassCastException if
   * rootView is not a LinearLayout.
   */
  @NonNull
  public static DialogFragmentFilterLibraryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // Every break jumps past the return to the error path, with id still holding the lookup that
    // failed. Code after the block never runs on success.
    missingId: {
      id = ViewIds.btn_apply_filter;
      // A null result is treated as a missing view.
      AppCompatButton btnApplyFilter = ChildViewFinder.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = ViewIds.btn_reset;
      AppCompatButton btnReset = ChildViewFinder.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = ViewIds.category_list;
      ScrollView categoryList = ChildViewFinder.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // The category, sorted and status chip groups are checked separately, and any one missing
      // stops binding.
      id = ViewIds.chip_group_category;
      ChipGroup chipGroupCategory = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupCategory == null) {
        break missingId;
      }

      id = ViewIds.chip_group_sorted;
      ChipGroup chipGroupSorted = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupSorted == null) {
        break missingId;
      }

      id = ViewIds.chip_group_status;
      ChipGroup chipGroupStatus = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = ViewIds.container_category;
      LinearLayout containerCategory = ChildViewFinder.findChildViewById(rootView, id);
      if (containerCategory == null) {
        break missingId;
      }

      // Example: if every earlier child is found but this Group is missing, id is
      // ViewIds.group_section_category when the block exits, and the message names it.
      id = ViewIds.group_section_category;
      Group groupSectionCategory = ChildViewFinder.findChildViewById(rootView, id);
      if (groupSectionCategory == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_button_filter;
      LinearLayout llButtonFilter = ChildViewFinder.findChildViewById(rootView, id);
      if (llButtonFilter == null) {
        break missingId;
      }

      // The lookup result is assigned as a ConstraintLayout, so this id must resolve to one.
      id = ViewIds.ll_header;
      ConstraintLayout llHeader = ChildViewFinder.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = ViewIds.main_content;
      ConstraintLayout mainContent = ChildViewFinder.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView tvCategory = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_filter;
      TextView tvFilter = ChildViewFinder.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = ViewIds.tv_show_all_category;
      TextView tvShowAllCategory = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShowAllCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_sorted;
      TextView tvSorted = ChildViewFinder.findChildViewById(rootView, id);
      if (tvSorted == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView tvStatus = ChildViewFinder.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds can the holder be built.
      id = ViewIds.view;
      View view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views. The root cast happens here, after
      // the children were found.
      return new DialogFragmentFilterLibraryBinding((LinearLayout) rootView, btnApplyFilter,
          btnReset, categoryList, chipGroupCategory, chipGroupSorted, chipGroupStatus,
          containerCategory, groupSectionCategory, ivBack, llButtonFilter, llHeader, mainContent,
          tvCategory, tvFilter, tvShowAllCategory, tvSorted, tvStatus, view);
    }
    // getResourceName converts the failing numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
