/*
 * Gives typed, final references to the views of the dialog_fragment_request_content layout, so
 * callers skip repeated id lookups. Both inflate overloads lead into bind. bind resolves nine
 * required child ids in a fixed order and then either builds the binding or throws, naming the
 * first id it could not find. The references are set once in the private constructor, so an
 * instance always points at one inflated view tree, reached through getRoot.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogFragmentRequestContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextInputEditText tiEditAuthor;

  @NonNull
  public final TextInputEditText tiEditTitle;

  @NonNull
  public final TextInputLayout tiLayoutAuthor;

  @NonNull
  public final TextInputLayout tiLayoutTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private, so the only way to get an instance is bind, which passes each argument only after a
   * non-null lookup in the same tree.
   */
  private DialogFragmentRequestContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView loadingView, @NonNull TextInputEditText tiEditAuthor,
      @NonNull TextInputEditText tiEditTitle, @NonNull TextInputLayout tiLayoutAuthor,
      @NonNull TextInputLayout tiLayoutTitle, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.tiEditAuthor = tiEditAuthor;
    this.tiEditTitle = tiEditTitle;
    this.tiLayoutAuthor = tiLayoutAuthor;
    this.tiLayoutTitle = tiLayoutTitle;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRequestContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without a parent, so LayoutInflater
    // cannot resolve the root's layout_ attributes against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRequestContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. The parent, if given, still supplies layout params, and any attach is done by hand
    // below.
    View root = inflater.inflate(LayoutRes.dialog_fragment_request_content, parent, false);
    // A true flag with a null parent makes the addView call throw NullPointerException, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRequestContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup came back null.
    int id;
    // Each step sets id before its lookup and breaks on null. The checks run in the order written,
    // so if several views are missing, only the first one is reported.
    missingId: {
      id = ViewIds.btn_send;
      // The generic result is cast implicitly to the declared type, so a view with this id but of
      // another class fails with ClassCastException, not with the missing-id error.
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.ti_edit_author;
      TextInputEditText tiEditAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tiEditAuthor == null) {
        break missingId;
      }

      id = ViewIds.ti_edit_title;
      TextInputEditText tiEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tiEditTitle == null) {
        break missingId;
      }

      id = ViewIds.ti_layout_author;
      TextInputLayout tiLayoutAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tiLayoutAuthor == null) {
        break missingId;
      }

      id = ViewIds.ti_layout_title;
      TextInputLayout tiLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tiLayoutTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogFragmentRequestContentBinding((ConstraintLayout) rootView, btnSend, ivClose,
          loadingView, tiEditAuthor, tiEditTitle, tiLayoutAuthor, tiLayoutTitle, tvTitle, view);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // string, so the message names the missing view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
