/*
 * Holds typed references to the thirty-seven views of the dialog_fragment_filter_search layout.
 * These are the sort and format chips, the price inputs, the chip groups for category, author,
 * publisher, language and package, four buttons and a Lottie loading view. Both inflate overloads
 * go through bind, which resolves the IDs one at a time in field order. It either returns a
 * complete binding or throws a NullPointerException carrying the resource name of the first ID it
 * could not find. No listeners, selection or other state live here; the class only hands out
 * views.
 */
package com.torberio.scoop.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.EditText;
import androidx.constraintlayout.widget.Group;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Views of the dialog_fragment_filter_search layout. bind throws naming the first view it does not find. */
public final class DialogFragmentFilterSearchBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the inflated root to ConstraintLayout, so the
   * layout must use one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tvTitleBack and tvTitlePage are plain TextViews; the binding attaches no click handling to
   * either.
   */
  @NonNull
  public final TextView tvTitleBack;

  @NonNull
  public final TextView tvTitlePage;

  /**
   * mainContent, groupPrice, groupCategory, groupAuthor and groupPublisher are ConstraintLayout
   * Group helpers. A Group's visibility is applied to every view the XML lists under it, so hiding
   * groupPrice, say, hides its members without touching them one by one.
   */
  @NonNull
  public final Group mainContent;

  @NonNull
  public final TextView tvLabel;

  /**
   * Each ChipGroup and each Chip is looked up by its own ID from the root, so the chip fields do
   * not depend on how the XML nests them.
   */
  @NonNull
  public final ChipGroup chipGroupSorted;

  /**
   * The five sort chips and, further down, the two format chips are separate fields; which one is
   * checked is read from the Chip or its ChipGroup, never stored by the binding.
   */
  @NonNull
  public final Chip chipRelevance;

  @NonNull
  public final Chip chipNewest;

  @NonNull
  public final Chip chipOldest;

  @NonNull
  public final Chip chipLowestPrice;

  @NonNull
  public final Chip chipHighestPrice;

  /**
   * Whether checking one chip unchecks another depends on the ChipGroup's selection settings in
   * the layout, not on this class.
   */
  @NonNull
  public final ChipGroup chipGroupFormat;

  @NonNull
  public final Chip chipEpub;

  @NonNull
  public final Chip chipPdf;

  @NonNull
  public final Group groupPrice;

  /**
   * This class links neither chipGroupPrice to the two price fields nor either field to the other;
   * keeping a chosen price chip and a typed range consistent falls to the code that uses them.
   */
  @NonNull
  public final ChipGroup chipGroupPrice;

  /**
   * etPriceMin and etPriceMax hold free text, so any numeric reading needs parsing, and an empty
   * field yields empty text.
   */
  @NonNull
  public final EditText etPriceMin;

  @NonNull
  public final EditText etPriceMax;

  @NonNull
  public final Group groupCategory;

  /**
   * tvShowAllCategory, tvShowAllAuthor and tvShowAllPublisher are plain TextViews; any click
   * behaviour is attached by whatever owns the binding.
   */
  @NonNull
  public final TextView tvShowAllCategory;

  @NonNull
  public final ChipGroup chipGroupCategory;

  @NonNull
  public final Group groupAuthor;

  @NonNull
  public final TextView tvShowAllAuthor;

  @NonNull
  public final ChipGroup chipGroupAuthor;

  @NonNull
  public final Group groupPublisher;

  @NonNull
  public final TextView tvShowAllPublisher;

  @NonNull
  public final ChipGroup chipGroupPublisher;

  @NonNull
  public final TextView tvLabelLanguage;

  /**
   * chipGroupLanguage and chipGroupPackage have no Chip fields of their own, so through this
   * binding their chips are reachable only as the group's children.
   */
  @NonNull
  public final ChipGroup chipGroupLanguage;

  @NonNull
  public final TextView tvLabelPackage;

  @NonNull
  public final ChipGroup chipGroupPackage;

  /**
   * tvSeeAll is separate from the three show-all texts, with its own ID and field.
   */
  @NonNull
  public final TextView tvSeeAll;

  /**
   * A LinearLayout, so children added to it stack along its orientation.
   */
  @NonNull
  public final LinearLayout containerValues;

  /**
   * btn_reset, btnSave, btn_apply_filter and btn_buy_package mix snake and camel case because R.id
   * names keep the layout's own spelling.
   */
  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnApplyFilter;

  @NonNull
  public final Button btnBuyPackage;

  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * Private, with thirty-eight parameters: the root followed by every view in lookup order; only
   * bind calls it.
   */
  private DialogFragmentFilterSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitleBack, @NonNull TextView tvTitlePage, @NonNull Group mainContent, @NonNull TextView tvLabel, @NonNull ChipGroup chipGroupSorted, @NonNull Chip chipRelevance, @NonNull Chip chipNewest, @NonNull Chip chipOldest, @NonNull Chip chipLowestPrice, @NonNull Chip chipHighestPrice, @NonNull ChipGroup chipGroupFormat, @NonNull Chip chipEpub, @NonNull Chip chipPdf, @NonNull Group groupPrice, @NonNull ChipGroup chipGroupPrice, @NonNull EditText etPriceMin, @NonNull EditText etPriceMax, @NonNull Group groupCategory, @NonNull TextView tvShowAllCategory, @NonNull ChipGroup chipGroupCategory, @NonNull Group groupAuthor, @NonNull TextView tvShowAllAuthor, @NonNull ChipGroup chipGroupAuthor, @NonNull Group groupPublisher, @NonNull TextView tvShowAllPublisher, @NonNull ChipGroup chipGroupPublisher, @NonNull TextView tvLabelLanguage, @NonNull ChipGroup chipGroupLanguage, @NonNull TextView tvLabelPackage, @NonNull ChipGroup chipGroupPackage, @NonNull TextView tvSeeAll, @NonNull LinearLayout containerValues, @NonNull Button btnReset, @NonNull Button btnSave, @NonNull Button btnApplyFilter, @NonNull Button btnBuyPackage, @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.tvTitleBack = tvTitleBack;
    this.tvTitlePage = tvTitlePage;
    this.mainContent = mainContent;
    this.tvLabel = tvLabel;
    this.chipGroupSorted = chipGroupSorted;
    this.chipRelevance = chipRelevance;
    this.chipNewest = chipNewest;
    this.chipOldest = chipOldest;
    this.chipLowestPrice = chipLowestPrice;
    this.chipHighestPrice = chipHighestPrice;
    this.chipGroupFormat = chipGroupFormat;
    this.chipEpub = chipEpub;
    this.chipPdf = chipPdf;
    this.groupPrice = groupPrice;
    this.chipGroupPrice = chipGroupPrice;
    this.etPriceMin = etPriceMin;
    this.etPriceMax = etPriceMax;
    this.groupCategory = groupCategory;
    this.tvShowAllCategory = tvShowAllCategory;
    this.chipGroupCategory = chipGroupCategory;
    this.groupAuthor = groupAuthor;
    this.tvShowAllAuthor = tvShowAllAuthor;
    this.chipGroupAuthor = chipGroupAuthor;
    this.groupPublisher = groupPublisher;
    this.tvShowAllPublisher = tvShowAllPublisher;
    this.chipGroupPublisher = chipGroupPublisher;
    this.tvLabelLanguage = tvLabelLanguage;
    this.chipGroupLanguage = chipGroupLanguage;
    this.tvLabelPackage = tvLabelPackage;
    this.chipGroupPackage = chipGroupPackage;
    this.tvSeeAll = tvSeeAll;
    this.containerValues = containerValues;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnApplyFilter = btnApplyFilter;
    this.btnBuyPackage = btnBuyPackage;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, the view to pass to setContentView or
    // return from onCreateView.
    return rootView;
  }

  @NonNull
  public static DialogFragmentFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's layout_
    // attributes have no container to produce parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFilterSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used here only to build layout parameters; attaching happens separately so
    // that bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_filter_search, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFilterSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so when the block is left early it still names the view
    // that failed.
    missingId: {
      id = R.id.tv_title_back;
      TextView tvTitleBack = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_title_page;
      TextView tvTitlePage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      id = R.id.mainContent;
      Group mainContent = ChildViewFinder.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.chip_group_sorted;
      ChipGroup chipGroupSorted = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupSorted == null) {
        break missingId;
      }

      id = R.id.chip_relevance;
      Chip chipRelevance = ChildViewFinder.findChildViewById(rootView, id);
      if (chipRelevance == null) {
        break missingId;
      }

      id = R.id.chip_newest;
      Chip chipNewest = ChildViewFinder.findChildViewById(rootView, id);
      if (chipNewest == null) {
        break missingId;
      }

      id = R.id.chip_oldest;
      Chip chipOldest = ChildViewFinder.findChildViewById(rootView, id);
      if (chipOldest == null) {
        break missingId;
      }

      id = R.id.chip_lowest_price;
      Chip chipLowestPrice = ChildViewFinder.findChildViewById(rootView, id);
      if (chipLowestPrice == null) {
        break missingId;
      }

      id = R.id.chip_highest_price;
      Chip chipHighestPrice = ChildViewFinder.findChildViewById(rootView, id);
      if (chipHighestPrice == null) {
        break missingId;
      }

      id = R.id.chip_group_format;
      ChipGroup chipGroupFormat = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupFormat == null) {
        break missingId;
      }

      id = R.id.chip_epub;
      Chip chipEpub = ChildViewFinder.findChildViewById(rootView, id);
      if (chipEpub == null) {
        break missingId;
      }

      id = R.id.chip_pdf;
      Chip chipPdf = ChildViewFinder.findChildViewById(rootView, id);
      if (chipPdf == null) {
        break missingId;
      }

      id = R.id.group_price;
      Group groupPrice = ChildViewFinder.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = R.id.chip_group_price;
      ChipGroup chipGroupPrice = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupPrice == null) {
        break missingId;
      }

      id = R.id.et_price_min;
      EditText etPriceMin = ChildViewFinder.findChildViewById(rootView, id);
      if (etPriceMin == null) {
        break missingId;
      }

      id = R.id.et_price_max;
      EditText etPriceMax = ChildViewFinder.findChildViewById(rootView, id);
      if (etPriceMax == null) {
        break missingId;
      }

      id = R.id.group_category;
      Group groupCategory = ChildViewFinder.findChildViewById(rootView, id);
      if (groupCategory == null) {
        break missingId;
      }

      id = R.id.tv_show_all_category;
      TextView tvShowAllCategory = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShowAllCategory == null) {
        break missingId;
      }

      id = R.id.chip_group_category;
      ChipGroup chipGroupCategory = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupCategory == null) {
        break missingId;
      }

      id = R.id.group_author;
      Group groupAuthor = ChildViewFinder.findChildViewById(rootView, id);
      if (groupAuthor == null) {
        break missingId;
      }

      id = R.id.tv_show_all_author;
      TextView tvShowAllAuthor = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShowAllAuthor == null) {
        break missingId;
      }

      id = R.id.chip_group_author;
      ChipGroup chipGroupAuthor = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupAuthor == null) {
        break missingId;
      }

      id = R.id.group_publisher;
      Group groupPublisher = ChildViewFinder.findChildViewById(rootView, id);
      if (groupPublisher == null) {
        break missingId;
      }

      id = R.id.tv_show_all_publisher;
      TextView tvShowAllPublisher = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShowAllPublisher == null) {
        break missingId;
      }

      id = R.id.chip_group_publisher;
      ChipGroup chipGroupPublisher = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupPublisher == null) {
        break missingId;
      }

      id = R.id.tv_label_language;
      TextView tvLabelLanguage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabelLanguage == null) {
        break missingId;
      }

      id = R.id.chip_group_language;
      ChipGroup chipGroupLanguage = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupLanguage == null) {
        break missingId;
      }

      id = R.id.tv_label_package;
      TextView tvLabelPackage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabelPackage == null) {
        break missingId;
      }

      id = R.id.chip_group_package;
      ChipGroup chipGroupPackage = ChildViewFinder.findChildViewById(rootView, id);
      if (chipGroupPackage == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = ChildViewFinder.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.container_values;
      LinearLayout containerValues = ChildViewFinder.findChildViewById(rootView, id);
      if (containerValues == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ChildViewFinder.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // A layout with every view except btnSave lets the first thirty-three lookups pass, stops at
      // R.id.btnSave, and the exception message ends in id/btnSave.
      id = R.id.btnSave;
      Button btnSave = ChildViewFinder.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_apply_filter;
      Button btnApplyFilter = ChildViewFinder.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btn_buy_package;
      Button btnBuyPackage = ChildViewFinder.findChildViewById(rootView, id);
      if (btnBuyPackage == null) {
        break missingId;
      }

      // loadingView is the last lookup, so its absence is reported only when every other view
      // exists.
      id = R.id.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups succeed; the (ConstraintLayout) cast throws
      // ClassCastException if the root is of another type.
      return new DialogFragmentFilterSearchBinding((ConstraintLayout) rootView, tvTitleBack, tvTitlePage, mainContent, tvLabel, chipGroupSorted, chipRelevance, chipNewest, chipOldest, chipLowestPrice, chipHighestPrice, chipGroupFormat, chipEpub, chipPdf, groupPrice, chipGroupPrice, etPriceMin, etPriceMax, groupCategory, tvShowAllCategory, chipGroupCategory, groupAuthor, tvShowAllAuthor, chipGroupAuthor, groupPublisher, tvShowAllPublisher, chipGroupPublisher, tvLabelLanguage, chipGroupLanguage, tvLabelPackage, chipGroupPackage, tvSeeAll, containerValues, btnReset, btnSave, btnApplyFilter, btnBuyPackage, loadingView);
    }
    // Runs only after a break; getResourceName turns the numeric id into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
