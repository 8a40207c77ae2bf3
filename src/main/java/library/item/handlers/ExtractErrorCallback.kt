package library.item.handlers

// errorType: 0 = zip, 1 = epub, otherwise pdf
class ExtractErrorCallback(
    private val controller: ItemCollectionController,
    private val errorType: Int,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // The key helpers pass null when a salt is missing.
        val ex = error ?: Exception("key salt is empty")
        when (errorType) {
            // Zip failures leave the loading indicator as is; the epub and pdf branches hide it
            // before reporting.
            0 -> controller.showError("Can't Extract Zip", ex)
            1 -> {
                controller.onHideLoading()
                controller.showError("Error unzip epub file", ex)
            }
            else -> {
                controller.onHideLoading()
                controller.showError("Error unzip pdf file", ex)
            }
        }
    }
}
