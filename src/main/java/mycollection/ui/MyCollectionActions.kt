/*
 * Routes one value from the collection screen to an action chosen by the type fixed at
 * construction, so each instance serves a single observer or click role. Type 0 expects a Pair of
 * title and description, types 3 and above expect a UserCollectionUiModel, and types 1 and 2
 * ignore the value. A value of another type fails the cast.
 */
package mycollection.ui

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogType
import com.torberio.scoop.domain.model.collection.user.UserCollectionUiModel
import com.torberio.scoop.presentation.R
import com.torberio.scoop.presentation.library.mycollection.edit.EditCollectionBottomSheetDialog
import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import editcollection.EditCollectionCallback

/**
 * Fragment actions selected by [type]: empty-state text, view clicks, opening a collection
 * and editing a collection.
 */
class MyCollectionActions(val fragment: MyCollectionFragment, val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The pair is first shown as one toast and then split into the two empty-state
                // labels. For example, ("No collections", "Create one") becomes the toast "No
                // collections, Create one".
                val (title, desc) = @Suppress("UNCHECKED_CAST") (value as Pair<String, String>)
                fragment.showCustomToast("$title, $desc", 1)
                fragment._binding!!.tvEmptyContent.text = title
                fragment._binding!!.tvEmptyDesc.text = desc
            }

            1 -> {
                fragment.goneLoadingView(null, null, false)
            }

            2 -> {
                fragment.goneLoadingView(null, null, false)
            }
            3 -> {
                val selectedItem = (value as UserCollectionUiModel)
                // The catalog screen receives a CatalogSectionType under the key sectionType. It
                // is tagged as a UserCollection catalog and carries the collection's name as its
                // title and its id.
                fragment.findNavController().navigate(
                    R.id.catalogFragment, bundleOf(
                        Pair(
                            "sectionType", CatalogSectionType(
                                type = CatalogType.UserCollection,
                                title = selectedItem.collectionName,
                                collectionId = selectedItem.collectionId
                            )
                        )
                    )
                )
            }

            else -> {
                val model = value as UserCollectionUiModel
                val name = model.collectionName
                // The dialog gets the current name as its name argument. Its listener is given the
                // fragment, the model and the dialog itself, and inside run, tag is the dialog's
                // own tag.
                EditCollectionBottomSheetDialog().run {
                    arguments = bundleOf(
                        "name" to name
                    )
                    setOnEditCollectionListener(EditCollectionCallback(fragment, model, this))
                    show(fragment.childFragmentManager, tag)
                }
            }
        }
    }
}
