/*
 * Wraps the view tree of R.layout.dialog_fragment_information so callers reach its two buttons,
 * illustration and two texts through typed fields instead of id lookups. The private constructor
 * is reached only through bind, and both inflate overloads build the tree and then pass its root
 * to bind, which resolves each child in turn. Every field is final, so one instance keeps
 * referring to the single tree it was built from.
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

/** Views of the dialog_fragment_information layout. bind throws naming the first view it does not find. */
public final class DialogFragmentInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot for the ViewBinding contract; storing it as a LinearLayout depends on the
   * cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeftAction;

  @NonNull
  public final Button btnRightAction;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentInformationBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeftAction, @NonNull Button btnRightAction, @NonNull ImageView ivIllustration, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeftAction = btnLeftAction;
    this.btnRightAction = btnRightAction;
    this.ivIllustration = ivIllustration;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns root itself instead of parent; when a parent is
    // given, it still shapes root's layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_information, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInformationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id whose view came
    // back null.
    missingId: {
      id = R.id.btn_left_action;
      Button btnLeftAction = ChildViewFinder.findChildViewById(rootView, id);
      if (btnLeftAction == null) {
        break missingId;
      }

      id = R.id.btn_right_action;
      Button btnRightAction = ChildViewFinder.findChildViewById(rootView, id);
      if (btnRightAction == null) {
        break missingId;
      }

      id = R.id.ivIllustration;
      ImageView ivIllustration = ChildViewFinder.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogFragmentInformationBinding((LinearLayout) rootView, btnLeftAction, btnRightAction, ivIllustration, tvDesc, tvTitle);
    }
    // Example: with btn_left_action found but btn_right_action absent, id equals
    // R.id.btn_right_action here, and the message ends with a resource name of the form
    // package:id/btn_right_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
