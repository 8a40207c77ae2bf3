/*
 * Binds the dialog_choose_gender layout. inflate builds the tree under an optional parent, bind
 * looks up ten child views by id in a fixed order, and the private constructor stores them once
 * all are found. The layout root must be a LinearLayout. The two LinearLayout containers, two
 * image views, four text views, the AppCompatButton and one plain view are each exposed as their
 * own field. Any missing id stops bind with an exception naming that id.
 */
package com.torberio.scoop.presentation.databinding;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field holds a view from the same inflated tree; the binding keeps no other state.
 */
public final class DialogChooseGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final LinearLayout layoutFemale;

  @NonNull
  public final LinearLayout layoutMale;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * The parameter order matches the order in which bind looks the views up and passes them in.
   */
  private DialogChooseGenderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSave,
      @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull LinearLayout layoutFemale,
      @NonNull LinearLayout layoutMale, @NonNull TextView tvDesc, @NonNull TextView tvFemale,
      @NonNull TextView tvMale, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.layoutFemale = layoutFemale;
    this.layoutMale = layoutMale;
    this.tvDesc = tvDesc;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; with attachToParent true it must be
    // non-null for addView.
    View root = inflater.inflate(LayoutRes.dialog_choose_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseGenderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // AppCompatButton is the declared type, so a view under this id that is not an
      // AppCompatButton throws ClassCastException at this assignment instead of breaking out.
      id = ViewIds.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = ViewIds.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      // The two containers are required as well as their images and texts; removing either one
      // from the layout makes bind throw.
      id = ViewIds.layoutFemale;
      LinearLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }

      id = ViewIds.layoutMale;
      LinearLayout layoutMale = ViewBindings.findChildViewById(rootView, id);
      if (layoutMale == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = ViewIds.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // view is the last lookup, so if it alone is absent, every other child has already been
      // found and is then discarded by the throw.
      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only with all ten views non-null; the root cast requires a LinearLayout.
      return new DialogChooseGenderBinding((LinearLayout) rootView, btnSave, ivFemale, ivMale,
          layoutFemale, layoutMale, tvDesc, tvFemale, tvMale, tvTitle, view);
    }
    // Example: a layout that lacks tv_male but holds every view before it leaves id at
    // ViewIds.tv_male, and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
