/*
 * Loads imageUrl through Glide as a bitmap sized to 1080 by 1920 and blurred, caching on disk, and
 * returns it from a suspend invoke.
 */
package app.share.image

import android.content.Context
import android.graphics.Bitmap
import app.resource.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Load bitmap coroutine
 */
class LoadBitmapCoroutine(
    private val context: Context,
    private val imageUrl: String
) {

    /**
     * submit().get() waits for the load to finish and hands back the decoded bitmap. A failed
     * load, including one that passes the 10000 ms timeout, throws here.
     */
    suspend operator fun invoke(): Bitmap = Glide.with(context)
        .asBitmap()
        .load(imageUrl)
        .override(1080, 1920)
        .transform(BlurTransformation(25, 2))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(DrawableRes.placeholder_product)
        .error(DrawableRes.placeholder_product)
        .timeout(10000)
        .submit()
        .get()
}
