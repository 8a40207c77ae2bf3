/*
 * Parcelable description of an item to open for reading: its file path and type, product name,
 * product and image URLs, plus an optional price and PDF password.
 */
package com.torberio.scoop.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReaderData(
    val itemId: Int,
    val fileType: String,
    val filePath: String,
    val isComicOrManga: Boolean = false,
    val productName: String,
    val productUrl: String,
    val imageUrl: String,
    val price: Int? = null,
    val pdfPassword: String = ""
) : Parcelable
