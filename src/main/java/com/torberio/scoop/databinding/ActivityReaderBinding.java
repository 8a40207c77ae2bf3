/*
 * Binds the reader screen's layout: a ConstraintLayout root with sixteen children, including a
 * TelnetroReadingSystemView, a Material Slider, a bottom MaterialCardView, page arrows, a toolbar
 * and several menu and status TextViews. inflate loads LayoutIds.activity_reader and always
 * finishes in bind. bind resolves each child by id in field order, stops at the first one that is
 * missing, and either constructs the immutable binding or throws a NullPointerException naming
 * that view. Callers hold the binding and reach views through its public final fields.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.ViewIds;
import com.torberio.scoop.LayoutIds;
import com.telnetro.readingsystem.base.TelnetroReadingSystemView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

/**
 * The binding stores only references to views in one inflated tree; it owns no listeners or other
 * state of its own.
 */
public final class ActivityReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvMenuBottomPanel;

  @NonNull
  public final ImageView ivClearAnnotation;

  @NonNull
  public final ImageView ivPageNext;

  @NonNull
  public final ImageView ivPagePrevious;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Typed as TelnetroReadingSystemView, so callers can use that class's own methods without
   * casting.
   */
  @NonNull
  public final TelnetroReadingSystemView readingSystemView;

  @NonNull
  public final Slider sliderReadingPosition;

  @NonNull
  public final Toolbar toolbarReader;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvMenuBookmark;

  @NonNull
  public final TextView tvMenuHighlight;

  @NonNull
  public final TextView tvMenuListOfContent;

  @NonNull
  public final TextView tvMenuNotes;

  @NonNull
  public final TextView tvMenuSetting;

  @NonNull
  public final TextView tvWaterMark1;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewMaxLinePreview;

  /**
   * Private and called only once all sixteen lookups have returned non-null views, so no field can
   * hold null.
   */
  private ActivityReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvMenuBottomPanel, @NonNull ImageView ivClearAnnotation,
      @NonNull ImageView ivPageNext, @NonNull ImageView ivPagePrevious,
      @NonNull LinearLayout linearLayout2, @NonNull TelnetroReadingSystemView readingSystemView,
      @NonNull Slider sliderReadingPosition, @NonNull Toolbar toolbarReader,
      @NonNull TextView tvCurrentPage, @NonNull TextView tvMenuBookmark,
      @NonNull TextView tvMenuHighlight, @NonNull TextView tvMenuListOfContent,
      @NonNull TextView tvMenuNotes, @NonNull TextView tvMenuSetting, @NonNull TextView tvWaterMark1,
      @NonNull View viewMaxLinePreview) {
    this.rootView = rootView;
    this.cvMenuBottomPanel = cvMenuBottomPanel;
    this.ivClearAnnotation = ivClearAnnotation;
    this.ivPageNext = ivPageNext;
    this.ivPagePrevious = ivPagePrevious;
    this.linearLayout2 = linearLayout2;
    this.readingSystemView = readingSystemView;
    this.sliderReadingPosition = sliderReadingPosition;
    this.toolbarReader = toolbarReader;
    this.tvCurrentPage = tvCurrentPage;
    this.tvMenuBookmark = tvMenuBookmark;
    this.tvMenuHighlight = tvMenuHighlight;
    this.tvMenuListOfContent = tvMenuListOfContent;
    this.tvMenuNotes = tvMenuNotes;
    this.tvMenuSetting = tvMenuSetting;
    this.tvWaterMark1 = tvWaterMark1;
    this.viewMaxLinePreview = viewMaxLinePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the ConstraintLayout root
    // itself; with true it would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(LayoutIds.activity_reader, parent, false);
    if (attachToParent) {
      // Attaches manually only on request; a null parent together with attachToParent true throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, such as inside an existing hierarchy, as long as
   * that tree contains all sixteen ids and has a ConstraintLayout root.
   */
  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    // Each failed check breaks out of this block and skips the return. For example, if the first
    // four views resolve and linearLayout2 does not, id equals ViewIds.linearLayout2 when control
    // reaches the error below, and the remaining eleven lookups are never attempted.
    missingId: {
      id = ViewIds.cv_menu_bottom_panel;
      MaterialCardView cvMenuBottomPanel = ChildViewFinder.findChildViewById(rootView, id);
      if (cvMenuBottomPanel == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_annotation;
      ImageView ivClearAnnotation = ChildViewFinder.findChildViewById(rootView, id);
      if (ivClearAnnotation == null) {
        break missingId;
      }

      id = ViewIds.iv_page_next;
      ImageView ivPageNext = ChildViewFinder.findChildViewById(rootView, id);
      if (ivPageNext == null) {
        break missingId;
      }

      id = ViewIds.iv_page_previous;
      ImageView ivPagePrevious = ChildViewFinder.findChildViewById(rootView, id);
      if (ivPagePrevious == null) {
        break missingId;
      }

      id = ViewIds.linearLayout2;
      LinearLayout linearLayout2 = ChildViewFinder.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = ViewIds.readingSystemView;
      // The declared type decides what the lookup returns, so a view with this id that is not a
      // TelnetroReadingSystemView would fail the cast instead of returning null.
      TelnetroReadingSystemView readingSystemView = ChildViewFinder.findChildViewById(rootView, id);
      if (readingSystemView == null) {
        break missingId;
      }

      id = ViewIds.slider_reading_position;
      Slider sliderReadingPosition = ChildViewFinder.findChildViewById(rootView, id);
      if (sliderReadingPosition == null) {
        break missingId;
      }

      id = ViewIds.toolbarReader;
      Toolbar toolbarReader = ChildViewFinder.findChildViewById(rootView, id);
      if (toolbarReader == null) {
        break missingId;
      }

      id = ViewIds.tv_current_page;
      TextView tvCurrentPage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = ViewIds.tv_menu_bookmark;
      TextView tvMenuBookmark = ChildViewFinder.findChildViewById(rootView, id);
      if (tvMenuBookmark == null) {
        break missingId;
      }

      id = ViewIds.tv_menu_highlight;
      TextView tvMenuHighlight = ChildViewFinder.findChildViewById(rootView, id);
      if (tvMenuHighlight == null) {
        break missingId;
      }

      id = ViewIds.tv_menu_list_of_content;
      TextView tvMenuListOfContent = ChildViewFinder.findChildViewById(rootView, id);
      if (tvMenuListOfContent == null) {
        break missingId;
      }

      id = ViewIds.tv_menu_notes;
      TextView tvMenuNotes = ChildViewFinder.findChildViewById(rootView, id);
      if (tvMenuNotes == null) {
        break missingId;
      }

      id = ViewIds.tv_menu_setting;
      TextView tvMenuSetting = ChildViewFinder.findChildViewById(rootView, id);
      if (tvMenuSetting == null) {
        break missingId;
      }

      id = ViewIds.tvWaterMark1;
      TextView tvWaterMark1 = ChildViewFinder.findChildViewById(rootView, id);
      if (tvWaterMark1 == null) {
        break missingId;
      }

      id = ViewIds.view_max_line_preview;
      View viewMaxLinePreview = ChildViewFinder.findChildViewById(rootView, id);
      if (viewMaxLinePreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all sixteen children were found.
      return new ActivityReaderBinding((ConstraintLayout) rootView, cvMenuBottomPanel,
          ivClearAnnotation, ivPageNext, ivPagePrevious, linearLayout2, readingSystemView,
          sliderReadingPosition, toolbarReader, tvCurrentPage, tvMenuBookmark, tvMenuHighlight,
          tvMenuListOfContent, tvMenuNotes, tvMenuSetting, tvWaterMark1, viewMaxLinePreview);
    }
    // Produces the resource name for the id left by the failed lookup, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers either get every reference or none, never a partly populated
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
