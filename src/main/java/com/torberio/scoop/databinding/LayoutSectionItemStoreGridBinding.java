package com.torberio.scoop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

/** Views of the layout_section_item_store_grid layout, included by the screens that bind it. */
public final class LayoutSectionItemStoreGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSectionItemStoreGridBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionItemStoreGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionItemStoreGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_section_item_store_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSectionItemStoreGridBinding bind(@NonNull View rootView) {
    return new LayoutSectionItemStoreGridBinding((LinearLayout) rootView);
  }
}
