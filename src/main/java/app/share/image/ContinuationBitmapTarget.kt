/*
 * Turns a Glide bitmap load into a coroutine result: the first callback to arrive resumes the
 * continuation with the bitmap on success, or null on failure or clear. The isActive guard skips
 * resuming once the continuation is cancelled or already resumed.
 */
package app.share.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CancellableContinuation

class ContinuationBitmapTarget(
    width: Int,
    height: Int,
    private val continuation: CancellableContinuation<Bitmap?>
) : CustomTarget<Bitmap>(width, height) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (continuation.isActive) continuation.resume(resource, null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)

        if (continuation.isActive) {
            continuation.resume(null, null)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // A clear before any result still ends the suspension, with null.
        if (continuation.isActive) continuation.resume(null, null)
    }
}
