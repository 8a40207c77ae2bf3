/*
 * Wraps Glide loads into ImageViews, each function fixing one screen's source, cache policy,
 * priority, crop and fallback drawables. Most build a request from Glide.with(context) and end
 * with into(this), so Glide ties the load to the view and replaces any earlier request on it. Two
 * Int.dpToPx helpers turn density-independent sizes into pixels, and one of them sizes product
 * images. loadImageAsBitmap instead uses a custom target so the caller also gets the decoded
 * Bitmap.
 */
package com.torberio.scoop.presentation.uikit.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import app.resource.R as RES
import com.torberio.scoop.domain.model.order.OrderLine
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * A non-empty URL is loaded and cached on disk. An empty one picks a bundled thumbnail by
 * position: index 1 gives ic_thumbnail_2, while index 5 or -1 gives placeholder_product.
 */
fun ImageView.loadImageThumbnailCollection(url: String, index: Int, priority: Priority = Priority.HIGH) {
    if (url.isNotEmpty()) {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(priority)
            .dontAnimate()
            .placeholder(RES.drawable.placeholder_product)

        Glide.with(context)
            .load(url)
            .apply(options)
            .into(this)
    } else {
        // No URL: fall back to a bundled thumbnail chosen by position
        Glide.with(context)
            .load(
                when (index) {
                    0 -> RES.drawable.ic_thumbnail_1
                    1 -> RES.drawable.ic_thumbnail_2
                    2 -> RES.drawable.ic_thumbnail_3
                    else -> RES.drawable.placeholder_product
                }
            )
            .into(this)
    }
}

/**
 * The argument is only a path suffix appended to a fixed banner base address. Placeholder and
 * error share one drawable, so a failed banner looks like a pending one.
 */
fun ImageView.loadImageBanner(url: String, priority: Priority = Priority.HIGH) {
    Glide.with(context)
        .load("https://static.example/ebook-statics/banners/$url")
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(priority)
        .dontAnimate()
        .centerCrop()
        .placeholder(RES.drawable.placeholder_product)
        .error(RES.drawable.placeholder_product)
        .into(this)
}


/**
 * Decodes at the fixed product size from getProductImageOptions. A request at a quarter of that
 * size shows first, then the full image cross-fades in.
 */
fun ImageView.loadImageProduct(url: String) {
    val options = getProductImageOptions(context)

    Glide.with(context)
        .load(url)
        .apply(options)
        .transition(DrawableTransitionOptions.withCrossFade())
        .thumbnail(0.25f)
        .into(this)
}

/**
 * Returns the ViewTarget so the caller can clear or cancel the request later. A resource that
 * fails to load shows ic_content_not_found.
 */
fun ImageView.loadImage(image: Int,
                        priority: Priority = Priority.HIGH,
                        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL
): ViewTarget<ImageView, Drawable> {

    val result =  Glide.with(context)
        .load(image)
        .diskCacheStrategy(diskCacheStrategy)
        .priority(priority)
        .dontAnimate()
        .error(RES.drawable.ic_content_not_found)
        .into(this)

    return result
}

/**
 * asBitmap makes Glide deliver a Bitmap, which is why this overload returns a ViewTarget typed on
 * Bitmap.
 */
fun ImageView.loadImage(bitmap: Bitmap,
                        priority: Priority = Priority.HIGH,
                        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL,
): ViewTarget<ImageView, Bitmap> {

    val result =  Glide.with(context)
        .asBitmap()
        .load(bitmap)
        .diskCacheStrategy(diskCacheStrategy)
        .priority(priority)
        .dontAnimate()
        .error(RES.drawable.ic_content_not_found)
        .into(this)

    return result
}

/**
 * Unlike the resource and bitmap overloads, a failure here shows ic_logo_gd_vertical.
 */
fun ImageView.loadImage(url: String,
                        priority: Priority = Priority.HIGH,
                        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL
): ViewTarget<ImageView, Drawable> {
    val result = Glide.with(context)
        .load(url)
        .diskCacheStrategy(diskCacheStrategy)
        .priority(priority)
        .dontAnimate()
        .error(RES.drawable.ic_logo_gd_vertical)
        .into(this)

    return result
}



/**
 * Only an offerType of 1 loads the line's imageUrl. Any other type loads ic_logo_gd_vertical, the
 * same drawable used for placeholder and error, so those lines never hit the network.
 */
fun ImageView.loadThumbnailTransaction(item: OrderLine, priority: Priority = Priority.HIGH) {
    val isEBook = item.offerType == 1
    val thumbnail = when (isEBook) {
        true -> item.imageUrl
        false -> RES.drawable.ic_logo_gd_vertical
    }

    Glide.with(context)
        .load(thumbnail)
        .priority(priority)
        .dontAnimate()
        .placeholder(RES.drawable.ic_logo_gd_vertical)
        .error(RES.drawable.ic_logo_gd_vertical)
        .into(this)
}

/**
 * Crops to a circle and skips the disk cache, so any load not served from memory fetches the URL
 * again.
 */
fun ImageView.loadProfilePicture(profileImageUrl: String) {
    Glide.with(this.context)
        .load(profileImageUrl)
        .circleCrop()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .priority(Priority.NORMAL)
        .error(RES.drawable.ic_placeholder_profile)
        .placeholder(RES.drawable.ic_placeholder_profile)
        .into(this)
}

/**
 * ic_splash shows while loading and when the file can't be decoded. The source is already a local
 * file, and nothing is written to the disk cache.
 */
fun ImageView.loadSplashImage(file: File){
    val options = RequestOptions()
        .placeholder(RES.drawable.ic_splash)
        .error(RES.drawable.ic_splash)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .priority(Priority.HIGH)
        .dontAnimate()

    Glide.with(context)
        .load(file)
        .apply(options)
        .into(this)
}

/**
 * A failed load shows ic_library_slide_1. The returned target lets the caller clear the request.
 */
fun ImageView.loadOnboarding(image: Int): ViewTarget<ImageView, Drawable> {
    val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.HIGH)
        .dontAnimate()
        .fallback(RES.drawable.ic_library_slide_1)
        .error(RES.drawable.ic_library_slide_1)

    val result = Glide.with(context)
        .load(image)
        .apply(options)
        .into(this)

    return result
}

/**
 * Uses the given context's display metrics and truncates the fraction: 104 at density 2.625 gives
 * 273.0, which becomes 273.
 */
fun Int.dpToPx(context: Context): Int {
    val r = context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        r.displayMetrics
    ).toInt()
}

fun ImageView.loadVendorImage(url: String) {

    // 12 dp in pixels, truncated: density 3.0 gives 36 and density 1.5 gives 18.
    val cornerRadius = (12 * context.resources.displayMetrics.density).toInt()

    Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.HIGH)
        .dontAnimate()
        .apply(
            RequestOptions()
                .transform(RoundedCorners(cornerRadius))
                .placeholder(RES.drawable.ic_default_vendor)
                .error(RES.drawable.ic_default_vendor)
        )
        .into(this)
}

/**
 * Reads the system Resources rather than a Context and truncates the product: 3 at density 1.5
 * gives 4.5, which returns 4.
 */
fun Int.dpToPx(): Int {
    val dpf = this.toFloat()
    val density = Resources.getSystem().displayMetrics.density
    return (dpf * density).toInt()
}

fun ImageView.loadAuthorImage(url: String) {

    Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.HIGH)
        .dontAnimate()
        .circleCrop()
        .placeholder(RES.drawable.ic_default_author)
        .error(RES.drawable.ic_default_author)
        .into(this)
}


/**
 * The override decodes to 104 x 140 dp in pixels instead of the view's measured size. LOW priority
 * lets these loads yield to HIGH ones.
 */
private fun getProductImageOptions(context: Context): RequestOptions = RequestOptions()
    .placeholder(RES.drawable.placeholder_product)
    .error(RES.drawable.placeholder_product)
    .fallback(RES.drawable.placeholder_product)
    .diskCacheStrategy(DiskCacheStrategy.ALL)
    .priority(Priority.LOW)
    .override(ProductImageWidth.dpToPx(context), ProductImageHeight.dpToPx(context))

private const val ProductImageWidth = 104
private const val ProductImageHeight = 140

/**
 * Loads into a CustomTarget rather than the view, sets the bitmap on the view itself, then passes
 * the same Bitmap to onBitmapReady. The no-arg CustomTarget asks for the original image size.
 */
fun ImageView.loadImageAsBitmap(
    url: String, onBitmapReady: ((Bitmap) -> Unit)? = null
) {
    val options = RequestOptions()
        .placeholder(RES.drawable.placeholder_product)
        .error(RES.drawable.placeholder_product)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    Glide.with(context)
        .asBitmap()
        .load(url)
        .apply(options)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap, transition: Transition<in Bitmap>?
            ) {
                // ✅ Set bitmap to ImageView
                setImageBitmap(resource)

                // Runs after the view already shows the bitmap. A null callback is skipped.
                onBitmapReady?.invoke(resource)
            }

            // The bitmap goes back to Glide once the request is cleared, so the view stops
            // drawing it.
            override fun onLoadCleared(placeholder: Drawable?) {
                setImageDrawable(placeholder)
            }
        })
}
