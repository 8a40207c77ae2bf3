/*
 * Gives typed access to the views of the fragment_library_new layout, whose root is a
 * ConstraintLayout. The inflate overloads turn the layout resource into a view tree and pass its
 * root to bind. bind looks up each required child by id and hands all of them to the private
 * constructor, so an instance exists only when every child was found. If a child is missing, bind
 * throws a NullPointerException naming the first absent id in the order it checks them. No state
 * is kept between calls, so each call builds a new instance over the tree it is given.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is public and final and is set once in the constructor; callers read the views
 * directly, and nothing can swap them later.
 */
public final class FragmentLibraryNewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final AppCompatButton btnStartRead;

  @NonNull
  public final ConstraintLayout clOnboarding;

  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final MaterialDivider divider2;

  @NonNull
  public final LinearLayout dotOnboarding;

  /**
   * Both Group fields are ConstraintLayout Groups, so one visibility change on a group applies to
   * every view the layout lists in it.
   */
  @NonNull
  public final Group groupLayoutRequireLogin;

  @NonNull
  public final Group groupMainUiLibrary;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvDescOnboarding;

  @NonNull
  public final TextView tvEmptyStateDesc;

  @NonNull
  public final TextView tvEmptyStateTitle;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitleOnboarding;

  @NonNull
  public final TextView tvTitlePage;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLibraryNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull AppCompatButton btnNext,
      @NonNull Button btnRegister, @NonNull AppCompatButton btnStartRead,
      @NonNull ConstraintLayout clOnboarding, @NonNull MaterialDivider divider1,
      @NonNull MaterialDivider divider2, @NonNull LinearLayout dotOnboarding,
      @NonNull Group groupLayoutRequireLogin, @NonNull Group groupMainUiLibrary,
      @NonNull ImageView ivEmptyState, @NonNull TabLayout tabLayout, @NonNull TextView textView1,
      @NonNull TextView tvDescOnboarding, @NonNull TextView tvEmptyStateDesc,
      @NonNull TextView tvEmptyStateTitle, @NonNull TextView tvSkip,
      @NonNull TextView tvTitleOnboarding, @NonNull TextView tvTitlePage,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnNext = btnNext;
    this.btnRegister = btnRegister;
    this.btnStartRead = btnStartRead;
    this.clOnboarding = clOnboarding;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dotOnboarding = dotOnboarding;
    this.groupLayoutRequireLogin = groupLayoutRequireLogin;
    this.groupMainUiLibrary = groupMainUiLibrary;
    this.ivEmptyState = ivEmptyState;
    this.tabLayout = tabLayout;
    this.textView1 = textView1;
    this.tvDescOnboarding = tvDescOnboarding;
    this.tvEmptyStateDesc = tvEmptyStateDesc;
    this.tvEmptyStateTitle = tvEmptyStateTitle;
    this.tvSkip = tvSkip;
    this.tvTitleOnboarding = tvTitleOnboarding;
    this.tvTitlePage = tvTitlePage;
    this.viewPager = viewPager;
  }

  /**
   * Returns the tree root that bind received; every public child field lies somewhere under it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentLibraryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentLibraryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root. Attaching is done by the explicit addView below, which keeps root as the layout's own
    // root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(LayoutRes.fragment_library_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a required view is missing the exception is thrown even
    // though root may already sit inside parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every required id; a root of another type passes
   * all lookups and then throws ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentLibraryNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; only the
    // return inside the block avoids the throw.
    missingId: {
      // Lookups run in alphabetical order of the field names, so when several ids are absent the
      // exception names the first in this order.
      id = ViewIds.btnLogin;
      MaterialButton btnLogin = ChildViewFinder.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ViewIds.btn_next;
      AppCompatButton btnNext = ChildViewFinder.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.btnRegister;
      Button btnRegister = ChildViewFinder.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = ViewIds.btn_start_read;
      AppCompatButton btnStartRead = ChildViewFinder.findChildViewById(rootView, id);
      if (btnStartRead == null) {
        break missingId;
      }

      id = ViewIds.cl_onboarding;
      ConstraintLayout clOnboarding = ChildViewFinder.findChildViewById(rootView, id);
      if (clOnboarding == null) {
        break missingId;
      }

      id = ViewIds.divider1;
      MaterialDivider divider1 = ChildViewFinder.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.divider2;
      MaterialDivider divider2 = ChildViewFinder.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.dot_onboarding;
      LinearLayout dotOnboarding = ChildViewFinder.findChildViewById(rootView, id);
      if (dotOnboarding == null) {
        break missingId;
      }

      id = ViewIds.group_layout_require_login;
      Group groupLayoutRequireLogin = ChildViewFinder.findChildViewById(rootView, id);
      if (groupLayoutRequireLogin == null) {
        break missingId;
      }

      id = ViewIds.group_main_ui_library;
      Group groupMainUiLibrary = ChildViewFinder.findChildViewById(rootView, id);
      if (groupMainUiLibrary == null) {
        break missingId;
      }

      id = ViewIds.ivEmptyState;
      ImageView ivEmptyState = ChildViewFinder.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ChildViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.textView1;
      TextView textView1 = ChildViewFinder.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.tv_desc_onboarding;
      TextView tvDescOnboarding = ChildViewFinder.findChildViewById(rootView, id);
      if (tvDescOnboarding == null) {
        break missingId;
      }

      id = ViewIds.tvEmptyStateDesc;
      TextView tvEmptyStateDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyStateDesc == null) {
        break missingId;
      }

      id = ViewIds.tvEmptyStateTitle;
      TextView tvEmptyStateTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvEmptyStateTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_skip;
      TextView tvSkip = ChildViewFinder.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = ViewIds.tv_title_onboarding;
      TextView tvTitleOnboarding = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleOnboarding == null) {
        break missingId;
      }

      id = ViewIds.tv_title_page;
      TextView tvTitlePage = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ChildViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it is the layout's top-level view; at this
      // point all twenty child references are non-null.
      return new FragmentLibraryNewBinding((ConstraintLayout) rootView, btnLogin, btnNext,
          btnRegister, btnStartRead, clOnboarding, divider1, divider2, dotOnboarding,
          groupLayoutRequireLogin, groupMainUiLibrary, ivEmptyState, tabLayout, textView1,
          tvDescOnboarding, tvEmptyStateDesc, tvEmptyStateTitle, tvSkip, tvTitleOnboarding,
          tvTitlePage, viewPager);
    }
    // id still holds the value set just before the failed check. For example, if btn_next was
    // absent, the message names that id in the resources' package:type/entry form. getResourceName
    // throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
