/*
 * Binds the view_shimmer_request_content layout: a LinearLayout root plus sixteen placeholder
 * views, four each for author, date, time and title, with suffixes none, 1, 2 and 3. inflate
 * creates the layout and delegates to bind, which looks up every child by id in a fixed order and
 * builds the binding only when all sixteen are found. The first missing id aborts the lookup and
 * is reported by its resource name in a NullPointerException, so a layout edit that drops or
 * renames one of these ids breaks binding at runtime, not at compile time.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewShimmerRequestContentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sixteen placeholder fields are typed as plain View, so callers can only use View methods
   * on them; none is cast to a more specific widget.
   */
  @NonNull
  public final View viewAuthor;

  @NonNull
  public final View viewAuthor1;

  @NonNull
  public final View viewAuthor2;

  @NonNull
  public final View viewAuthor3;

  @NonNull
  public final View viewDate;

  @NonNull
  public final View viewDate1;

  @NonNull
  public final View viewDate2;

  @NonNull
  public final View viewDate3;

  @NonNull
  public final View viewTime;

  @NonNull
  public final View viewTime1;

  @NonNull
  public final View viewTime2;

  @NonNull
  public final View viewTime3;

  @NonNull
  public final View viewTitle;

  @NonNull
  public final View viewTitle1;

  @NonNull
  public final View viewTitle2;

  @NonNull
  public final View viewTitle3;

  /**
   * Private and only called from bind after all sixteen lookups succeed, so no field is ever null.
   */
  private ViewShimmerRequestContentBinding(@NonNull LinearLayout rootView,
      @NonNull View viewAuthor, @NonNull View viewAuthor1, @NonNull View viewAuthor2,
      @NonNull View viewAuthor3, @NonNull View viewDate, @NonNull View viewDate1,
      @NonNull View viewDate2, @NonNull View viewDate3, @NonNull View viewTime,
      @NonNull View viewTime1, @NonNull View viewTime2, @NonNull View viewTime3,
      @NonNull View viewTitle, @NonNull View viewTitle1, @NonNull View viewTitle2,
      @NonNull View viewTitle3) {
    this.rootView = rootView;
    this.viewAuthor = viewAuthor;
    this.viewAuthor1 = viewAuthor1;
    this.viewAuthor2 = viewAuthor2;
    this.viewAuthor3 = viewAuthor3;
    this.viewDate = viewDate;
    this.viewDate1 = viewDate1;
    this.viewDate2 = viewDate2;
    this.viewDate3 = viewDate3;
    this.viewTime = viewTime;
    this.viewTime1 = viewTime1;
    this.viewTime2 = viewTime2;
    this.viewTime3 = viewTime3;
    this.viewTitle = viewTitle;
    this.viewTitle1 = viewTitle1;
    this.viewTitle2 = viewTitle2;
    this.viewTitle3 = viewTitle3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShimmerRequestContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShimmerRequestContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.view_shimmer_request_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShimmerRequestContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // constructor call, without nesting sixteen if statements.
    missingId: {
      // Lookups run author, date, time, title, each from the bare name to suffix 3; this order
      // decides which id is reported when several are missing.
      id = ViewIds.view_author;
      View viewAuthor = ChildViewFinder.findChildViewById(rootView, id);
      if (viewAuthor == null) {
        // Later lookups are skipped, so only the first missing view is reported even if more are
        // absent.
        break missingId;
      }

      id = ViewIds.view_author1;
      View viewAuthor1 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewAuthor1 == null) {
        break missingId;
      }

      id = ViewIds.view_author2;
      View viewAuthor2 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewAuthor2 == null) {
        break missingId;
      }

      id = ViewIds.view_author3;
      View viewAuthor3 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewAuthor3 == null) {
        break missingId;
      }

      id = ViewIds.view_date;
      View viewDate = ChildViewFinder.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = ViewIds.view_date1;
      View viewDate1 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewDate1 == null) {
        break missingId;
      }

      id = ViewIds.view_date2;
      View viewDate2 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewDate2 == null) {
        break missingId;
      }

      id = ViewIds.view_date3;
      View viewDate3 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewDate3 == null) {
        break missingId;
      }

      id = ViewIds.view_time;
      View viewTime = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      id = ViewIds.view_time1;
      View viewTime1 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTime1 == null) {
        break missingId;
      }

      id = ViewIds.view_time2;
      View viewTime2 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTime2 == null) {
        break missingId;
      }

      id = ViewIds.view_time3;
      View viewTime3 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTime3 == null) {
        break missingId;
      }

      id = ViewIds.view_title;
      View viewTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = ViewIds.view_title1;
      View viewTitle1 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTitle1 == null) {
        break missingId;
      }

      id = ViewIds.view_title2;
      View viewTitle2 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTitle2 == null) {
        break missingId;
      }

      id = ViewIds.view_title3;
      View viewTitle3 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTitle3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after every child
      // lookup has succeeded.
      return new ViewShimmerRequestContentBinding((LinearLayout) rootView, viewAuthor, viewAuthor1,
          viewAuthor2, viewAuthor3, viewDate, viewDate1, viewDate2, viewDate3, viewTime, viewTime1,
          viewTime2, viewTime3, viewTitle, viewTitle1, viewTitle2, viewTitle3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so if viewDate2
    // is missing, id still equals ViewIds.view_date2 and the message ends with that id's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing view to match the null-root failure of the other
    // bindings; getResourceName itself throws if the id has no resource entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
