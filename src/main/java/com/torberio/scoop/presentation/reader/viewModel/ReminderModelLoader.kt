/*
 * Loads a model from modelProvider and posts it to loadedModel.
 */
package com.torberio.scoop.presentation.reader.viewModel

class ReminderModelLoader(private val model: ReaderCoreViewModel) {
    suspend operator fun invoke() {
        model.loadedModel.postValue(model.modelProvider.load())
    }
}
