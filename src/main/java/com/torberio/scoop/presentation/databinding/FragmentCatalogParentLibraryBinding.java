/*
 * Gives typed access to the children of the catalog parent library layout: an ImageView, a
 * SearchView, a TabLayout, a TextView and a ViewPager2. inflate builds the layout and passes its
 * root to bind, which looks each child up by id. bind builds the binding only if no child is
 * missing and otherwise throws a NullPointerException naming the first missing one. The root must
 * be a ConstraintLayout.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class FragmentCatalogParentLibraryBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot; the fields below are all descendants that bind found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SearchView searchCollection;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitlePage;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private FragmentCatalogParentLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull SearchView searchCollection,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitlePage, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.searchCollection = searchCollection;
    this.tabLayout = tabLayout;
    this.tvTitlePage = tvTitlePage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogParentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching happens through addView,
   * which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentCatalogParentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_catalog_parent_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_back, search_collection, tabLayout, tv_title_page and view_pager in that order. If
   * tabLayout is absent, for example, the first two are found, the block is left there,
   * tv_title_page is never looked up and the message names tabLayout.
   */
  @NonNull
  public static FragmentCatalogParentLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ChildViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.search_collection;
      SearchView searchCollection = ChildViewFinder.findChildViewById(rootView, id);
      if (searchCollection == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ChildViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      // Every lookup succeeded; the cast fails with ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new FragmentCatalogParentLibraryBinding((ConstraintLayout) rootView, ivBack,
          searchCollection, tabLayout, tvTitlePage, viewPager);
    }
    // Converts the id recorded before the break into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
