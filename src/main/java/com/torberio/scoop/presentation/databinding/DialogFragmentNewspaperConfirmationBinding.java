/*
 * Gives the newspaper confirmation dialog typed access to two buttons, a product image and two
 * texts inside a LinearLayout root built from R.layout.dialog_fragment_newspaper_confirmation. The
 * inflate overloads inflate that layout and call bind. bind resolves each required child by id in
 * field order and builds the immutable binding only if all five exist.
 */
package com.torberio.scoop.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Views of the dialog_fragment_newspaper_confirmation layout. bind throws naming the first view it does not find. */
public final class DialogFragmentNewspaperConfirmationBinding implements ViewBinding {
  /**
   * Same instance bind received; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPublisher;

  private DialogFragmentNewspaperConfirmationBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnContinue, @NonNull ImageView ivProduct, @NonNull TextView tvDuration, @NonNull TextView tvPublisher) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.ivProduct = ivProduct;
    this.tvDuration = tvDuration;
    this.tvPublisher = tvPublisher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNewspaperConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root keeps no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNewspaperConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Kept detached here so the value passed to bind is the new root and not parent.
    View root = inflater.inflate(R.layout.dialog_fragment_newspaper_confirmation, parent, false);
    // A true flag with a null parent fails at addView, so callers pairing true with a parent must
    // pass one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNewspaperConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip straight to the exception with id still set to the
    // failing view.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ChildViewFinder.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Field names are camel case whichever way the id is spelled: btn_back becomes btnBack,
      // while btnContinue keeps its name.
      id = R.id.btnContinue;
      Button btnContinue = ChildViewFinder.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ChildViewFinder.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      TextView tvPublisher = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPublisher == null) {
        break missingId;
      }

      // Casting requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogFragmentNewspaperConfirmationBinding((LinearLayout) rootView, btnBack, btnContinue, ivProduct, tvDuration, tvPublisher);
    }
    // Example: with both btnContinue and tvDuration absent, btnContinue is tried second and breaks
    // first, so the message names package:id/btnContinue and never tvDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
