/*
 * Binds the views of the bottom_sheet_reader_highlight layout to final fields of one object: a
 * note field, a close icon, a title, a save label, a plain view, a radio group and five radio
 * buttons named for highlight colours. inflate builds the hierarchy from the layout and hands its
 * root to bind, and bind also accepts a root inflated elsewhere. Each child is looked up by id in
 * field order. The first absent one ends the lookup with an exception that names it, so every
 * field of a returned binding is non-null.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class BottomSheetReaderHighlightBinding {
  /**
   * Root of the layout, returned by getRoot; the public fields below are all children found under
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbHighlightColorBlue;

  @NonNull
  public final RadioButton rbHighlightColorGreen;

  @NonNull
  public final RadioButton rbHighlightColorOrange;

  @NonNull
  public final RadioButton rbHighlightColorPurple;

  @NonNull
  public final RadioButton rbHighlightColorRed;

  /**
   * Found by its own id, like the buttons; the binding records no link between this group and the
   * five buttons, so any grouping comes only from the layout.
   */
  @NonNull
  public final RadioGroup rgHighlightColor;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private BottomSheetReaderHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNote, @NonNull ImageView ivClose,
      @NonNull RadioButton rbHighlightColorBlue, @NonNull RadioButton rbHighlightColorGreen,
      @NonNull RadioButton rbHighlightColorOrange, @NonNull RadioButton rbHighlightColorPurple,
      @NonNull RadioButton rbHighlightColorRed, @NonNull RadioGroup rgHighlightColor,
      @NonNull TextView tvLabelTitle, @NonNull TextView tvSave, @NonNull View view) {
    this.rootView = rootView;
    this.etNote = etNote;
    this.ivClose = ivClose;
    this.rbHighlightColorBlue = rbHighlightColorBlue;
    this.rbHighlightColorGreen = rbHighlightColorGreen;
    this.rbHighlightColorOrange = rbHighlightColorOrange;
    this.rbHighlightColorPurple = rbHighlightColorPurple;
    this.rbHighlightColorRed = rbHighlightColorRed;
    this.rgHighlightColor = rgHighlightColor;
    this.tvLabelTitle = tvLabelTitle;
    this.tvSave = tvSave;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReaderHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither given container
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReaderHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that addView below does the attaching and the root, not
    // the parent, is what bind receives; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.bottom_sheet_reader_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReaderHighlightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    // Lookups run etNote first and view last. For a layout lacking both ivClose and tvSave, id
    // still holds the ivClose id when the block is left, so ivClose is the one reported.
    missingId: {
      id = ViewIds.etNote;
      EditText etNote = ChildViewFinder.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = ChildViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.rbHighlightColorBlue;
      RadioButton rbHighlightColorBlue = ChildViewFinder.findChildViewById(rootView, id);
      if (rbHighlightColorBlue == null) {
        break missingId;
      }

      id = ViewIds.rbHighlightColorGreen;
      RadioButton rbHighlightColorGreen = ChildViewFinder.findChildViewById(rootView, id);
      if (rbHighlightColorGreen == null) {
        break missingId;
      }

      id = ViewIds.rbHighlightColorOrange;
      RadioButton rbHighlightColorOrange = ChildViewFinder.findChildViewById(rootView, id);
      if (rbHighlightColorOrange == null) {
        break missingId;
      }

      id = ViewIds.rbHighlightColorPurple;
      RadioButton rbHighlightColorPurple = ChildViewFinder.findChildViewById(rootView, id);
      if (rbHighlightColorPurple == null) {
        break missingId;
      }

      id = ViewIds.rbHighlightColorRed;
      RadioButton rbHighlightColorRed = ChildViewFinder.findChildViewById(rootView, id);
      if (rbHighlightColorRed == null) {
        break missingId;
      }

      id = ViewIds.rgHighlightColor;
      RadioGroup rgHighlightColor = ChildViewFinder.findChildViewById(rootView, id);
      if (rgHighlightColor == null) {
        break missingId;
      }

      id = ViewIds.tvLabelTitle;
      TextView tvLabelTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = ViewIds.tvSave;
      TextView tvSave = ChildViewFinder.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new BottomSheetReaderHighlightBinding((ConstraintLayout) rootView, etNote, ivClose,
          rbHighlightColorBlue, rbHighlightColorGreen, rbHighlightColorOrange, rbHighlightColorPurple,
          rbHighlightColorRed, rgHighlightColor, tvLabelTitle, tvSave, view);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in the resources,
    // and that exception would then replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
