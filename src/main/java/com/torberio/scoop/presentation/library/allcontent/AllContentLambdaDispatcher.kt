package com.torberio.scoop.presentation.library.allcontent

import com.torberio.scoop.presentation.uikit.extension.showCustomToast

/**
 * Callbacks of the all-content screen; action 3 follows a deleted download: reload the sections
 * and say so.
 */
class AllContentLambdaDispatcher(
    private val fragment: AllContentFragment,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            3 -> {
                fragment.viewModel.reload()
                fragment.showCustomToast("Unduhan berhasil dihapus.")
            }
            else -> fragment.viewModel.reload()
        }
    }
}
