package com.torberio.scoop.presentation.author

import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType

/** Shows the books as a grid or a list, as the view model's layout event says. */
internal class AuthorEventObserver(private val activity: AuthorDetailActivity) : (LayoutViewType) -> Unit {
    override fun invoke(viewType: LayoutViewType) {
        AuthorDetailEventHandler(activity).invoke(viewType)
    }
}
