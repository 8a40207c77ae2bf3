/*
 * Holds typed references to the seven children of the streak reading reminder layout and to its
 * ConstraintLayout root. Both inflate overloads inflate that layout and pass its root to bind.
 * bind finds each child by ID in a fixed order and builds the object only when all seven exist;
 * the first one missing ends in a NullPointerException carrying its resource name.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torberio.scoop.ViewIds;
import com.torberio.scoop.LayoutIds;

/**
 * Created only by bind through the private constructor, so every public field is non-null once an
 * instance exists.
 */
public final class FragmentStreakReadingReminderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditTime;

  @NonNull
  public final SwitchCompat switchReminder;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSetTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitlePage;

  private FragmentStreakReadingReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivEditTime,
      @NonNull SwitchCompat switchReminder, @NonNull TextView tvReminder,
      @NonNull TextView tvSetTime, @NonNull TextView tvTime, @NonNull TextView tvTitlePage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEditTime = ivEditTime;
    this.switchReminder = switchReminder;
    this.tvReminder = tvReminder;
    this.tvSetTime = tvSetTime;
    this.tvTime = tvTime;
    this.tvTitlePage = tvTitlePage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreakReadingReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreakReadingReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root through addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_streak_reading_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreakReadingReminderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    // id is reassigned before each lookup, so when a check breaks out of the label, the error path
    // reports the ID of the child that was just tried.
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_edit_time;
      ImageView ivEditTime = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivEditTime == null) {
        break missingId;
      }

      id = ViewIds.switch_reminder;
      // A view under this ID that is not a SwitchCompat fails here with ClassCastException, not
      // with the missing-view error.
      SwitchCompat switchReminder = (SwitchCompat) ChildViewFinder.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      id = ViewIds.tv_reminder;
      TextView tvReminder = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = ViewIds.tv_set_time;
      TextView tvSetTime = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups pass, so a root of
      // another class fails at this point.
      return new FragmentStreakReadingReminderBinding((ConstraintLayout) rootView, ivBack,
          ivEditTime, switchReminder, tvReminder, tvSetTime, tvTime, tvTitlePage);
    }
    // If tv_back and tv_time were both absent, only iv_back would be named, because the lookups
    // run in this order and stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
