package app.share.image

import android.graphics.Bitmap

/**
 * Represents a shareable image with metadata
 */
data class ShareableImage(
    val id: Int,
    val type: Int,
    val bitmap: Bitmap,
    val bgBitmap: Bitmap? = null // Optional background or full-page version
)
