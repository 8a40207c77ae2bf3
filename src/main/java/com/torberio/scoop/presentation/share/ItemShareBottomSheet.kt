/*
 * Shows a bottom sheet that shares one item through copy link, Facebook, Twitter, an Instagram
 * story or the system share sheet. Item data arrives in the arguments in one of two forms: a
 * parcelable ItemCollectionUiModel, or separate name, author, image and URL strings. setupView
 * turns that data into one share text and an off-screen story card, and wires the five buttons
 * with local handlers. Every handler dismisses the sheet once its share has been started. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.torberio.scoop.presentation.share

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.presentation.databinding.DialogFragmentItemShareBinding
import com.torberio.scoop.presentation.databinding.ViewInstagramStoryBinding
import com.torberio.scoop.presentation.uikit.extension.createBitmapFromView
import com.torberio.scoop.presentation.uikit.extension.createImageUriFromBitmap
import com.torberio.scoop.presentation.uikit.extension.copyLinkToClipboard
import com.torberio.scoop.presentation.uikit.extension.handleShareInstagramStory
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.torberio.scoop.presentation.uikit.extension.shareProductItem
import com.torberio.scoop.presentation.uikit.extension.shareToFacebookApp
import com.torberio.scoop.presentation.uikit.extension.shareToTwitterApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.resource.StringResources
import app.resource.StyleRes
import extensions.capitalizeEachLetter

/**
 * [DialogFragment] to handle bottom sheet of sharing options
 * **/

@AndroidEntryPoint
class ItemShareBottomSheet : BottomSheetDialogFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView. The binding getter throws if it is read
     * outside that window.
     */
    private var _binding: DialogFragmentItemShareBinding? = null
    private val binding: DialogFragmentItemShareBinding get() = _binding!!

    /**
     * Holds the argument keys read by handleArguments, and the static click handlers used by
     * setupView.
     */
    companion object {
        private const val KEY_ITEM_NAME = "name"
        private const val KEY_ITEM_AUTHOR = "author"
        private const val KEY_ITEM_IMAGE = "image"
        private const val KEY_ITEM_URL = "productUrl"
        private const val KEY_ITEM_COLLECTION = "itemCollection"

        /** Renders the story card and shares it as an Instagram story. */
        @JvmStatic
        fun onInstagramStoryClick(sheet: ItemShareBottomSheet, storyBinding: ViewInstagramStoryBinding, view: View) {
            // The story card is drawn into a bitmap, and the callback shares that bitmap. dismiss
            // is called as soon as the render is requested and does not wait for the callback.
            sheet.createBitmapFromView(storyBinding.root) { bitmap -> sheet.onStoryBitmapReady(bitmap) }
            sheet.dismiss()
        }

        @JvmStatic
        fun onFacebookShareClick(sheet: ItemShareBottomSheet, shareContent: String, productUrl: String, view: View) {
            // Facebook receives the formatted share text and the raw product URL as separate
            // values.
            sheet.shareToFacebookApp(sheet.requireActivity(), shareContent, productUrl)
            sheet.dismiss()
        }
    }

    /** The rendered story card: shared as an Instagram story. */
    fun onStoryBitmapReady(bitmap: Bitmap) {
        // If no URI can be made from the bitmap, the story share is skipped without any message.
        val imageUri = createImageUriFromBitmap(requireContext(), bitmap) ?: return
        handleShareInstagramStory(imageUri)
    }

    // Use the transparent background dialog theme
    override fun getTheme() = StyleRes.TransparentBackgroundDialog

    // Override onCreateDialog to show the bottom sheet expanded
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog is cast to BottomSheetDialog so that setupState can open the sheet fully
        // expanded.
        val dialog = super.onCreateDialog(savedInstanceState)
        return (dialog as BottomSheetDialog).setupState(BottomSheetBehavior.STATE_EXPANDED, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentItemShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view hierarchy. Later reads of binding would throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retrieve the arguments
        handleArguments()
    }

    /**
     * Setup UI based on the arguments passed to the dialog fragment
     *
     * @param name - item name to display
     * @param author - author of the item
     * @param image - item image url
     * @param productUrl - item product url
     */
    private fun setupView(name: String, author: String, image: String, productUrl: String) {
        // Built from the name and the product URL. Copy link, Twitter and the system share sheet
        // all use this whole text, not just the URL.
        val shareContent = getString(StringResources.text_collection_share, name, productUrl)
        // Inflated with no parent and never added to the sheet. It exists only to be rendered into
        // the story bitmap.
        val storyBinding = ViewInstagramStoryBinding.inflate(LayoutInflater.from(requireContext()))
        with(storyBinding) {
            tvTitle.text = name
            with(tvAuthor) {
                text = author
                setLines(3)
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
            }
            ivCover.loadImageProduct(image)
        }

        // These local handlers capture storyBinding, shareContent and productUrl from this call,
        // so each setupView run wires its own values.
        fun onInstagramStoryClick() = ItemShareBottomSheet.onInstagramStoryClick(this, storyBinding, binding.tvShareIgStory)

        fun onFacebookShareClick() = ItemShareBottomSheet.onFacebookShareClick(this, shareContent, productUrl, binding.tvShareFacebook)

        fun onTwitterShareClick() {
            shareToTwitterApp(requireContext(), shareContent)
            dismiss()
        }

        fun onOthersShareClick() {
            shareProductItem(shareContent)
            dismiss()
        }

        fun onCopyLinkClick() {
            copyLinkToClipboard(shareContent)
            dismiss()
        }

        // Reads the binding once, so every listener below is set on the same non-null binding.
        val binding = binding
        // Set up click listeners for each TextView
        binding.tvCopyLink.setAnimatedOnClickListener { onCopyLinkClick() }
        binding.tvShareFacebook.setAnimatedOnClickListener { onFacebookShareClick() }
        binding.tvShareTwitter.setAnimatedOnClickListener { onTwitterShareClick() }
        binding.tvShareIgStory.setAnimatedOnClickListener { onInstagramStoryClick() }
        binding.tvShareOthers.setAnimatedOnClickListener { onOthersShareClick() }
    }

    /**
     * Retrieve the arguments and setup the UI accordingly
     */
    private fun handleArguments() {
        // First form: a parcelable item model. From API 33 (TIRAMISU) the typed getParcelable is
        // used. Older versions use the deprecated untyped call with a safe cast, so a value of the
        // wrong type becomes null and is skipped.
        arguments?.let { data ->
            val itemCollection: ItemCollectionUiModel? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelable(KEY_ITEM_COLLECTION, ItemCollectionUiModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelable<Parcelable>(KEY_ITEM_COLLECTION) as? ItemCollectionUiModel
                }
            itemCollection?.let {
                setupView(
                    name = it.name.capitalizeEachLetter(),
                    author = it.author,
                    image = it.image,
                    productUrl = it.productUrl
                )
            }
        }
        // Second form: runs only when a name string is present, and any missing author, image or
        // URL becomes an empty string. If the bundle holds both forms, setupView runs a second
        // time with these values.
        arguments?.let { data ->
            data.getString(KEY_ITEM_NAME)?.let { productName ->
                val author = data.getString(KEY_ITEM_AUTHOR).orEmpty()
                val productImage = data.getString(KEY_ITEM_IMAGE).orEmpty()
                val productUrl = data.getString(KEY_ITEM_URL).orEmpty()
                setupView(
                    name = productName,
                    author = author,
                    image = productImage,
                    productUrl = productUrl
                )
            }
        }
    }
}
