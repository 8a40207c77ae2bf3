/*
 * Moves content out of a fragment or activity: copies text or an image to the clipboard, saves a
 * bitmap in the cache directory behind a FileProvider content URI, and launches share intents for
 * an Instagram Story, Twitter, Facebook, WhatsApp or the system chooser. For images,
 * createBitmapFromView renders a view into a bitmap and getUriForSharedBitmap saves a bitmap and
 * returns a content URI; handleShareInstagramStory expects such a URI, while copyImageToClipboard
 * does the saving itself. The app-specific shares try the native app first and open a web or store
 * page if the launch throws. Feedback goes through showCustomToast.
 */
package com.torberio.scoop.presentation.uikit.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.resource.StringResources
import com.torberio.scoop.domain.config.EnvConfig
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The same package name both targets the share intent and is probed with getPackageInfo to check
 * whether the app is installed.
 */
internal const val PACKAGE_TWITTER = "com.twitter.android"

/**
 * The clip label is the localized share string; successText defaults to the copied-URL message,
 * which is shown whatever was copied.
 */
internal fun AppCompatActivity.copyToClipboard(
    stringToCopy: String,
    successText: String = getString(StringResources.copied_url)
) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(getString(StringResources.share), stringToCopy))

    showCustomToast(successText, Toast.LENGTH_SHORT)
}

/**
 * Resolves the clipboard through requireContext(), so this throws IllegalStateException when the
 * fragment is not attached.
 */
internal fun Fragment.copyToClipboard(
    stringToCopy: String,
    successText: String = getString(StringResources.copied_url)
) {
    val clipboard =
        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(getString(StringResources.share), stringToCopy))

    showCustomToast(successText, Toast.LENGTH_SHORT)
}

/**
 * Puts the content URI of the saved file on the clipboard, not the pixels; write or URI failures
 * inside the try show a failure toast instead of propagating.
 */
internal fun Fragment.copyImageToClipboard(bitmap: Bitmap) {
    val context = requireContext()
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    try {
        val uri = getUriForSharedBitmap(bitmap)
        // newUri asks the content resolver for the URI's MIME type, so apps that paste can tell
        // the clip is an image.
        val clipData = ClipData.newUri(context.contentResolver, getString(StringResources.share), uri)
        clipboard.setPrimaryClip(clipData)
        showCustomToast("Image copied to clipboard")
    } catch (e: Exception) {
        e.printStackTrace()
        showCustomToast("Failed to copy image")
    }
}

/**
 * Unlike copyToClipboard, the toast text is fixed and shown with LENGTH_LONG.
 */
internal fun Fragment.copyLinkToClipboard(
    text: String
) {
    val clipboard =
        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(getString(StringResources.share), text))

    showCustomToast("Text copied to clipboard", Toast.LENGTH_LONG)
}

/**
 * Each call overwrites one fixed file per layer, so a URI returned earlier for the same layer now
 * points at the newest image. The authority packageName + ".fileprovider" must match a declared
 * FileProvider covering the cache path, or getUriForFile throws IllegalArgumentException.
 */
internal fun Fragment.getUriForSharedBitmap(bitmap: Bitmap, isBgLayer: Boolean = false): Uri {

    // Make sure the directory exists
    val directoryName = if (isBgLayer) "shared_images_bg" else "shared_images"
    val sharedDirectoryImages = File(requireContext().cacheDir, directoryName)
    // The result of mkdirs is ignored; if the directory could not be created, FileOutputStream
    // below throws FileNotFoundException.
    sharedDirectoryImages.mkdirs()

    val imageFileName = if (isBgLayer) "temp_share_story_bg.png" else "temp_share_story.png"
    val sharedImageFile = File(sharedDirectoryImages, imageFileName)

    // Save the image to the cache directory
    val outputStream = FileOutputStream(sharedImageFile)
    // PNG is lossless, so the quality argument does not change the output.
    bitmap.compress(Bitmap.CompressFormat.PNG, 98, outputStream)
    outputStream.close()

    // Get content uri from file
    return FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", sharedImageFile)

}

/**
 * Builds the add-to-story intent around a content URI that the receiving app must be able to read,
 * such as one from getUriForSharedBitmap. On any exception it shows the raw message in staging
 * builds or a generic text otherwise, then opens the store page.
 */
internal fun Fragment.handleShareInstagramStory(uri: Uri) {
    try {
        val interactStoryIntent =
            Intent("com.instagram.share.ADD_TO_STORY")
                .apply {
                    type = "image/jpeg"
                    setDataAndType(uri, "image/jpeg")
                    putExtra("source_application", "com.example.reader")
                    // Without this flag the receiving app cannot open a FileProvider URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra("top_background_color", "#2D3033")
                    putExtra("bottom_background_color", "#2D3033")
                }

        // activity!! throws NullPointerException when the fragment is detached; the catch below
        // turns that into the failure toast and store redirect.
        activity!!.let {
            // resolveActivity returns null when no installed app handles the intent, and then only
            // the chooser below is started.
            if (it.packageManager.resolveActivity(interactStoryIntent, 0) != null) {
                it.startActivityForResult(interactStoryIntent, 0)
            }
        }
        startActivity(Intent.createChooser(interactStoryIntent, "Share Via"))
    } catch (e: Exception) {
        val message = if (EnvConfig.isStaging) e.message.toString() else "Failed to share Instagram Story"
        showCustomToast(message)
        navigateToPlayStoreInstagram()
    }
}

/**
 * Pinning the intent to the store package makes startActivity throw ActivityNotFoundException when
 * the store is absent, which shows a toast; with no attached activity nothing happens.
 */
internal fun Fragment.navigateToPlayStoreInstagram() {
    activity?.let {
        try {
            val playStoreIntent =
                Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.instagram.android"
                        )
                    setPackage("com.android.vending")
                }
            startActivity(playStoreIntent)
        } catch (e: Exception) {
            val message = "Google Service not available"
            showCustomToast(message)
        }
    }
}

/**
 * Opens the chooser only when some app handles plain-text ACTION_SEND; otherwise it returns
 * without any feedback.
 */
internal fun Fragment.shareProductItem(shareSentencesText: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(Intent.EXTRA_TEXT, shareSentencesText)
    shareIntent.type = "text/plain"
    val intentChooser = Intent.createChooser(shareIntent, getString(StringResources.share))
    if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
        startActivity(intentChooser)
    }
}

/**
 * Uses the SDK dialog in native mode when it can show link content, with productUrl as the link
 * and shareSentences as the quote; otherwise opens a browser on the web sharer URL built from
 * shareSentences.
 */
fun Fragment.shareToFacebookApp(context: Context, shareSentences: String, productUrl: String) {
    val shareDialog = ShareDialog(this)

    if (ShareDialog.canShow(ShareLinkContent::class.java)) {
        val content = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(productUrl))
            .setQuote(shareSentences)
            .build()
        shareDialog.show(content, ShareDialog.Mode.NATIVE)
    } else {
        val shareUrl = "https://www.facebook.com/sharer/sharer.php?u=$shareSentences\""
        val sharingIntent2 = Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl))
        context.startActivity(sharingIntent2)
    }
}

/**
 * getPackageInfo throws NameNotFoundException when the app is missing; that, like any launch
 * error, falls through to a browser intent carrying the text in the query string.
 */
fun Fragment.shareToTwitterApp(context: Context, shareSentences: String) {
    val sharingIntent1 = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, shareSentences)
        this.type = "text/plain"
        this.`package` = PACKAGE_TWITTER
    }
    try {
        // Check if an Twitter app is installed on the device
        context.packageManager.getPackageInfo(PACKAGE_TWITTER, 0)
        sharingIntent1.`package` = PACKAGE_TWITTER
        context.startActivity(Intent.createChooser(sharingIntent1, getString(StringResources.share)))
    } catch (e: Exception) {
        // If Twitter app is not installed, use browser intent
        val shareUrl2 = "https://twitter.com/intent/tweet?text=$shareSentences"
        val sharingIntent2 = Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl2))
        context.startActivity(sharingIntent2)
    }
}

/**
 * Tries the app URI scheme first; when nothing handles it, startActivity throws, a toast is shown
 * and the web link for the same number opens. An empty updatedNumber is replaced by a fixed
 * default.
 */
fun contactSupportViaWhatsApp(context: Context, updatedNumber: String) {
    val phoneNumber = updatedNumber.ifEmpty { "620000000000" }
    try {

        val whatsappUri = Uri.parse("whatsapp://send?phone=$phoneNumber")
        context.startActivity(Intent(Intent.ACTION_VIEW, whatsappUri))
    } catch (e: Exception) {

        Toast.makeText(context, "WhatsApp tidak terpasang. Membuka via browser...", Toast.LENGTH_LONG).show()


        val webUri = Uri.parse("https://wa.me/$phoneNumber")
        context.startActivity(Intent(Intent.ACTION_VIEW, webUri))
    }
}

/**
 * Draws view (laid out at its own measured size when it was never attached) into a bitmap and
 * hands it to onReady.
 */
fun Fragment.createBitmapFromView(view: View, onReady: (Bitmap) -> Unit) {
    // A zero size means the view was never laid out: it is measured at full screen width with
    // unconstrained height, so its height wraps its content.
    if (view.width == 0 || view.height == 0) {
        val metrics = resources.displayMetrics
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
    // coerceAtLeast(1) keeps createBitmap from throwing IllegalArgumentException when a dimension
    // is still zero after measuring; an empty view gives a 1x1 bitmap.
    val bitmap = Bitmap.createBitmap(
        view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888,
    )
    view.draw(Canvas(bitmap))
    // The callback runs synchronously on the calling thread before this function returns.
    onReady(bitmap)
}

/** Saves bitmap for sharing; null when it can't be written or shared. */
fun Fragment.createImageUriFromBitmap(context: Context, bitmap: Bitmap): Uri? =
    runCatching { getUriForSharedBitmap(bitmap) }.getOrNull()
