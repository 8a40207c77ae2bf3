/*
 * Binds the dialog_table_pdf_epub layout, rooted at a LinearLayout, to four typed child
 * references. inflate produces the tree and passes its root to bind. bind requires an image, two
 * text views and a plain view, checked in that order, and throws naming the first id it cannot
 * find.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.viewbinding.ViewBindings;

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

public final class DialogTablePdfEpubBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private; only bind constructs this after all four lookups succeed.
   */
  private DialogTablePdfEpubBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.image = image;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTablePdfEpubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTablePdfEpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, so bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(LayoutRes.dialog_table_pdf_epub, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTablePdfEpubBinding bind(@NonNull View rootView) {
    // Declared before the label so that its value survives the break.
    int id;
    // Four lookups in a fixed order. A null from any of them jumps past the constructor, and id
    // still holds the failing resource id.
    missingId: {
      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new DialogTablePdfEpubBinding((LinearLayout) rootView, image, tvDesc, tvTitle, view);
    }
    // The resource name, not the integer id, appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
