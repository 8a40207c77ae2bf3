/*
 * Grid span lookup for a recycler view that shows the fragment's paging adapter followed by a
 * second adapter. It reads the live item counts and span count from the fragment on every call, so
 * it follows mode changes without being rebuilt.
 */
package com.torberio.scoop.presentation.library.catalog;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.NumberUtils;

public final class PagingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   public final CatalogItemLibraryFragment fragment;
   public final RecyclerView.Adapter<?> itemCountSource;

   public PagingSpanSizeLookup(CatalogItemLibraryFragment catalogItemLibraryFragment, RecyclerView.Adapter<?> itemCountSource) {
      this.fragment = catalogItemLibraryFragment;
      this.itemCountSource = itemCountSource;
   }

   // The item right after the paged items spans the whole row while the other source has items.
   @Override
   public final int getSpanSize(int position) {
      CatalogItemLibraryFragment fragment = this.fragment;
      PagingDataAdapter pagingAdapter = fragment.getAdapter();
      // A missing paging adapter counts as 0 items. For example, with 20 paged items, only
      // position 20 can take the full row.
      boolean isAfterPagedItems = position == NumberUtils.orZero(pagingAdapter != null ? Integer.valueOf(pagingAdapter.getItemCount()) : null);
      boolean hasItems = this.itemCountSource.getItemCount() > 0;

      if (isAfterPagedItems && hasItems) {
         GridLayoutManager gridLayoutManager = fragment.gridLayoutManager;
         // Without a layout manager, even the full-row position falls back to a span of 1.
         if (gridLayoutManager != null) {
            return gridLayoutManager.getSpanCount();
         }
      }

      return 1;
   }
}
