/*
 * Holds typed references to the root and three child views of the daily-streaks item layout. Both
 * inflate overloads build the layout and pass its root to bind, which looks up each child by id in
 * a fixed order and throws on the first one it cannot find. Once built, the object only keeps
 * those final references, so one instance stands for one inflated view tree.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemDailyStreaksBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAchieveFire;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  private ItemDailyStreaksBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAchieveFire, @NonNull TextView tvDate, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.ivAchieveFire = ivAchieveFire;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyStreaksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyStreaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater so it can build layout params for the root, while
    // attaching is always left to the explicit addView below, done only when the caller asks.
    View root = inflater.inflate(LayoutRes.item_daily_streaks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: a missing child ends in a NullPointerException, and a root that is not a
   * LinearLayout fails the cast below with a ClassCastException.
   */
  @NonNull
  public static ItemDailyStreaksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.iv_achieve_fire;
      ImageView ivAchieveFire = ChildViewFinder.findChildViewById(rootView, id);
      if (ivAchieveFire == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_day;
      TextView tvDay = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemDailyStreaksBinding((LinearLayout) rootView, ivAchieveFire, tvDate, tvDay);
    }
    // The numeric id is turned into its resource name, in the package:type/entry form, so the
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
