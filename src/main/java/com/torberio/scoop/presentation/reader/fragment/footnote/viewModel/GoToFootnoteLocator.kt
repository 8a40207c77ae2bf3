/*
 * Moves the footnote engine's reader view to the view model's locatorData, which must be assigned
 * before the call.
 */
package com.torberio.scoop.presentation.reader.fragment.footnote.viewModel

class GoToFootnoteLocator (
    private val model: ReaderFootnoteViewModel,
) {
      suspend operator fun invoke() {
        model.run {
             getReaderView().goTo(locatorData)
        }
    }
}
