/*
 * Shows a bottom-sheet menu of actions for one library item: share, add to collection, delete the
 * download, remove from a user collection, and see details. newInstance stores the item and an
 * optional user-collection flag in the arguments, and setupView reads them back once the view
 * exists to fill the title and decide which rows are visible. The host supplies each action
 * through a setter, and a click runs that callback only if one has been set. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.torberio.scoop.presentation.library.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.presentation.R
import com.torberio.scoop.presentation.databinding.DialogFragmentItemChoiceCollectionBinding
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.torberio.scoop.presentation.uikit.extension.startActivityAnotherModule
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ItemChoiceCollectionBottomSheet : Hilt_ItemChoiceCollectionBottomSheet() {
    private var _binding: DialogFragmentItemChoiceCollectionBinding? = null
    /**
     * Each callback stays null until its setter is called; the click lambdas read these fields
     * when tapped, so a setter called after the sheet is shown still takes effect.
     */
    private var onShareProduct: (() -> Unit)? = null
    private var onItemAddCollection: (() -> Unit)? = null
    private var onDeleteDownloadedItem: (() -> Unit)? = null
    private var onDeleteItemFromCollection: (() -> Unit)? = null


    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private fun setupView() {
        // With no arguments, or no parcel of the expected type, nothing is bound and the sheet
        // keeps its layout defaults.
        arguments?.let { bundle ->
            val model =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(
                    KEY_ITEM_COLLECTION, ItemCollectionUiModel::class.java
                )
                else bundle.getParcelable<Parcelable>(KEY_ITEM_COLLECTION) as? ItemCollectionUiModel

            model?.let { item ->
                binding.apply {
                    tvTitle.text = item.name
                    tvShare.setAnimatedOnClickListener {
                        onShareProduct?.invoke()
                    }
                    tvAddToCollection.setAnimatedOnClickListener {
                        onItemAddCollection?.invoke()
                    }
                    // Deleting the download is offered only for items that are already downloaded.
                    tvDelete.setVisibleOrGone(item.isFileAlreadyDownload)
                    tvDelete.setAnimatedOnClickListener {
                        onDeleteDownloadedItem?.invoke()
                    }
                    tvSeeDetailProduct.setAnimatedOnClickListener {
                        onItemClick(this@ItemChoiceCollectionBottomSheet, item, it)
                    }

                    // When newInstance got a null flag the key is absent, so getBoolean returns
                    // false and the remove-from-collection row is hidden.
                    arguments?.let { bundle ->
                        tvDeleteFromCollection.setVisibleOrGone(
                            bundle.getBoolean(
                                KEY_IS_USER_COLLECTION,
                                false
                            )
                        )
                        tvDeleteFromCollection.setAnimatedOnClickListener {
                            onDeleteItemFromCollection?.invoke()
                        }
                    }
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.TransparentBackgroundDialog
    /**
     * Opens the sheet already expanded rather than collapsed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).setupState(
            BottomSheetBehavior.STATE_EXPANDED,
            true
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentItemChoiceCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    companion object {
        /** "See detail": opens the item's detail screen (also ViewActionDispatcher kind 12). */
        @JvmStatic
        fun onItemClick(sheet: ItemChoiceCollectionBottomSheet, item: ItemCollectionUiModel, view: View) {
            // The target activity is named by its class string, and the item's slug is passed
            // under the key the detail screen reads; the sheet then dismisses itself.
            sheet.startActivityAnotherModule(
                "com.torberio.scoop.presentation.detailProduct.DetailProductActivity",
                bundleOf(Pair("key_intent_detail_slug", item.slug))
            )
            sheet.dismiss()
        }

        private const val KEY_ITEM_COLLECTION = "itemCollection"
        private const val KEY_IS_USER_COLLECTION = "userCollection"
        fun newInstance(
            itemCollection: ItemCollectionUiModel,
            userCollection: Boolean? = null
        ): ItemChoiceCollectionBottomSheet =
            ItemChoiceCollectionBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ITEM_COLLECTION, itemCollection)
                    // A null flag is not written at all, which leaves the default of false when it
                    // is read back.
                    userCollection?.let { putBoolean(KEY_IS_USER_COLLECTION, it) }
                }
            }
    }

    /**
     * Each setter replaces any earlier callback of the same kind.
     */
    fun setOnAddCollection(add: () -> Unit) {
        onItemAddCollection = add
    }

    fun setOnShareProduct(share: () -> Unit) {
        onShareProduct = share
    }

    fun setOnDeleteDownloadedItem(delete: () -> Unit) {
        onDeleteDownloadedItem = delete
    }

    fun setOnDeleteItemFromCollection(delete: () -> Unit) {
        onDeleteItemFromCollection = delete
    }

}
