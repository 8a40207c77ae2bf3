/*
 * Binds the discover main layout, a LinearLayout root with a SearchView, a TabLayout and a
 * ViewPager2 beneath it. inflate creates the layout and defers to bind, which resolves the three
 * children by id in a fixed order and throws a NullPointerException naming the first missing one.
 * The lookups use the same id constants as FragmentCatalogParentLibraryBinding, so each layout
 * only has to contain views under those ids.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.LayoutRes;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class FragmentDiscoverMainBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, obtained by casting the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView searchCollection;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind once all three children are found, which keeps every field non-null.
   */
  private FragmentDiscoverMainBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView searchCollection, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchCollection = searchCollection;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends its layout params to the inflated root. Attaching is done by addView
   * afterwards, so attachToParent true with a null parent fails there.
   */
  @NonNull
  public static FragmentDiscoverMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_discover_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for search_collection, then tabLayout, then view_pager; the first null result leaves
   * the labeled block and skips the rest.
   */
  @NonNull
  public static FragmentDiscoverMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ChildViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentDiscoverMainBinding((LinearLayout) rootView, searchCollection, tabLayout,
          viewPager);
    }
    // The id still holds the lookup that failed, so, for instance, a layout without view_pager
    // yields a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
