/*
 * Room DAO of the reader settings and reading progress stored on each itemLibrary row.
 */
package com.torberio.scoop.data.local.dao

import com.torberio.scoop.domain.entity.ItemLibrary

/**
 * Each update method writes one reader setting, addressed by the itemId and userId pair, so two
 * users of one item keep separate settings.
 */
interface BookConfigurationDao {
    /**
     * openPage, maxPage and currentPage are written in one suspend call.
     */
    suspend fun persistCurrentPage(itemId: Int, userId: Int, openPage: Int, maxPage: Int, currentPage: Int)
    fun updateAnimationStyle(animationStyle: Int, itemId: Int, userId: Int)
    fun updateFontFamily(fontFamily: String, itemId: Int, userId: Int)
    fun updateFontScale(fontScale: Double, itemId: Int, userId: Int)
    fun updateLineHeight(lineHeight: Double, itemId: Int, userId: Int)
    /**
     * Progress, selector, maxPage and lastReadTime, which is a String, are written together.
     */
    fun updateProgressItemLibrary(progress: Int, selector: String, maxPage: Int, itemId: Int, userId: Int, lastReadTime: String)
    fun updateReadingMode(readingMode: Int, itemId: Int, userId: Int)
    fun updateTextAlign(textAlign: String, itemId: Int, userId: Int)
    fun updateTheme(theme: String, itemId: Int, userId: Int)
    /**
     * Nullable, so callers must choose a value for an item with no stored progress.
     */
    suspend fun getProgressItemLibrary(itemId: Int, userId: Int): Int?
}
