/*
 * Provides typed, final references into the activity_web_view_profile layout: a ConstraintLayout
 * root with a ProgressBar, a Toolbar, a title TextView and a WebView. inflate produces the tree
 * and delegates to bind. bind looks up the four ids in order and returns a binding only when all
 * exist, else it throws a NullPointerException naming the first missing one. getRoot and
 * getRootView return the same root object.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class ActivityWebViewProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final WebView webView;

  @NonNull
  public static ActivityWebViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters here; it must be non-null when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(LayoutIds.activity_web_view_profile, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  private ActivityWebViewProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
  return getRootView();
}

  @NonNull
  public static ActivityWebViewProfileBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and reaches the throw below with id set to
    // the lookup that failed.
    missingId: {
      id = ViewIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ChildViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Order matters only for reporting: if both toolbar and webView are absent, the message
      // names toolbar, since the webView lookup never runs.
      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ChildViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tvToolbarTitle;
      TextView tvToolbarTitle = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = (WebView) ChildViewFinder.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type shows up as ClassCastException only after all
      // four children were found.
      return new ActivityWebViewProfileBinding((ConstraintLayout) rootView, progressBar, toolbar, tvToolbarTitle,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
