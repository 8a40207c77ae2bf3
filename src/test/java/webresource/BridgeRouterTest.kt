/*
 * Feeds raw JSON envelopes through BridgeMessageReceiver into a BridgeRouter whose four callbacks
 * write into this class's fields, then checks where each kind of envelope ended up. The pending
 * map is shared with the router: the test parks a deferred under an id and expects the matching
 * response to complete it and remove the entry. The second test builds a NativeBridge and checks
 * the order in which envelopes leave it when flushed.
 */
package webresource

import app.loading.BridgeChannels
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.search.SearchIncomingNotification
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BridgeRouterTest {

    private val pending = hashMapOf<Int, CompletableDeferred<NativeBridgeMessage>>()
    private var ready = 0
    private val requests = mutableListOf<Pair<NativeBridgeMessage, Int>>()
    private val notifications = mutableListOf<Pair<NativeBridgeMessage, NativeBridgeChannelId>>()
    /**
     * JUnit makes a new instance for each test method, so these recorders start empty in each
     * test.
     */
    private val receiver = BridgeMessageReceiver(
        BridgeRouter(pending, { ready++ }, { m, id -> requests += m to id }, { m, c -> notifications += m to c })::route
    )

    @Test
    fun errorsReadinessRequestsAndNotificationsGoWhereTheyBelong() {
        val failing = CompletableDeferred<NativeBridgeMessage>().also { pending[3] = it }
        receiver.handleMessage("""{"id":3,"type":"RESPONSE_ERROR","message":{"type":"INativeBridgeErrorResponse","errorType":"NotFound","message":"no such page"}}""")
        // getCompletionExceptionOrNull throws if the deferred has not completed, and the cast
        // fails on a success (null) or on another exception type, so this line alone checks the
        // error path.
        val error = failing.getCompletionExceptionOrNull() as TelnetroException
        assertEquals("no such page", error.message)
        assertEquals("NotFound", error.errorType)

        // A second answer to the same id finds nobody waiting and is dropped.
        receiver.handleMessage("""{"id":3,"type":"RESPONSE_SUCCESS","message":{"type":"ISearchIteratorTakeResponse","items":[]}}""")

        receiver.handleMessage("""{"id":1,"type":"BRIDGE_READY","message":{"type":"IChannelReadyNotification"}}""")
        assertEquals(1, ready)

        receiver.handleMessage("""{"id":9,"type":"REQUEST","channelId":"RANDOM_ACCESS_DATA_SOURCE","message":{"type":"IRandomAccessDataSourceFetchRequest","sourceId":1,"start":0,"end":4}}""")
        assertEquals(9, requests.single().second)

        receiver.handleMessage("""{"id":4,"type":"NOTIFICATION","channelId":"READER_DOCUMENT_SEARCH","message":{"type":"ISearchAgentRemoveAnnotationsNotification","agentId":1,"publicationId":2,"readerDocumentIndex":0}}""")
        // This envelope has no channelId, and single() below expects only the previous one to have
        // reached the notification callback.
        receiver.handleMessage("""{"id":5,"type":"NOTIFICATION","message":{"type":"ISearchAgentRemoveAnnotationsNotification","agentId":1,"publicationId":2,"readerDocumentIndex":0}}""")
        assertEquals(NativeBridgeChannelId.READER_DOCUMENT_SEARCH, notifications.single().second)
        assertTrue(notifications.single().first is SearchIncomingNotification.AgentRemoveAnnotations)
        assertFalse(pending.containsKey(3))
    }

    @Test
    fun queuedEnvelopesGoOutBeforeOnesTheReadyCallbackSends() {
        val sent = mutableListOf<Int>()
        // lateinit lets the callback refer to the bridge it is being passed to, which works only
        // if the bridge calls it after construction.
        lateinit var bridge: NativeBridge
        bridge = NativeBridge(BridgeChannels(), {
            bridge.sendNotification(SearchIncomingNotification.AgentRemoveAnnotations(1, 2, 0), NativeBridgeChannelId.READER_DOCUMENT_SEARCH)
        }, { sent += it.id })
        FlushAction(bridge)()
        // The configuration that the bridge queued at its start (id 1) goes first.
        assertEquals(listOf(1, 2), sent)
    }
}
