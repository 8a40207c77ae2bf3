/*
 * Holds typed references to the views of the delete-account layout, so callers need no lookups of
 * their own. The two inflate methods expand the layout and pass its root to bind. bind finds
 * eleven required children by id and builds an immutable holder. getRoot and getRootScrollView
 * return that same root. If any child is missing, bind throws before a holder exists and names the
 * first missing id.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class ActivityDeleteAccountBinding {
  /**
   * bind casts the root to NestedScrollView, so the layout's top element must be that type or the
   * cast throws ClassCastException.
   */
  private final NestedScrollView rootView;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnDelete;

  public final CheckBox checkbox;

  public final View divider;

  public final ImageView ivWarning;

  public final LottieAnimationView loadingView;

  public final TextView tvDeleteWarning;

  public final TextView tvDesc;

  public final TextView tvTextAgree;

  public final TextView tvTitle;

  public final TextView tvTitlePage;

  private ActivityDeleteAccountBinding(NestedScrollView rootView, AppCompatButton btnCancel,
      AppCompatButton btnDelete, CheckBox checkbox, View divider, ImageView ivWarning,
      LottieAnimationView loadingView, TextView tvDeleteWarning, TextView tvDesc,
      TextView tvTextAgree, TextView tvTitle, TextView tvTitlePage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.checkbox = checkbox;
    this.divider = divider;
    this.ivWarning = ivWarning;
    this.loadingView = loadingView;
    this.tvDeleteWarning = tvDeleteWarning;
    this.tvDesc = tvDesc;
    this.tvTextAgree = tvTextAgree;
    this.tvTitle = tvTitle;
    this.tvTitlePage = tvTitlePage;
  }

  public View getRoot() {
    // Returns the same root as getRootScrollView, typed as a plain View.
    return getRootScrollView();
  }

  public NestedScrollView getRootScrollView() {
    return rootView;
  }

  public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. Attaching is done separately below.
    View root = inflater.inflate(LayoutIds.activity_delete_account, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeleteAccountBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the return with id still set to that
    // lookup. For example, if btn_cancel is found but btn_delete is not, the loop leaves with id
    // equal to ViewIds.btn_delete and the lookups after it are skipped.
    missingId: {
      id = ViewIds.btn_cancel;
      AppCompatButton btnCancel = ChildViewFinder.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_delete;
      AppCompatButton btnDelete = ChildViewFinder.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = ViewIds.checkbox;
      CheckBox checkbox = ChildViewFinder.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ChildViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_warning;
      ImageView ivWarning = ChildViewFinder.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ChildViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.tv_delete_warning;
      TextView tvDeleteWarning = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDeleteWarning == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_text_agree;
      TextView tvTextAgree = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTextAgree == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // The holder is built only after all eleven lookups have returned non-null views.
      return new ActivityDeleteAccountBinding((NestedScrollView) rootView, btnCancel, btnDelete,
          checkbox, divider, ivWarning, loadingView, tvDeleteWarning, tvDesc, tvTextAgree, tvTitle,
          tvTitlePage);
    }
    // Turns the numeric id into its resource name for the message. This throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time rather than at a later use of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
