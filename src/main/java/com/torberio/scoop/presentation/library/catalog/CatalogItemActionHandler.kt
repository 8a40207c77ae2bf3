/*
 * Handles one entry of an item's options bottom sheet, with the entry chosen by an integer action
 * code. Code 0 asks for confirmation before deleting, code 1 opens the add-to-collection sheet,
 * code 2 opens the share sheet, and any other code asks the fragment to remove the item from its
 * collection. Every branch also dismisses the options sheet.
 */
package com.torberio.scoop.presentation.library.catalog

import android.os.Bundle
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.presentation.library.dialog.ItemChoiceCollectionBottomSheet
import com.torberio.scoop.presentation.library.mycollection.add.AddCollectionBottomSheetDialog
import com.torberio.scoop.presentation.share.ItemShareBottomSheet
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import res.R

class CatalogItemActionHandler(
    private val item: ItemCollectionUiModel,
    private val fragment: CatalogItemLibraryFragment,
    private val sheet: ItemChoiceCollectionBottomSheet,
    private val action: Int,
) : () -> Unit {
    /**
     * Passing the arguments in the order fragment, item, sheet fixes the code at 3, which falls to
     * the else branch.
     */
    constructor(
        fragment: CatalogItemLibraryFragment,
        item: ItemCollectionUiModel,
        sheet: ItemChoiceCollectionBottomSheet,
    ) : this(item, fragment, sheet, 3)

    /**
     * Passing the arguments in the order sheet, fragment, item fixes the code at 0, the delete
     * confirmation, so swapping argument order changes the behaviour.
     */
    constructor(
        sheet: ItemChoiceCollectionBottomSheet,
        fragment: CatalogItemLibraryFragment,
        item: ItemCollectionUiModel,
    ) : this(item, fragment, sheet, 0)


    override fun invoke() {
        when (action) {
            0 -> {
                // The options sheet is dismissed before the confirmation dialog opens, so the two
                // never show together.
                sheet.dismiss()
                val title = fragment.getString(R.string.delete_item_title)
                val desc = fragment.getString(R.string.delete_item_desc)
                val primaryBtnText = fragment.getString(R.string.cancel)
                val secondaryBtnText = fragment.getString(R.string.delete)
                // Only the right-hand delete button gets an action; it runs CatalogItemActions
                // with code 1 when tapped.
                val secondaryBtnAction = CatalogItemActions(fragment, item, 1)
                fragment.showInformationDialog(
                    title = title,
                    description = desc,
                    leftButtonText = primaryBtnText,
                    rightButtonText = secondaryBtnText,
                    rightButtonClicked = secondaryBtnAction::invoke,
                )
            }
            1 -> {
                val itemId = item.itemId
                // Only the item's id is passed to the add-to-collection sheet; it is shown before
                // the options sheet is dismissed.
                val dialog = AddCollectionBottomSheetDialog.newInstance(itemId)
                dialog.show(fragment.childFragmentManager, dialog.tag)
                sheet.dismiss()
            }
            2 -> {
                val shareSheet = ItemShareBottomSheet()
                // The whole item is passed as a Parcelable in the share sheet's arguments under
                // the key "itemCollection".
                shareSheet.arguments = Bundle().apply {
                    putParcelable("itemCollection", item)
                }
                shareSheet.show(fragment.childFragmentManager, shareSheet.tag)
                sheet.dismiss()
            }
            else -> {
                // This covers code 3 and any other code that is not 0, 1 or 2.
                fragment.handleDeleteItemFromCollection(item)
                sheet.dismiss()
            }
        }
    }

}
