/*
 * Shows a bottom sheet that the user cannot dismiss, which follows the detail view model's
 * download progress and lets the user stop the download. onCreateView inflates and keeps the
 * binding. onViewCreated wires the cancel icon and collects downloadState for as long as the view
 * lives. onDestroyView drops the binding. The screen should call setOnCancelDownloadClicked before
 * the icon can be tapped; otherwise a tap only closes the sheet.
 */
package com.torberio.scoop.presentation.detailProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.click.ClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.DialogDownloadItemBinding
import kotlinx.coroutines.launch

/**
 * The progress sheet of a running download; its cancel icon stops the download. The argument
 * "isPreviewFile" says whether the preview or the item itself is downloading.
 */
class DownloadItemBottomSheetDialog : BottomSheetDialogFragment() {
    companion object {
        /** The cancel icon's click: hands it to the listener that the screen set. */
        fun handleClick(dialog: DownloadItemBottomSheetDialog, view: View?) {
            // The screen's listener runs first, so the download is stopped before the sheet goes
            // away.
            dialog.onCancelDownloadClicked?.invoke()
            // Unlike plain dismiss, this closes the sheet even if the activity's state is already
            // saved.
            dialog.dismissAllowingStateLoss()
        }
    }

    private var binding: DialogDownloadItemBinding? = null
    private var onCancelDownloadClicked: (() -> Any?)? = null

    fun setOnCancelDownloadClicked(listener: () -> Any?) {
        onCancelDownloadClicked = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and taps outside do not close the sheet, so the cancel icon is the only way
        // out.
        isCancelable = false
        return DialogDownloadItemBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.ivCancelDownload.setOnClickListener(ClickListener(this, 18))
        // Shows 0% until the first progress state arrives.
        binding.tvTitle.text = getString(StringResources.text_btn_downloading, "0%")
        // Progress is followed only when the sheet sits in DetailProductActivity; elsewhere the
        // title stays at 0%.
        val activity = activity as? DetailProductActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection runs in the view's lifecycle scope, so it stops when the view is
            // destroyed and never touches a cleared binding.
            activity.viewModel.downloadState.collect { state ->
                if (state is DetailProductViewModel.DownloadUiState.Progress && state.totalBytes > 0) {
                    // The total must be positive to avoid dividing by zero. The product is widened
                    // to Long so that large files do not overflow Int; for example, 1,500 of 6,000
                    // bytes gives 150,000 / 6,000 = 25%.
                    val percent = (state.soFarBytes.toLong() * 100 / state.totalBytes).toInt()
                    binding.progressDownload.progress = percent
                    binding.tvProgressDownload.text = "$percent%"
                    binding.tvTitle.text = state.title
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
