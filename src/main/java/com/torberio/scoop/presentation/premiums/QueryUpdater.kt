/*
 * Sets the catalog param's query; an unchanged query triggers no reload.
 */
package com.torberio.scoop.presentation.premiums

import kotlinx.coroutines.flow.update

fun updateQuery(fragment: ItemPremiumPackageFragment, query: String) {
    fragment.viewModel.packageState.update {
        it.copy(query = query)
    }
}
