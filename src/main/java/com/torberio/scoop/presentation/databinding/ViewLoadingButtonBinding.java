/*
 * Gives typed access to the child LinearLayout, progress bar and text view of the
 * view_loading_button layout. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, then hand the root to bind. bind finds root_layout, progressBar
 * and tv_text in that order and stops at the first lookup that returns null. A full set yields the
 * binding; a gap throws with that view's resource name.
 */
package com.torberio.scoop.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Views of the view_loading_button layout. bind throws naming the first view it does not find. */
public final class ViewLoadingButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvText;

  private ViewLoadingButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull ProgressBar progressBar, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while keeping attachToParent false gives the inflated root its layout params
    // without attaching it, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.view_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingButtonBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; on a break it names the missing view, e.g. a null
    // progressBar lookup leaves progressBar here.
    int id;
    missingId: {
      id = R.id.root_layout;
      LinearLayout rootLayout = ChildViewFinder.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ChildViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ChildViewFinder.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView is cast from the argument, while rootLayout comes from the id lookup; getRoot
      // returns only the first.
      return new ViewLoadingButtonBinding((LinearLayout) rootView, rootLayout, progressBar, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
