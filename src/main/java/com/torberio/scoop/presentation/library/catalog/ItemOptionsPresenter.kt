/*
 * Opens the item options bottom sheet when an item's menu is requested, and connects each sheet
 * callback to a CatalogItemActionHandler for the matching action.
 */
package com.torberio.scoop.presentation.library.catalog

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.presentation.library.dialog.ItemChoiceCollectionBottomSheet
import util.NumberUtils

class ItemOptionsPresenter(val fragment: CatalogItemLibraryFragment) : ItemOptionsListener {

    override fun showOptions(item: ItemCollectionUiModel) {
        val collectionId = fragment.sectionType?.collectionId
        // The flag is true only when the section's collection id is set and not zero; for example,
        // id 5 gives true, and a null section or id 0 gives false.
        val deleteOption = !NumberUtils.isNullOrZero(collectionId)
        val sheet = ItemChoiceCollectionBottomSheet.newInstance(item, deleteOption)
        // These constructor orders pick code 0 (delete confirmation) here and code 3 (remove from
        // collection) in the last call.
        sheet.setOnDeleteDownloadedItem(CatalogItemActionHandler(sheet, fragment, item))
        sheet.setOnAddCollection(CatalogItemActionHandler(item, fragment, sheet, 1))
        sheet.setOnShareProduct(CatalogItemActionHandler(item, fragment, sheet, 2))
        sheet.setOnDeleteItemFromCollection(CatalogItemActionHandler(fragment, item, sheet))
        sheet.show(fragment.childFragmentManager, sheet.tag)
    }
}
