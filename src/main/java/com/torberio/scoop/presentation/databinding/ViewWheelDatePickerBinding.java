/*
 * Binds the view_wheel_date_picker layout: a ConstraintLayout root with two dividers, a center
 * Guideline and three RecyclerViews for day, month and year. inflate builds the layout and passes
 * it to bind, which looks up the six children in that order, casting the typed ones. A missing id
 * stops the lookups and throws a NullPointerException naming that id, so the binding exists only
 * when all six views are present.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewWheelDatePickerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * The Guideline is bound as a field but only exposes what Guideline itself offers; it takes part
   * in the layout's constraints.
   */
  @NonNull
  public final Guideline guidelineCenter;

  /**
   * The three lists are exposed so callers can attach their own adapters and layout managers; this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final RecyclerView rvMonth;

  @NonNull
  public final RecyclerView rvYear;

  private ViewWheelDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull Guideline guidelineCenter,
      @NonNull RecyclerView rvDay, @NonNull RecyclerView rvMonth, @NonNull RecyclerView rvYear) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.guidelineCenter = guidelineCenter;
    this.rvDay = rvDay;
    this.rvMonth = rvMonth;
    this.rvYear = rvYear;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWheelDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWheelDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; the explicit addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(LayoutRes.view_wheel_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWheelDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id naming the missing view, skipping the
    // constructor and falling to the throw below.
    missingId: {
      id = ViewIds.divider_bottom;
      View dividerBottom = ChildViewFinder.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.divider_top;
      View dividerTop = ChildViewFinder.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.guideline_center;
      // Casting before the null check means a null result passes through, but a non-Guideline view
      // with this id throws ClassCastException.
      Guideline guidelineCenter = (Guideline) ChildViewFinder.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = ViewIds.rv_day;
      // The same cast-then-check pattern applies to rvDay, rvMonth and rvYear: each must be a
      // RecyclerView in the layout.
      RecyclerView rvDay = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvDay == null) {
        break missingId;
      }

      id = ViewIds.rv_month;
      RecyclerView rvMonth = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvMonth == null) {
        break missingId;
      }

      id = ViewIds.rv_year;
      RecyclerView rvYear = (RecyclerView) ChildViewFinder.findChildViewById(rootView, id);
      if (rvYear == null) {
        break missingId;
      }

      // Reached only when all six children were found; the root cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ViewWheelDatePickerBinding((ConstraintLayout) rootView, dividerBottom, dividerTop,
          guidelineCenter, rvDay, rvMonth, rvYear);
    }
    // For example, if rv_month is absent, id still holds ViewIds.rv_month, rv_year is never looked
    // up, and the exception names rv_month's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
