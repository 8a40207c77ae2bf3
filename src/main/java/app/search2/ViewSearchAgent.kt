/*
 * Holds the search state for one reader view: its annotation layer, the options chosen for each
 * result item, the annotations made for each result range, and a reverse map from annotation to
 * item. DocumentSearchImpl fills and empties the range map and the reverse map as results arrive
 * and are removed. The methods here set or clear options on the stored items and on annotations
 * already drawn, and point the agent at a query through a notification.
 */
package app.search2

import app.loading.EventService
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.ReaderViewSearchAgent

class ViewSearchAgent(
    private val channel: EventService,
    val annotationLayer: ReaderViewAnnotationLayer
) : ReaderViewSearchAgent {
    /**
     * Taken from AgentIdCounter in init; it is the key in DocumentSearchImpl.agents and appears in
     * every agent notification.
     */
    val agentId: Int

    init {
        val id = AgentIdCounter.value
        AgentIdCounter.value++
        this.agentId = id
    }

    /**
     * Options stay stored even for items that have no annotation yet, so addResultAnnotations
     * applies them when that annotation is created later.
     */
    val optionsByItem = mutableMapOf<SearchResultItem, ReaderViewAnnotationOptions>()
    /**
     * Maps each result range to the annotation made for each item in it; addResultAnnotations
     * writes entries and removeAnnotations deletes them.
     */
    val annotationsByRange = mutableMapOf<RangeKey, Map<SearchResultItem, ReaderViewAnnotation>>()
    val itemByAnnotation = mutableMapOf<ReaderViewAnnotation, SearchResultItem>()

    override fun clearAllSearchResultItemAnnotationOptions() {
        val resultItems = optionsByItem.keys

        annotationsByRange.entries.forEach {
            // Only annotations whose item had options set are reset to null; all others are left
            // as they are.
            val result = it.value.filterKeys { key -> resultItems.contains(key) }

            result.values.forEach { annotation ->
                annotation.setOptions(null)
            }
        }

        // Cleared only after the loop, because the filter above reads these keys.
        optionsByItem.clear()
    }

    override fun getSearchResultItemByAnnotation(annotation: ReaderViewAnnotation): SearchResultItem? {
        return itemByAnnotation[annotation]
    }

    override fun setSearchQuery(query: ReaderDocumentSearchQuery?) {
        // A null query, or one that is not a TextSearchQuery, sends a null query id.
        val notification =
            SearchOutgoingNotification.AgentSetQuery(
                agentId,
                (query as? TextSearchQuery)?.queryId,
            )
        channel.bridge().sendNotification(notification, channel.channelId)
    }

    override fun setSearchResultItemAnnotationOptions(
        searchResultItems: List<SearchResultItem>,
        options: ReaderViewAnnotationOptions
    ) {
        searchResultItems.forEach {
            optionsByItem[it] = options
        }
        annotationsByRange.entries.forEach {
            // Example: with items A and B set to options O, every stored annotation for A or B in
            // any range gets O now, and any annotation made for them later reads O from
            // optionsByItem.
            val result = it.value.filterKeys { key -> searchResultItems.contains(key) }
            result.values.forEach { annotation ->
                annotation.setOptions(options)
            }
        }
    }
}
