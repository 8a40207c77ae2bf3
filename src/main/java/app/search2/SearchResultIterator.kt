/*
 * Reads search results from the native side for one executed query, addressing every request by an
 * iterator id taken at construction. Each read hands off to the channel and turns any Throwable
 * into an Error result, so callers check a TelnetroResult instead of catching. When the object is
 * garbage collected, finalize posts a DestroyIterator notification to the main thread.
 */
package app.search2

import android.os.Handler
import android.os.Looper
import app.loading.EventService
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.search.SearchResultItemIterator

class SearchResultIterator(
    private val channel: EventService
) : SearchResultItemIterator {
    /**
     * Set once in init from IteratorIdCounter; TextSearchQuery.execute sends it in ExecuteQuery,
     * so reads here match that execution.
     */
    val iteratorId: Int

    companion object {
        fun sendDestroyIterator(iterator: SearchResultIterator) {
            val channel = iterator.channel
            val iteratorId = iterator.iteratorId

            channel.bridge().sendNotification(SearchOutgoingNotification.DestroyIterator(iteratorId), channel.channelId)
        }
    }

    init {
        // Reads the shared counter and then increments it: if value is 7, this iterator gets 7 and
        // the next one gets 8.
        val id = IteratorIdCounter.value
        IteratorIdCounter.value++
        iteratorId = id
    }

    // Tells the native side to release the iterator once this object is collected.
    fun finalize() {
        // Posting to the main looper makes the send run on the main thread instead of the
        // finalizer thread.
        Handler(Looper.getMainLooper()).post { sendDestroyIterator(this) }
    }

    override suspend fun next(): TelnetroResult<SearchResultItem> {
        return try {
            val item = channel.nextResult(iteratorId = iteratorId)
            TelnetroResult.Success(item)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun take(count: Int): TelnetroResult<List<SearchResultItem>> {
        return try {
            val items = channel.takeResults(iteratorId = iteratorId, count = count)
            TelnetroResult.Success(items)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * Asks the channel for everything not yet read for this iterator in a single call.
     */
    override suspend fun takeRemaining(): TelnetroResult<List<SearchResultItem>> {
        return try {
            val items = channel.takeRemainingResults(iteratorId = iteratorId)
            TelnetroResult.Success(items)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }
}
