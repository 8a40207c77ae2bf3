/*
 * Wraps the footnote layout in a typed holder for its root LinearLayout and three child views.
 * Both inflate overloads end in bind, and bind can also take an existing view. bind looks up each
 * child by ID in a fixed order and either builds the holder or throws, naming the first ID it
 * could not find.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.telnetro.readingsystem.base.TelnetroReadingSystemView;

public final class FragmentReaderFootnoteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TelnetroReadingSystemView footnoteReadingSystemView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBookTitle;

  private FragmentReaderFootnoteBinding(@NonNull LinearLayout rootView,
      @NonNull TelnetroReadingSystemView footnoteReadingSystemView, @NonNull ImageView ivClose,
      @NonNull TextView tvBookTitle) {
    this.rootView = rootView;
    this.footnoteReadingSystemView = footnoteReadingSystemView;
    this.ivClose = ivClose;
    this.tvBookTitle = tvBookTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderFootnoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderFootnoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, so bind
    // receives the right view. The parent only supplies layout parameters. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_reader_footnote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderFootnoteBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the ID just tried. For example, if ivClose
    // is absent, the message names ViewIds.ivClose and tvBookTitle is never looked up.
    missingId: {
      id = ViewIds.footnoteReadingSystemView;
      TelnetroReadingSystemView footnoteReadingSystemView =
          (TelnetroReadingSystemView) ChildViewFinder.findChildViewById(rootView, id);
      if (footnoteReadingSystemView == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tvBookTitle;
      TextView tvBookTitle = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      // The root and each child must match their casts, or a ClassCastException is thrown instead.
      return new FragmentReaderFootnoteBinding((LinearLayout) rootView, footnoteReadingSystemView,
          ivClose, tvBookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
