/*
 * Shows a bottom sheet that pages through generated quote images and shares the one currently
 * shown. setupView clears any earlier state, configures the pager, and starts LoadImagesCoroutine
 * in the view's lifecycle scope. LoadImagesCoroutine receives this dialog along with the quote,
 * title, author and image. addImageToAdapter appends each image to images and adds one matching
 * dot to dotViews, so the two lists stay index-aligned with the pager pages. Page changes go to an
 * ImagePageListener that also holds this dialog. The copy-image and Instagram buttons act on
 * images at the pager's current position.
 */
package com.torberio.scoop.presentation.share

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.torberio.scoop.presentation.databinding.DialogFragmentShareQuoteBinding
import com.torberio.scoop.presentation.uikit.dot.CustomDotView
import com.torberio.scoop.presentation.uikit.extension.copyImageToClipboard
import com.torberio.scoop.presentation.uikit.extension.copyLinkToClipboard
import com.torberio.scoop.presentation.uikit.extension.getUriForSharedBitmap
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.abs
import kotlinx.coroutines.launch
import resource.DimensionResources
import app.resource.StyleRes
import app.share.image.ImagePageListener
import app.share.image.LoadImagesCoroutine
import app.share.image.ShareImageAdapter
import app.share.image.ShareableImage

class ShareQuoteDialog : BottomSheetDialogFragment() {
    private var _binding: DialogFragmentShareQuoteBinding? = null
    /**
     * Public getter, non-null only between onCreateView and onDestroyView.
     */
    val binding: DialogFragmentShareQuoteBinding get() = _binding!!

    private val adapter = ShareImageAdapter()
    /**
     * Index i holds the dot for images[i]. Both lists grow together in addImageToAdapter.
     */
    private var dotViews = mutableListOf<CustomDotView>()

    /**
     * Images in pager order. It starts empty until the loader adds results, and the buttons check
     * for that.
     */
    var images = mutableListOf<ShareableImage>()

    companion object {
        private const val KEY_QUOTE = "quote"
        private const val KEY_TITLE = "title"
        private const val KEY_AUTHOR = "author"
        private const val KEY_IMAGE = "image"
        private const val KEY_URL = "url"

        // These values of ShareableImage.type choose how uploadToInstagram builds its intent.
        const val TYPE_STICKER_IMAGE = 1
        const val TYPE_FULL_IMAGE = 2
        const val TYPE_BACKGROUND_STICKER = 3

        /** Copy link: puts the item's link on the clipboard. */
        @JvmStatic
        fun onShareClick(dialog: ShareQuoteDialog, productUrl: String, view: View) = dialog.copyLinkToClipboard(productUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the transparent style is in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, StyleRes.TransparentBackgroundDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return (dialog as BottomSheetDialog).setupState(BottomSheetBehavior.STATE_EXPANDED, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentShareQuoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retrieve the arguments
        handleArguments()
    }

    private fun handleArguments() {
        // Any missing key becomes an empty string. With no arguments at all, setupView never runs
        // and nothing is loaded.
        arguments?.let { data ->
            val quote = data.getString(KEY_QUOTE).orEmpty()
            val title = data.getString(KEY_TITLE).orEmpty()
            val author = data.getString(KEY_AUTHOR).orEmpty()
            val image = data.getString(KEY_IMAGE).orEmpty()
            val productUrl = data.getString(KEY_URL).orEmpty()
            setupView(
                quote = quote,
                title = title,
                author = author,
                image = image,
                productUrl = productUrl
            )
        }
    }

    private fun setupView(
        quote: String,
        title: String,
        author: String,
        image: String,
        productUrl: String
    ) {
        // Resets images, dots and dot views so that a repeated setup does not keep pages or
        // indicators from an earlier run.
        images.clear()
        dotViews.clear()
        with(binding) {
            containerDot.removeAllViews()
            viewPager.adapter = adapter
            tvShareIgStory.setAnimatedOnClickListener {
                uploadToInstagram()
            }
            tvCopyLink.setAnimatedOnClickListener {
                copyLinkToClipboard(productUrl)
            }
            tvCopyClipboard.setAnimatedOnClickListener {
                val currentItem = binding.viewPager.currentItem
                // The pager position can run ahead of the images loaded so far, so the index is
                // checked before it is used.
                if (images.isNotEmpty() && currentItem < images.size) {
                    val image = images[currentItem]
                    copyImageToClipboard(image.bitmap)
                } else {
                    showCustomToast("Image not ready")
                }
            }
            // Side padding with clipToPadding off leaves part of the neighbouring pages visible
            // next to the centred page.
            val offset = requireContext().resources.getDimensionPixelOffset(DimensionResources.dimen_70dp)
            viewPager.clipToPadding = false
            viewPager.setPadding(offset, 0, offset, 0)
            viewPager.offscreenPageLimit = 3
            // Shrink the neighbouring pages, down to 85% of their size
            val minScale = 0.85f
            // Scale is 1 - |position|, floored at 0.85. For example, position 0 gives 1.0, ±0.1
            // gives 0.9, and ±0.5 or ±1 gives 0.85. Pages beyond +1 are not touched and keep
            // whatever scale they were last given.
            viewPager.setPageTransformer { page, position ->
                if (position <= 1f) {
                    page.scaleX = minScale.coerceAtLeast(1 - abs(position))
                    page.scaleY = minScale.coerceAtLeast(1 - abs(position))
                }
            }
            viewPager.registerOnPageChangeCallback(ImagePageListener(this@ShareQuoteDialog))
            // Runs in the view's lifecycleScope, so loading is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                LoadImagesCoroutine(
                    this@ShareQuoteDialog,
                    quote,
                    title,
                    author,
                    image
                )()
            }
        }
    }

    /**
     * Marks only the dot whose index equals position. A position outside the list leaves every dot
     * unselected.
     */
    fun updateDotIndicator(position: Int) {
        dotViews.forEachIndexed { index, dot ->
            dot.setDotDrawable(index == position)
        }
    }

    /**
     * The first image hides the loading view and selects dot 0. submitList gets a fresh copy of
     * the list, so the adapter receives a different list object on each call rather than the
     * mutable list itself.
     */
    fun addImageToAdapter(shareableImage: ShareableImage) {
        if (images.isEmpty()) binding.loadingView.setGone()
        images.add(shareableImage)
        adapter.submitList(images.toList())
        val dotView = CustomDotView(requireContext())
        dotViews.add(dotView)
        binding.containerDot.addView(dotView)
        if (images.size == 1) {
            updateDotIndicator(0)
        }
    }

    /**
     * Shares the current page as an Instagram story, using its type to choose the intent layout.
     * Any exception is caught and shown as a failure toast, including the one thrown when activity
     * is null.
     */
    private fun uploadToInstagram() {
        try {
            if (images.isNotEmpty() && binding.viewPager.currentItem < images.size) {
                val image = images[binding.viewPager.currentItem]
                val type = image.type
                val bitmap = image.bitmap
                val stickerBitmap = image.bgBitmap
                val stickerUri = getUriForSharedBitmap(bitmap)
                val activity = activity
                // A sticker-type image goes in as an interactive asset over fixed top and bottom
                // colours. A full image goes in as both the data and the stream.
                val instagram = Intent("com.instagram.share.ADD_TO_STORY")
                instagram.putExtra("source_application", "YOUR_FACEBOOK_APP_ID")
                instagram.type = "image/png"
                instagram.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                when (type) {
                    TYPE_STICKER_IMAGE -> {
                        instagram.putExtra("interactive_asset_uri", stickerUri)
                        instagram.putExtra("top_background_color", "#2D3033")
                        instagram.putExtra("bottom_background_color", "#2D3033")
                    }

                    TYPE_FULL_IMAGE -> {
                        instagram.setDataAndType(stickerUri, "image/png")
                        instagram.putExtra(Intent.EXTRA_STREAM, stickerUri)
                    }

                    // With no background bitmap, this branch adds nothing, and the intent is sent
                    // with only the common extras.
                    TYPE_BACKGROUND_STICKER -> {
                        if (stickerBitmap != null) {
                            val backgroundUri = getUriForSharedBitmap(stickerBitmap, true)
                            instagram.setDataAndType(backgroundUri, "image/png")
                            instagram.putExtra("interactive_asset_uri", stickerUri)
                            activity!!.grantUriPermission(
                                "com.instagram.android",
                                backgroundUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }
                    }
                }
                // Read permission on the main image URI is granted in every case. The background
                // URI is granted only in the branch above.
                activity!!.grantUriPermission(
                    "com.instagram.android",
                    stickerUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // If no activity can handle the intent, nothing is launched and no message is
                // shown.
                if (activity.packageManager.resolveActivity(instagram, 0) != null) {
                    activity.startActivityForResult(instagram, 0)
                }
            } else {
                showCustomToast("Image not ready")
            }
        } catch (e: Exception) {
            showCustomToast("Failed to share Instagram Story")
        }
    }
}
