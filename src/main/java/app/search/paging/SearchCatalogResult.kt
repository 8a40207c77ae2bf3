package app.search.paging

import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel

/** One result of the catalog search: the catalog card the result list shows. */
typealias SearchCatalogResult = CatalogItemUiModel
