/*
 * Turns the create-collection dialog layout into a holder of six required child views. inflate
 * builds the tree and hands its root to bind. bind checks the children by id in a fixed order and
 * returns a holder only if all are found. Otherwise it throws with the first missing id's name,
 * and the root must be a ConstraintLayout for the final cast.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogFragmentCreateCollectionBinding implements ViewBinding {
  /**
   * Root received by bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is the child looked up under the matching id in bind, and is set only
   * by the private constructor.
   */
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextInputEditText tiEtCreateCollection;

  @NonNull
  public final TextInputLayout tiLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Reachable only through bind once every child was found, so no argument is null.
   */
  private DialogFragmentCreateCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull LottieAnimationView loadingView,
      @NonNull TextInputEditText tiEtCreateCollection, @NonNull TextInputLayout tiLayout,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.loadingView = loadingView;
    this.tiEtCreateCollection = tiEtCreateCollection;
    this.tiLayout = tiLayout;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCreateCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params. Attaching is done below, and only if
    // asked.
    View root = inflater.inflate(LayoutRes.dialog_fragment_create_collection, parent, false);
    // Requesting attachment with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs last, so a missing child throws after the root may already have been attached.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCreateCollectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      // A null from any lookup breaks out with id naming that child. Example: if btn_save is null,
      // the message names btn_save and no later lookup runs.
      id = ViewIds.btn_save;
      AppCompatButton btnSave = ChildViewFinder.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.ti_et_create_collection;
      TextInputEditText tiEtCreateCollection = ChildViewFinder.findChildViewById(rootView, id);
      if (tiEtCreateCollection == null) {
        break missingId;
      }

      id = ViewIds.ti_layout;
      TextInputLayout tiLayout = ChildViewFinder.findChildViewById(rootView, id);
      if (tiLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogFragmentCreateCollectionBinding((ConstraintLayout) rootView, btnSave,
          loadingView, tiEtCreateCollection, tiLayout, tvTitle, view);
    }
    // The failing id becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
