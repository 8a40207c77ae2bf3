package state

/** What the product detail screen keeps of the loaded product for analytics and the library record. */
data class DetailProductUiState(
    val name: String,
    val productUrl: String,
    val itemId: Int,
    val imageNormal: String,
    val categorySlug: String,
)
