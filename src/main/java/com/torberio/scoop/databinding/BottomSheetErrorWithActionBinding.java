/*
 * Binds an error sheet that adds one action button to the title and description, with a
 * LinearLayout root. inflate takes the layout LayoutIds.bottom_sheet_error_with_action and hands
 * the result to bind. bind resolves four ids in order and builds the binding only if all are
 * present.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class BottomSheetErrorWithActionBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final View view;

  private BottomSheetErrorWithActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAction, @NonNull TextView tvErrorDescription,
      @NonNull TextView tvErrorTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTitle = tvErrorTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetErrorWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetErrorWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the sheet root itself; attaching below calls addView on parent,
    // which must then be non-null.
    View root = inflater.inflate(LayoutIds.bottom_sheet_error_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetErrorWithActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null result jumps past the return. With btnAction missing, id is ViewIds.btnAction and
    // no later view is looked up.
    missingId: {
      id = ViewIds.btnAction;
      Button btnAction = ChildViewFinder.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ViewIds.tvErrorDescription;
      TextView tvErrorDescription = ChildViewFinder.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = ViewIds.tvErrorTitle;
      TextView tvErrorTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ChildViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Only reached with all four views found; a root that is not a LinearLayout fails this cast.
      return new BottomSheetErrorWithActionBinding((LinearLayout) rootView, btnAction,
          tvErrorDescription, tvErrorTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
