/*
 * Keeps the selected search filter in a state flow that outsiders can only read, alongside a
 * nullable integer flow, and offers a static helper that turns aggregation buckets into chip
 * items. The helper picks one aggregation by a case-insensitive name match. It then maps each
 * bucket to a display label and a value name, and the chosen fields depend on the aggregation
 * type.
 */
package app.collection.mapping

import com.torberio.scoop.domain.model.base.Aggregation
import com.torberio.scoop.domain.model.base.AggregationType
import com.torberio.scoop.domain.model.filter.ChipFilterItem
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import extensions.capitalizeEachLetter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.domain.repository.CatalogRepository

/**
 * Holds chip-filter state and builds chips from aggregations.
 */
class ChipFilterStore @Inject constructor(
    val repository: CatalogRepository
) {


    /**
     * Starts with no filter selected; the search's first response fills it from its aggregations.
     */
    val mutableSelection = MutableStateFlow<SearchFilterParam?>(null)
    /**
     * Read-only view of mutableSelection; every write goes through mutableSelection and reaches
     * collectors of this flow.
     */
    val selection: StateFlow<SearchFilterParam?> = mutableSelection.asStateFlow()

    /** The total result count of that response. */
    val mutableChips = MutableStateFlow<Int?>(null)

    companion object {
        /** Builds chips from the first aggregation whose name contains the type's key name. */
        fun buildChipItems(
            aggregations: List<Aggregation>?,
            aggregationType: AggregationType
        ): List<ChipFilterItem> {
            // A null aggregation list, no matching aggregation or null data each end in an empty
            // chip list.
            val items = aggregations
                ?.let { list ->
                    list.find {
                        // Case-insensitive substring test; when several aggregations match, find
                        // keeps the first in list order.
                        it.name.contains(
                            aggregationType.keyName,
                            true
                        )
                    }
                }
                ?.data
                ?: return emptyList()

            return items.map { data ->
                ChipFilterItem(
                    formattedName = when (aggregationType) {
                        // Category labels come from the value alone and carry no count.
                        AggregationType.CATEGORY -> data.value.capitalizeEachLetter()
                        // Labels use the name, or the value when the name is empty, followed by
                        // the count; e.g. an empty name, value v and count 3 give v passed through
                        // capitalizeEachLetter plus " (3)".
                        AggregationType.LANGUAGE -> data.name.ifEmpty { data.value }
                            .capitalizeEachLetter() + " (${data.count})"
                        else -> data.name.ifEmpty { data.value }
                            .capitalizeEachLetter() + " (${data.count})"
                    },
                    name = when (aggregationType) {
                        // Category and language chips carry the raw value; other types use the
                        // same name-or-value choice as their label, without capitalizing or count.
                        AggregationType.CATEGORY -> data.value
                        AggregationType.LANGUAGE -> data.value
                        else -> data.name.ifEmpty { data.value }
                    }
                )
            }
        }
    }
}
