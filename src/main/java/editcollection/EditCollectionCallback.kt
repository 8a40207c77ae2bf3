/*
 * Handles the rename-or-delete answer from a collection's options sheet. The sheet is dismissed
 * first. Rename opens a name input pre-filled with the current name, while delete runs at once;
 * both run their action on the view model's scope on the IO dispatcher.
 */
package editcollection

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.domain.model.collection.user.UserCollectionUiModel
import com.torberio.scoop.presentation.library.mycollection.createupdate.InputCollectionNameBottomSheetDialog
import com.torberio.scoop.presentation.library.mycollection.edit.EditCollectionBottomSheetDialog
import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment
import com.torberio.scoop.presentation.library.mycollection.viewmodel.DeleteCollectionAction
import com.torberio.scoop.presentation.library.mycollection.viewmodel.RenameCollection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The choice made in a collection's options sheet: true asks for a new name and renames it, false
 * deletes it.
 */
class EditCollectionCallback(
    private val fragment: MyCollectionFragment,
    private val model: UserCollectionUiModel,
    private val dialog: EditCollectionBottomSheetDialog
) : (Boolean) -> Unit {
    override fun invoke(rename: Boolean) {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        if (rename) {
            val input = InputCollectionNameBottomSheetDialog.newInstance(model.collectionName)
            // Renaming waits for the input sheet's confirm callback; nothing is sent unless a name
            // is confirmed.
            input.setOnConfirm { name ->
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    RenameCollection(viewModel, model.collectionId, name)()
                }
            }
            // The input is shown on the fragment's child manager, so it belongs to the fragment
            // rather than to the options sheet that was just dismissed.
            input.show(fragment.childFragmentManager, input.tag)
        } else {
            // Deletion has no confirmation step of its own here.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                DeleteCollectionAction(viewModel, model.collectionId)()
            }
        }
    }
}
