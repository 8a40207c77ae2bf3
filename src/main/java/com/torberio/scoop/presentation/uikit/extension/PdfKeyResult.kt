package com.torberio.scoop.presentation.uikit.extension

import kotlinx.coroutines.CoroutineScope

// The PDF key is the SHA-256 of all parts joined in this fixed order
suspend fun CoroutineScope.pdfKeyResult(
    itemId: Int,
    decryptR1: String,
    decryptPdfSalt: String,
    decryptR2: String,
    brandId: Int,
    decryptR3: String,
    metaKey: String,
    result: (String) -> Unit,
) {
    // With no separator, shifting characters between neighbours collides: itemId 12 + "3" equals 1
    // + "23".
    val combinedKey = "$itemId$decryptR1$decryptPdfSalt$decryptR2$brandId$decryptR3$metaKey".sha256()
    result(combinedKey)
}
