/*
 * Binds the newsletter success layout. `inflate` builds the view tree and passes its root to
 * `bind`, which finds the four required children by ID in a fixed order. The private constructor
 * then stores those children together with the ConstraintLayout root. If any child cannot be
 * found, binding is aborted with an exception naming that child's resource.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class ActivityNewsLetterSuccessBinding {
  private final ConstraintLayout rootView;

  public final Button btnHomepage;

  public final ImageView imageView1;

  public final TextView textView1;

  public final TextView tvRegisterSubtitle;

  private ActivityNewsLetterSuccessBinding(ConstraintLayout rootView,
      Button btnHomepage, ImageView imageView1, TextView textView1,
      TextView tvRegisterSubtitle) {
    this.rootView = rootView;
    this.btnHomepage = btnHomepage;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.tvRegisterSubtitle = tvRegisterSubtitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNewsLetterSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewsLetterSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is done by hand so that `bind` receives
    // the inflated root, not the parent.
    View root = inflater.inflate(LayoutIds.activity_news_letter_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewsLetterSuccessBinding bind(View rootView) {
    int id;
    // A `break` from this block carries `id`, the last ID assigned, down to the error path. For
    // example, if `btnHomepage` is found but `imageView1` is not, `id` holds `ViewIds.imageView1`
    // when the exception is built.
    missingId: {
      id = ViewIds.btnHomepage;
      Button btnHomepage = (Button) ChildViewFinder.findChildViewById(rootView, id);
      if (btnHomepage == null) {
        break missingId;
      }

      id = ViewIds.imageView1;
      ImageView imageView1 = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.textView1;
      TextView textView1 = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.tvRegisterSubtitle;
      TextView tvRegisterSubtitle = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvRegisterSubtitle == null) {
        break missingId;
      }

      // `rootView` is cast to ConstraintLayout only here, after all four lookups have succeeded.
      return new ActivityNewsLetterSuccessBinding((ConstraintLayout) rootView, btnHomepage,
          imageView1, textView1, tvRegisterSubtitle);
    }
    // If the ID has no resource name, `getResourceName` throws its own NotFoundException before
    // this message can be built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
