/*
 * Exposes the five TextViews of R.layout.dialog_fragment_item_share, under a LinearLayout root, as
 * final typed fields. The inflate overloads create the tree from that layout and delegate to bind.
 * bind looks each child up in declaration order and calls the private constructor only when none
 * is missing.
 */
package com.torberio.scoop.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Views of the dialog_fragment_item_share layout. bind throws naming the first view it does not find. */
public final class DialogFragmentItemShareBinding implements ViewBinding {
  /**
   * Backs getRoot; its static type matches the cast performed in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvShareFacebook;

  @NonNull
  public final TextView tvShareIgStory;

  @NonNull
  public final TextView tvShareOthers;

  @NonNull
  public final TextView tvShareTwitter;

  private DialogFragmentItemShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopyLink, @NonNull TextView tvShareFacebook, @NonNull TextView tvShareIgStory, @NonNull TextView tvShareOthers, @NonNull TextView tvShareTwitter) {
    this.rootView = rootView;
    this.tvCopyLink = tvCopyLink;
    this.tvShareFacebook = tvShareFacebook;
    this.tvShareIgStory = tvShareIgStory;
    this.tvShareOthers = tvShareOthers;
    this.tvShareTwitter = tvShareTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentItemShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps the return value equal to root, since attaching through inflate
    // would return parent instead.
    View root = inflater.inflate(R.layout.dialog_fragment_item_share, parent, false);
    // Attaching needs a non-null parent; a null one with true would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentItemShareBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this labeled block either through the return below or through a break, and
    // only a break reaches the exception code.
    missingId: {
      id = R.id.tv_copy_link;
      TextView tvCopyLink = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_share_facebook;
      TextView tvShareFacebook = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShareFacebook == null) {
        break missingId;
      }

      // R.id.tv_share_ig_story also appears in the reading streaks binding; this lookup uses only
      // the rootView handed to bind.
      id = R.id.tv_share_ig_story;
      TextView tvShareIgStory = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShareIgStory == null) {
        break missingId;
      }

      id = R.id.tv_share_others;
      TextView tvShareOthers = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShareOthers == null) {
        break missingId;
      }

      id = R.id.tv_share_twitter;
      TextView tvShareTwitter = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShareTwitter == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException after all
      // five lookups have already succeeded.
      return new DialogFragmentItemShareBinding((LinearLayout) rootView, tvCopyLink, tvShareFacebook, tvShareIgStory, tvShareOthers, tvShareTwitter);
    }
    // Example: if tv_copy_link is missing, the first lookup breaks at once, and the message ends
    // with package:id/tv_copy_link even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
