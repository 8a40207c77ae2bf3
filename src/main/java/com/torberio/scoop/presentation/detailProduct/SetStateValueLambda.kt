/*
 * Sets the view model's state holder to the given value as a suspend step that callers can invoke
 * like a function.
 */
package com.torberio.scoop.presentation.detailProduct

import app.downloadstate.MutableStateHolder

class SetStateValueLambda(
    private val viewModel: DetailProductViewModel,
    private val stateValue: MutableStateHolder
) {

    suspend operator fun invoke() {
        viewModel.stateHolder.setValue(stateValue)
    }
}
