/*
 * Allows a page unless progressGated is set and currentPage is beyond progress percent of
 * totalPages (for example, 50% of 9 pages rounds to 5).
 */
package com.torberio.scoop.presentation.reader.viewModel

import kotlin.math.roundToInt

internal fun ReaderCoreViewModel.progressPageCheck(progress: Int, currentPage: Int, totalPages: Int): Boolean =
    (totalPages.toDouble() * progress / 100).roundToInt().let { targetPage ->
        !progressGated || currentPage <= targetPage
    }
