/*
 * Gives typed access to the cover image and the author and title text views of the
 * view_instagram_story layout, whose root is a LinearLayout. Both inflate overloads inflate the
 * layout unattached, add it to the parent only when asked, and pass the result to bind. bind looks
 * up each child through ChildViewFinder in a fixed order and builds the binding only when all
 * three are found.
 */
package com.torberio.scoop.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Views of the view_instagram_story layout. bind throws naming the first view it does not find. */
public final class ViewInstagramStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTitle;

  private ViewInstagramStoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvAuthor, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstagramStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstagramStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means bind gets the
    // layout's own root, not the parent that inflate with true would return.
    View root = inflater.inflate(R.layout.view_instagram_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstagramStoryBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the failed id; if iv_cover
    // and tvAuthor are found but tvTitle is not, the message names tvTitle.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ChildViewFinder.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ChildViewFinder.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewInstagramStoryBinding((LinearLayout) rootView, ivCover, tvAuthor, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
