/*
 * Gives typed access to the single streak-count text view of the view_share_streaks_story layout,
 * whose root is a LinearLayout. inflate inflates the layout unattached, optionally adds it to the
 * parent, and passes the root to bind. bind returns the binding when tv_count_streaks is found and
 * throws naming it otherwise.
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

/** Views of the view_share_streaks_story layout. bind throws naming the first view it does not find. */
public final class ViewShareStreaksStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountStreaks;

  private ViewShareStreaksStoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCountStreaks) {
    this.rootView = rootView;
    this.tvCountStreaks = tvCountStreaks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareStreaksStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareStreaksStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.view_share_streaks_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareStreaksStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_count_streaks;
      TextView tvCountStreaks = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCountStreaks == null) {
        break missingId;
      }

      return new ViewShareStreaksStoryBinding((LinearLayout) rootView, tvCountStreaks);
    }
    // Reached only through the break, so id is always tv_count_streaks here; getResourceName
    // renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
