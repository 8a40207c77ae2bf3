/*
 * Builds an indefinite Material snackbar that hides its own message and shows an inflated download
 * layout instead, and exposes that layout's progress bar, image and two text views for callers to
 * fill. The snackbar is created here but not shown; callers show it through the snackbar field. An
 * endless ValueAnimator hands each frame to DownloadProgressListener together with the layout
 * binding.
 */
package app.download2

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torberio.scoop.presentation.databinding.SnackbarDownloadingBinding
import com.google.android.material.snackbar.Snackbar
import resources.R

class DownloadSnackbar(view: View) {
    val snackbar: Snackbar
    val animator: ValueAnimator = ValueAnimator.ofInt(1, 100)
    val progressBar: android.widget.ProgressBar
    val catalogImage: android.widget.ImageView
    val catalogName: android.widget.TextView
    val timeText: android.widget.TextView

    init {
        val customView = SnackbarDownloadingBinding.inflate(LayoutInflater.from(view.context))
        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val params = snackbarLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The margins are raw pixel values, so the gap from the screen edges in dp changes with
        // screen density.
        params.setMargins(32, 0, 32, 32)
        snackbarLayout.layoutParams = params
        val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
        // The message was made empty, so it is hidden.
        textView?.visibility = View.INVISIBLE
        // Index 0 places the custom layout ahead of the snackbar's built-in children.
        snackbarLayout.addView(customView.root, 0)
        snackbarLayout.setBackgroundResource(app.resource.DrawableRes.snackbar_background)
        snackbarLayout.elevation = 0f
        snackbarLayout.isClickable = false
        snackbarLayout.isFocusable = false

        progressBar = customView.progressbarDownload
        catalogImage = customView.ivCatalog
        catalogName = customView.tvCatalogName
        timeText = customView.tvTime

        animator.duration = 500L
        // REVERSE with INFINITE makes the value run 1 to 100 and back again without end, and each
        // leg takes 500 ms.
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener(DownloadProgressListener(customView, 2))
        // The animator starts in the constructor, before the snackbar is ever shown.
        animator.start()
    }
}
