package com.torberio.scoop.presentation.detailProduct

/** Shows the message for a user id that is not found as the screen's error message. */
class DefaultTextSetter(
    private val viewModel: DetailProductViewModel,
    private val message: String,
) {
    suspend operator fun invoke() {
        viewModel.errorMessage.value = message
    }
}
