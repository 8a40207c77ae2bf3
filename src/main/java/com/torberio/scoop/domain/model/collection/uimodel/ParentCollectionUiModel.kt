/*
 * Groups collection item models under one catalog section type.
 */
package com.torberio.scoop.domain.model.collection.uimodel

import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType

data class ParentCollectionUiModel(val catalogType: CatalogSectionType, val collectionItems: List<ItemCollectionUiModel>)
