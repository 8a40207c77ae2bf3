/*
 * Represents one text search query known to the native side by queryId. Running it against
 * documents creates a fresh SearchResultIterator and sends ExecuteQuery with both ids and each
 * document's publication and spine position. The query must first have been announced by
 * DocumentSearchImpl.createTextQuery, which sends CreateTextQuery with this id. Collection of the
 * object triggers DestroyQuery on the main thread.
 */
package app.search2

import android.os.Handler
import android.os.Looper
import app.loading.EventService
import app.pdf.publication.ReaderDocumentImpl
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.nativebridge.message.view.ReaderPublicationDocumentIndexes
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.SearchResultItemIterator

class TextSearchQuery(
    private val channel: EventService
) : ReaderDocumentSearchQuery {
    companion object {
        fun sendDestroyQuery(query: TextSearchQuery) {
            val channel = query.channel
            val queryId = query.queryId

            channel.bridge().sendNotification(SearchOutgoingNotification.DestroyQuery(queryId), channel.channelId)
        }
    }

    val queryId: Int

    init {
        // Uses the same scheme as the iterator: the current counter value becomes queryId and the
        // counter moves on by one.
        val id = QueryIdCounter.value
        QueryIdCounter.value++
        queryId = id
    }

    override fun execute(readerDocuments: List<ReaderDocument>): SearchResultItemIterator {
        // Created first so that its id can go out in ExecuteQuery; results for this run are then
        // read through it.
        val iterator = SearchResultIterator(channel)

        val documentIndexes =
            readerDocuments.map { document ->
                val doc = document as ReaderDocumentImpl
                // The native side identifies each document by publication id plus its index in the
                // spine; an empty document list sends an empty index list.
                ReaderPublicationDocumentIndexes(
                    doc.publicationId,
                    doc.readerDocumentData.indexInSpine,
                )
            }

        val notification = SearchOutgoingNotification.ExecuteQuery(queryId, iterator.iteratorId, documentIndexes)
        channel.bridge().sendNotification(notification, channel.channelId)
        return iterator
    }

    // Tells the native side to release the query once this object is collected.
    fun finalize() {
        Handler(Looper.getMainLooper()).post { sendDestroyQuery(this) }
    }
}
