/*
 * Binds the dialog_fragment_share_quote layout, whose root is a LinearLayout, to typed final
 * fields. Those fields include a ViewPager2, a dot container and three text views. inflate creates
 * the view tree and hands its root to bind. bind checks nine ids one after another and stops at
 * the first absent one, so every constructed instance has all its fields set. getRoot returns the
 * same root object on every call.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogFragmentShareQuoteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerDot;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView tvCopyClipboard;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvShareIgStory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private DialogFragmentShareQuoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerDot, @NonNull LinearLayout linearLayout2,
      @NonNull LottieAnimationView loadingView, @NonNull TextView tvCopyClipboard,
      @NonNull TextView tvCopyLink, @NonNull TextView tvShareIgStory, @NonNull TextView tvTitle,
      @NonNull View view, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.containerDot = containerDot;
    this.linearLayout2 = linearLayout2;
    this.loadingView = loadingView;
    this.tvCopyClipboard = tvCopyClipboard;
    this.tvCopyLink = tvCopyLink;
    this.tvShareIgStory = tvShareIgStory;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: nothing is attached, and the caller decides later where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually means the value passed to
    // bind is always the layout root, never the parent.
    View root = inflater.inflate(LayoutRes.dialog_fragment_share_quote, parent, false);
    if (attachToParent) {
      // parent is Nullable in the signature, but this line needs it non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareQuoteBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still identifies the lookup that
    // failed.
    int id;
    // Every step sets id, looks it up, and breaks on null. Falling through all nine lookups
    // reaches the return; any single miss skips to the throw below.
    missingId: {
      id = ViewIds.container_dot;
      // The lookup's generic return is cast to LinearLayout on assignment, so a matching id on a
      // different widget class throws ClassCastException here.
      LinearLayout containerDot = ViewBindings.findChildViewById(rootView, id);
      if (containerDot == null) {
        break missingId;
      }

      id = ViewIds.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.tv_copy_clipboard;
      TextView tvCopyClipboard = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyClipboard == null) {
        break missingId;
      }

      id = ViewIds.tv_copy_link;
      TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = ViewIds.tv_share_ig_story;
      TextView tvShareIgStory = ViewBindings.findChildViewById(rootView, id);
      if (tvShareIgStory == null) {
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

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when all nine children were found.
      return new DialogFragmentShareQuoteBinding((LinearLayout) rootView, containerDot,
          linearLayout2, loadingView, tvCopyClipboard, tvCopyLink, tvShareIgStory, tvTitle, view,
          viewPager);
    }
    // Only reached through break. The id still holds the failing lookup, and its resource name
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
