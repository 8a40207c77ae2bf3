/*
 * Loads the editor-choice book section by its section type alone. No item type is needed, so only
 * the view model is held.
 */
package com.torberio.scoop.presentation.discovery.item.book

import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType

class EditorChoicePickBookLoader(private val vm: NewDiscoverBookViewModel) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = vm.repository.run {
        getSectionById(
            DiscoverSectionType.EditorChoicePickBook
        )
    }

}
