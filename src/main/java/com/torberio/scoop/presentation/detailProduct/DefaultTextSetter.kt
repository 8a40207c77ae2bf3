package com.torberio.scoop.presentation.detailProduct

private fun defaultTextSetter(viewModel: DetailProductViewModel, textString: String) {
        // Only fills empty or null text, so existing text is never overwritten.
        if (viewModel.currentText.value.isNullOrEmpty()) {
            viewModel.currentText.value = textString
        }
    }
