/*
 * Gives a publication's storage its two areas and tells the host side about limit changes. Both
 * areas are built once from the same owner id and channel, so all their messages address the same
 * publication; getStorageArea only picks one of them by type.
 */
package app.storage

import app.loading.PublicationBridge
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.readingsystem.base.ReaderPublicationStorage
import com.telnetro.readingsystem.base.ReaderPublicationStorageArea
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType

/**
 * Holds the local and session storage areas of a publication in the host app.
 */
public class PublicationStorage(
    public val ownerId: Int,
    public val channel: PublicationBridge
) : ReaderPublicationStorage {

    public val localArea: PublicationStorageArea = PublicationStorageArea(
        ReaderPublicationStorageAreaType.LOCAL_STORAGE, ownerId, channel
    )

    public val sessionArea: PublicationStorageArea = PublicationStorageArea(
        ReaderPublicationStorageAreaType.SESSION_STORAGE, ownerId, channel
    )

    public override fun getStorageArea(type: ReaderPublicationStorageAreaType): ReaderPublicationStorageArea {
        return when(type) {
            ReaderPublicationStorageAreaType.LOCAL_STORAGE -> localArea
            ReaderPublicationStorageAreaType.SESSION_STORAGE -> sessionArea
        }
    }

    /**
     * Starts at 5_000_000; setting an equal value sends nothing, while a new value is stored first
     * and then sent as a StorageSetLimit notification on the channel.
     */
    public override var sizeLimit: Int = 5_000_000
        set(value) {
            if (field != value) {
                field = value
                val message = ReaderPublicationOutgoingNotification
                    .StorageSetLimit(ownerId, value)
                channel.bridgeInput.sendNotification(
                    message, channel.channelId
                )
            }
        }

}
