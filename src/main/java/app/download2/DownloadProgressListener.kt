package app.download2

import android.animation.ValueAnimator
import com.torberio.scoop.presentation.databinding.SnackbarDownloadingBinding

/**
 * kind 2: while no progress has arrived, the download snackbar's bar follows the animator's value
 * (1 to 100 and back).
 */
class DownloadProgressListener(
    private val binding: SnackbarDownloadingBinding,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 2) binding.progressbarDownload.progress = animation.animatedValue as Int
    }
}
