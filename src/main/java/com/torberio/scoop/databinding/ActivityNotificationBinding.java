/*
 * Binds the notification screen layout, whose root is a LinearLayout. Both `inflate` overloads
 * create the view tree and defer to `bind`. `bind` resolves the back and newsletter icons, the
 * toolbar and two text views by ID, then calls the private constructor. Because every field is
 * public and final, callers read views straight from the binding and no lookup is repeated later.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class ActivityNotificationBinding {
  private final LinearLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivNewsletter;

  public final Toolbar toolbar;

  public final TextView tvMyValuePoints;

  public final TextView tvValidationProcess;

  private ActivityNotificationBinding(LinearLayout rootView, ImageView ivBack,
      ImageView ivNewsletter, Toolbar toolbar,
      TextView tvMyValuePoints, TextView tvValidationProcess) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNewsletter = ivNewsletter;
    this.toolbar = toolbar;
    this.tvMyValuePoints = tvMyValuePoints;
    this.tvValidationProcess = tvValidationProcess;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated without parent layout params and
   * left detached.
   */
  public static ActivityNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_notification, parent, false);
    // Adding the root after inflation, instead of letting the inflater attach it, keeps `root`
    // pointing at the inflated layout rather than at `parent`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNotificationBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first null result. Reaching the return means all
    // five views were found.
    missingId: {
      id = ViewIds.ivBack;
      ImageView ivBack = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivNewsletter;
      ImageView ivNewsletter = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivNewsletter == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ChildViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tvMyValuePoints;
      TextView tvMyValuePoints = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvMyValuePoints == null) {
        break missingId;
      }

      id = ViewIds.tvValidationProcess;
      TextView tvValidationProcess = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvValidationProcess == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even though every
      // child was present.
      return new ActivityNotificationBinding((LinearLayout) rootView, ivBack, ivNewsletter, toolbar,
          tvMyValuePoints, tvValidationProcess);
    }
    // `id` still names the lookup that failed. If it cannot be resolved to a name,
    // `getResourceName` throws NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
