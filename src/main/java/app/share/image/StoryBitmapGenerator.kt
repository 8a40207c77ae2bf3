/*
 * Renders share-story images off-screen. A picture is fetched through Glide on the IO dispatcher,
 * then on the main dispatcher a binding layout is inflated, filled, measured, laid out and drawn
 * into an ARGB_8888 bitmap. Each renderer returns null on failure instead of throwing, so callers
 * only need a null check.
 */
package app.share.image

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import com.torberio.scoop.presentation.databinding.ViewInstagramChoice1Binding
import com.torberio.scoop.presentation.databinding.ViewInstagramChoice1FullPageBinding
import com.torberio.scoop.presentation.databinding.ViewInstagramChoice3Binding
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.resource.R
import timber.log.Timber

object StoryBitmapGenerator {

    /**
     * Mutates the given binding in place, tinting the quote icon with the theme green and the logo
     * white and putting light text on a dark card.
     */
    fun applyDarkTheme(context: Context, binding: ViewInstagramChoice1Binding) {
        binding.ivQuoteIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.reader_theme_green)
        binding.root.setCardBackgroundColor(Color.parseColor("#1F1F1F"))
        val textColor = Color.parseColor("#D4D7D9")
        binding.tvQuote.setTextColor(textColor)
        binding.tvTitleItem.setTextColor(textColor)
        binding.tvAuthor.setTextColor(textColor)
        binding.ivLogo.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * Suspends until ContinuationBitmapTarget resumes cont. On a failed load onLoadFailed resumes
     * with null, so the caller gets null rather than a bitmap of the error drawable.
     */
    suspend fun loadBitmapSuspend(context: Context, imageUrl: String, width: Int, height: Int): Bitmap? = suspendCancellableCoroutine { cont ->
        if (cont.isActive) {
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .override(width, height)
                .error(R.drawable.placeholder_product)
                .into(ContinuationBitmapTarget(width, height, cont))
        }
    }

    /**
     * Loads the image at story size and renders it into a card bitmap.
     */
    suspend fun createBackgroundBitmap(context: Context, imageUrl: String): Bitmap? {

        return runCatching {
            // The loaded bitmap may be null, and rendering still goes ahead with an empty card.
            val bitmap = withContext(Dispatchers.IO) {
                loadBitmapSuspend(context, imageUrl, 1080, 1920)
            }

            withContext(Dispatchers.Main) {
                val binding = ViewInstagramChoice1FullPageBinding.inflate(LayoutInflater.from(context))
                binding.ivCard.setImageBitmap(bitmap)
                // UNSPECIFIED lets the layout pick its own size, so the output dimensions come
                // from the layout and image, not from the 1080x1920 load size.
                binding.root.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // drawToBitmap needs a laid-out view; without measure and layout it throws, which
                // runCatching turns into null.
                binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)
                binding.root.drawToBitmap(Bitmap.Config.ARGB_8888)
            }
        }.getOrNull()
    }

    /**
     * Creates a story bitmap with the quote, title, author and a small product image.
     */
    suspend fun createQuoteBitmap(context: Context, quote: String, title: String, author: String, imageUrl: String): Bitmap? {
        return try {
            // submit().get() blocks this IO thread until Glide finishes. A failed load throws from
            // get() and ends in the catch, returning null.
            val bitmap = withContext(Dispatchers.IO) {
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder_product)
                    .error(R.drawable.placeholder_product)
                    .submit()
                    .get()
            }

            withContext(Dispatchers.Main) {
                val binding = ViewInstagramChoice3Binding.inflate(LayoutInflater.from(context))
                // Caps the quote at 250 characters: a 300-character quote becomes its first 247
                // characters plus "..." (250 in all), and a quote of exactly 250 is kept as is.
                val processedQuote = if (quote.length > 250) {
                    quote.substring(0, 247) + "..."
                } else {
                    quote
                }
                binding.tvQuote.text = processedQuote.toString()
                binding.tvTitleItem.text = title
                binding.tvAuthor.text = author
                binding.ivSmallProductItem.setImageBitmap(bitmap)

                // Force measurement to ensure correct dimensions
                binding.root.measure(
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
                )
                // Laying out at the same 1080x1920 used for measuring gives every quote story a
                // fixed output size.
                binding.root.layout(0, 0, 1080, 1920)
                binding.root.drawToBitmap(Bitmap.Config.ARGB_8888)
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to generate story bitmap")
            null
        }
    }

    /**
     * Same rendering as the second half of createBackgroundBitmap, but with a bitmap already in
     * hand. It makes no dispatcher switch, so it runs entirely on the caller's thread.
     */
    fun createFullPageBitmap(context: Context, bitmap: Bitmap): Bitmap? {
        return runCatching {
            val binding = ViewInstagramChoice1FullPageBinding.inflate(LayoutInflater.from(context))
            binding.ivCard.setImageBitmap(bitmap)
            binding.root.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)
            binding.root.drawToBitmap(Bitmap.Config.ARGB_8888)
        }.getOrNull()
    }
}
