/*
 * Mirrors one storage area of a publication and turns edits into messages on the shared channel.
 * Reads come only from cache, and only setItemsAsync writes to it, after setStorageItems returns.
 * clear and removeItem send StorageRemoveItem, clear with a null key, and leave cache as it is;
 * setItem and setItems launch setStorageItems with notifications on the main scope and return at
 * once.
 */
package app.storage

import app.loading.PublicationBridge
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationStorageEntry
import com.telnetro.readingsystem.base.ReaderPublicationStorageArea
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Stores the values of one publication storage area in the host app.
 */
public class PublicationStorageArea(
    public override val type: ReaderPublicationStorageAreaType,
    public val ownerId: Int,
    public val channel: PublicationBridge
) : ReaderPublicationStorageArea {

    /**
     * Keeps insertion order, so a key set again keeps its first position and only takes the new
     * value.
     */
    public val cache: LinkedHashMap<String, String> = LinkedHashMap()

    public val coroutineScope: CoroutineScope = MainScope()

    public override fun clear() {
        val message =
            ReaderPublicationOutgoingNotification.StorageRemoveItem(
            ownerId,
            type,
            null
        )
        channel.bridgeInput.sendNotification(message, channel.channelId)
    }

    public override fun getItem(key: String): String? = cache[key]

    /**
     * Hands out the cache itself rather than a copy, so later setItemsAsync writes show in a map a
     * caller already holds.
     */
    public override fun getItems(): Map<String, String> = cache

    public override fun removeItem(key: String) {
        val message =
            ReaderPublicationOutgoingNotification.StorageRemoveItem(
                ownerId,
                type,
                key
            )
        channel.bridgeInput.sendNotification(message, channel.channelId)
    }

    public override fun setItem(key: String, value: String) {
        coroutineScope.launch {
            channel.setStorageItems(
                ownerId, type, listOf(ReaderPublicationStorageEntry(key, value)), sendNotification = true
            )
        }
    }

    public override fun setItems(items: Map<String, String>) {
        coroutineScope.launch {
            channel.setStorageItems(
                ownerId, type,
                items.map { ReaderPublicationStorageEntry(it.key, it.value) },
                sendNotification = true
            )
        }
    }

    public override suspend fun setItemsAsync(items: Map<String, String>) {
        channel.setStorageItems(
            ownerId, type, items.map { ReaderPublicationStorageEntry(it.key, it.value) },
            sendNotification = false
        )

        // Runs only if setStorageItems returned without throwing, so a failed call leaves the
        // cache unchanged.
        items.forEach {
            cache[it.key] = it.value
        }
    }

}
