/*
 * Observer that updates the catalog list when the layout type changes. It swaps the toggle icon,
 * sets the span count on the fragment's grid layout manager and replays the recycler view's layout
 * animation so the items re-animate into the new arrangement. A null layout type changes nothing.
 */
package com.torberio.scoop.presentation.library.catalog;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType;

import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import app.resource.DrawableRes;

public final class LayoutTypeObserver implements Function1 {
   public final CatalogItemLibraryFragment fragment;

   public LayoutTypeObserver(CatalogItemLibraryFragment catalogItemLibraryFragment) {
      this.fragment = catalogItemLibraryFragment;
   }

   @Override
   public final Object invoke(Object object) {
      LayoutViewType layoutViewType = (LayoutViewType)object;
      if (layoutViewType != null) {
         CatalogItemLibraryFragment fragment = this.fragment;
         // Branches on the raw ordinal. Ordinal 0 shows the grid icon and uses the fragment's
         // column count as the span count. Ordinal 1 shows the list icon with a single span, so
         // each item fills a whole row. Any other ordinal throws NoWhenBranchMatchedException.
         switch (layoutViewType.ordinal()) {
            case 0:
               fragment.getBinding().ivListMode.setImageResource(DrawableRes.ic_filter_grid);
               GridLayoutManager gridLayoutManager = fragment.gridLayoutManager;
               // The layout manager can still be null here; in that case the icon and animation
               // are updated and the span count is left as it is.
               if (gridLayoutManager != null) {
                  gridLayoutManager.setSpanCount(fragment.getColumnCount());
               }

               fragment.getBinding().rvCatalogItem.scheduleLayoutAnimation();
               break;
            case 1:
               fragment.getBinding().ivListMode.setImageResource(DrawableRes.ic_filter_list);
               GridLayoutManager layoutManager = fragment.gridLayoutManager;
               if (layoutManager != null) {
                  layoutManager.setSpanCount(1);
               }

               fragment.getBinding().rvCatalogItem.scheduleLayoutAnimation();
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }
      }

      return Unit.INSTANCE;
   }
}
