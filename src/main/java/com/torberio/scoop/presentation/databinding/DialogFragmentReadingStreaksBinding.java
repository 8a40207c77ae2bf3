/*
 * Binds the reading streaks dialog from R.layout.dialog_fragment_reading_streaks: a
 * ConstraintLayout root with three Groups, six images, a RecyclerView and five texts, all held as
 * final fields. The inflate overloads build the tree and pass it to bind. bind performs fifteen
 * lookups in declaration order and constructs the binding only after every lookup returns a view.
 * The first null ends the search, so at most one missing id is ever reported per call.
 */
package com.torberio.scoop.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViewFinder;

import com.torberio.scoop.R;

/** Views of the dialog_fragment_reading_streaks layout. bind throws naming the first view it does not find. */
public final class DialogFragmentReadingStreaksBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on a
   * group field can show or hide a whole set of views at once.
   */
  @NonNull
  public final Group groupDefinitions;

  @NonNull
  public final Group groupMainStreaks;

  @NonNull
  public final Group groupShareStreaks;

  @NonNull
  public final ImageView ivBack;

  /**
   * The three heart images are separate required views; each has its own lookup and can
   * individually cause the exception.
   */
  @NonNull
  public final ImageView ivHeart1;

  @NonNull
  public final ImageView ivHeart2;

  @NonNull
  public final ImageView ivHeart3;

  @NonNull
  public final ImageView ivHelpQuestion;

  @NonNull
  public final ImageView ivShareReadingStreaks;

  /**
   * Only the view is bound; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDailyAchieveStreaks;

  @NonNull
  public final TextView tvCountStreaks;

  @NonNull
  public final TextView tvShareIgStory;

  @NonNull
  public final TextView tvStreaksDefinition;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValueBestStreak;

  private DialogFragmentReadingStreaksBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupDefinitions, @NonNull Group groupMainStreaks, @NonNull Group groupShareStreaks, @NonNull ImageView ivBack, @NonNull ImageView ivHeart1, @NonNull ImageView ivHeart2, @NonNull ImageView ivHeart3, @NonNull ImageView ivHelpQuestion, @NonNull ImageView ivShareReadingStreaks, @NonNull RecyclerView rvDailyAchieveStreaks, @NonNull TextView tvCountStreaks, @NonNull TextView tvShareIgStory, @NonNull TextView tvStreaksDefinition, @NonNull TextView tvTitle, @NonNull TextView tvValueBestStreak) {
    this.rootView = rootView;
    this.groupDefinitions = groupDefinitions;
    this.groupMainStreaks = groupMainStreaks;
    this.groupShareStreaks = groupShareStreaks;
    this.ivBack = ivBack;
    this.ivHeart1 = ivHeart1;
    this.ivHeart2 = ivHeart2;
    this.ivHeart3 = ivHeart3;
    this.ivHelpQuestion = ivHelpQuestion;
    this.ivShareReadingStreaks = ivShareReadingStreaks;
    this.rvDailyAchieveStreaks = rvDailyAchieveStreaks;
    this.tvCountStreaks = tvCountStreaks;
    this.tvShareIgStory = tvShareIgStory;
    this.tvStreaksDefinition = tvStreaksDefinition;
    this.tvTitle = tvTitle;
    this.tvValueBestStreak = tvValueBestStreak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReadingStreaksBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params until a caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReadingStreaksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is root itself, which the ConstraintLayout cast
    // in bind depends on.
    View root = inflater.inflate(R.layout.dialog_fragment_reading_streaks, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReadingStreaksBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so whenever a break leaves this block, id holds the
    // view that failed.
    missingId: {
      id = R.id.group_definitions;
      Group groupDefinitions = ChildViewFinder.findChildViewById(rootView, id);
      if (groupDefinitions == null) {
        break missingId;
      }

      id = R.id.group_main_streaks;
      Group groupMainStreaks = ChildViewFinder.findChildViewById(rootView, id);
      if (groupMainStreaks == null) {
        break missingId;
      }

      id = R.id.group_share_streaks;
      Group groupShareStreaks = ChildViewFinder.findChildViewById(rootView, id);
      if (groupShareStreaks == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Example: if only ivHeart3 is missing, the first six lookups succeed, ivHeart1 passes here,
      // and the seventh lookup breaks with id set to R.id.ivHeart3.
      id = R.id.ivHeart1;
      ImageView ivHeart1 = ChildViewFinder.findChildViewById(rootView, id);
      if (ivHeart1 == null) {
        break missingId;
      }

      id = R.id.ivHeart2;
      ImageView ivHeart2 = ChildViewFinder.findChildViewById(rootView, id);
      if (ivHeart2 == null) {
        break missingId;
      }

      id = R.id.ivHeart3;
      ImageView ivHeart3 = ChildViewFinder.findChildViewById(rootView, id);
      if (ivHeart3 == null) {
        break missingId;
      }

      id = R.id.iv_help_question;
      ImageView ivHelpQuestion = ChildViewFinder.findChildViewById(rootView, id);
      if (ivHelpQuestion == null) {
        break missingId;
      }

      id = R.id.iv_share_reading_streaks;
      ImageView ivShareReadingStreaks = ChildViewFinder.findChildViewById(rootView, id);
      if (ivShareReadingStreaks == null) {
        break missingId;
      }

      id = R.id.rv_daily_achieve_streaks;
      RecyclerView rvDailyAchieveStreaks = ChildViewFinder.findChildViewById(rootView, id);
      if (rvDailyAchieveStreaks == null) {
        break missingId;
      }

      id = R.id.tv_count_streaks;
      TextView tvCountStreaks = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCountStreaks == null) {
        break missingId;
      }

      id = R.id.tv_share_ig_story;
      TextView tvShareIgStory = ChildViewFinder.findChildViewById(rootView, id);
      if (tvShareIgStory == null) {
        break missingId;
      }

      id = R.id.tv_streaks_definition;
      TextView tvStreaksDefinition = ChildViewFinder.findChildViewById(rootView, id);
      if (tvStreaksDefinition == null) {
        break missingId;
      }

      // R.id.tvTitle is shared with other bindings here; the result depends only on the tree under
      // this rootView.
      id = R.id.tvTitle;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_best_streak;
      TextView tvValueBestStreak = ChildViewFinder.findChildViewById(rootView, id);
      if (tvValueBestStreak == null) {
        break missingId;
      }

      // Reached after all fifteen lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the NullPointerException below.
      return new DialogFragmentReadingStreaksBinding((ConstraintLayout) rootView, groupDefinitions, groupMainStreaks, groupShareStreaks, ivBack, ivHeart1, ivHeart2, ivHeart3, ivHelpQuestion, ivShareReadingStreaks, rvDailyAchieveStreaks, tvCountStreaks, tvShareIgStory, tvStreaksDefinition, tvTitle, tvValueBestStreak);
    }
    // Example: with both ivHeart2 and tvTitle absent, ivHeart2 is the sixth lookup and tvTitle the
    // fourteenth, so the message names package:id/ivHeart2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
