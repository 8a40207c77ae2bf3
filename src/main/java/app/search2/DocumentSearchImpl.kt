/*
 * Creates search agents and text queries, announces each to the native side through the channel's
 * bridge, and keeps the annotations drawn for search results in step with each agent. Agents are
 * kept in a map keyed by their id so that result calls addressed by agent id can find them. An
 * agent must therefore come from createReaderViewSearchAgent before addResultAnnotations or
 * removeAnnotations can act on it. Both of those methods work on the agent's per-range map and its
 * annotation-to-item map. Destroying an agent clears its layer, drops it from the map and notifies
 * the native side.
 */
package app.search2

import android.util.Log
import app.loading.EventService
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.base.TextSearchQueryOptions
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.exception.ViewAnnotationLayerDestroyedException
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.ReaderViewSearchAgent

class DocumentSearchImpl(
    private val channel: EventService
) : ReaderDocumentSearch {
    /**
     * Holds agents made by createReaderViewSearchAgent, keyed by agentId; entries are removed only
     * in destroyReaderViewSearchAgent.
     */
    private val agents = mutableMapOf<Int, ViewSearchAgent>()

    /**
     * Undoes addResultAnnotations for one result range: each annotation stored for that start and
     * end is taken out of the reverse lookup and destroyed on the layer, then the range entry is
     * dropped. An unknown agent id returns at once, and a range with nothing stored only removes
     * an absent key.
     */
    fun removeAnnotations(agentId: Int, resultStart: Int, resultEnd: Int) {
        val agent = agents[agentId] ?: return
        val key = RangeKey(resultStart, resultEnd)
        val existingAnnotations = agent.annotationsByRange[key]
        existingAnnotations?.entries?.forEach { (_, annotation) ->
            agent.itemByAnnotation.remove(annotation)
            agent.annotationLayer.destroyAnnotation(annotation)
        }
        agent.annotationsByRange.remove(key)
    }

    /**
     * Creates one annotation per item at the item's locator and records it by range and in the
     * reverse lookup that getSearchResultItemByAnnotation reads. Options set earlier through
     * setSearchResultItemAnnotationOptions are applied as each annotation is made. Calls for an
     * agent id that is not registered are ignored.
     */
    fun addResultAnnotations(
        agentId: Int,
        resultStart: Int,
        resultEnd: Int,
        items: List<SearchResultItem>
    ) {
        val agent = agents[agentId] ?: return
        val annotationByItem = mutableMapOf<SearchResultItem, ReaderViewAnnotation>()
        try {
            items.forEach { item ->
                val annotation = agent.annotationLayer.createAnnotation(item.locator)
                annotationByItem[item] = annotation
                // optionsByItem has no entry for items that never had options set, so such
                // annotations get null options.
                annotation.setOptions(agent.optionsByItem[item])
                agent.itemByAnnotation[annotation] = item
            }
            // Reached only when every item got an annotation; other failures record the partial
            // set below.
            agent.annotationsByRange[RangeKey(resultStart, resultEnd)] = annotationByItem
        } catch (e: ViewAnnotationLayerDestroyedException) {
            // If the annotation layer is destroyed, we just ignore adding this annotation.
            if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                // Nothing is stored under this range in this case, so a later removeAnnotations
                // for it finds no entry.
                Log.e("TelnetroReaderFramework", "Cannot use a destroyed annotation layer with a search agent")
            }
        } catch (e: Exception) {
            // If there is any other issue creating the annotation, we skip the rest and keep the
            // ones made so far so removeAnnotations can destroy them.
            agent.annotationsByRange[RangeKey(resultStart, resultEnd)] = annotationByItem
        }
    }

    /**
     * The agent is registered before CreateAgent is sent, so add and remove calls carrying its id
     * can find it; the id itself is fixed in the agent's constructor.
     */
    override fun createReaderViewSearchAgent(annotationLayer: ReaderViewAnnotationLayer): ReaderViewSearchAgent {
        val agent = ViewSearchAgent(channel, annotationLayer)
        agents[agent.agentId] = agent
        channel.bridge().sendNotification(SearchOutgoingNotification.CreateAgent(agent.agentId), channel.channelId)
        return agent
    }

    override fun createTextQuery(
        queryString: String,
        options: TextSearchQueryOptions
    ): ReaderDocumentSearchQuery {
        // The query takes its id when constructed; CreateTextQuery sends that id, and ExecuteQuery
        // and AgentSetQuery later refer to it.
        val query = TextSearchQuery(channel)
        val notification =
            SearchOutgoingNotification.CreateTextQuery(
                query.queryId,
                queryString,
                options,
            )
        channel.bridge().sendNotification(notification, channel.channelId)
        return query
    }

    override fun destroyReaderViewSearchAgent(agent: ReaderViewSearchAgent) {
        // Agents of any other implementation have no agentId known here, so they are left alone
        // and no notification is sent.
        if (agent !is ViewSearchAgent) {
            return
        }

        val agentId = agent.agentId
        val registeredAgent = agents[agentId]
        // The agent is looked up in the map rather than taken from the argument, so an
        // unregistered agent, such as one already destroyed, skips the layer cleanup but still
        // sends DestroyAgent.
        registeredAgent?.annotationLayer?.destroyAllAnnotations()

        agents.remove(agentId)

        val notification = SearchOutgoingNotification.DestroyAgent(agentId)
        channel.bridge().sendNotification(notification, channel.channelId)
    }
}
