/*
 * Loads either publisher details or the catalog for the current authorId, picked by the view
 * model's target flag. It posts the result, then applies a newest-first sort only when loading
 * succeeded.
 */
package com.torberio.scoop.presentation.author

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import app.repository.VendorRepository

internal suspend fun LoadAuthorBooks(viewModel: AuthorDetailViewModel) {
    val repository = viewModel.authorUseCase.repository as VendorRepository
    // A true target loads publisher details and false loads the catalog, both keyed by the same
    // authorId.
    val target = if (viewModel.target.value) repository.loadPublisherDetails(viewModel.authorId.value) else repository.loadCatalog(viewModel.authorId.value)
    viewModel.authorResult.postValue(target)
    if (target is DomainResource.Success) {
        viewModel.applyFilter(SearchFilterParam(sortOrder = CatalogSortOption.NEWEST))
    }
}
