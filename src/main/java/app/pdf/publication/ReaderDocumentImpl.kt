/*
 * Gives the bridge one spine document of a publication, keyed by readerPublicationImpl's
 * publicationId and the document's spine index, to get its content block tree and a locator for
 * the whole document. The tree is fetched once under documentMutex and reused on later calls,
 * while the locator is fetched anew on every call without the lock. Both fetches catch anything
 * thrown and return it as TelnetroResult.Error. The other properties read directly from
 * readerDocumentData.
 */
package app.pdf.publication

import app.loading.PublicationBridge
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.core.publication.base.ContentDocumentData
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderDocumentData
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ReaderDocumentImpl(
    private val readerPublicationImpl: ReaderPublicationImpl,
    val readerDocumentData: ReaderDocumentData,
    override val sourceContentDocument: ContentDocumentData,
    private val publicationChannel: PublicationBridge,
) : ReaderDocument {
    override val availableSyncMediaFormats = readerDocumentData.availableSyncMediaFormats
    /**
     * Serializes fetchContentBlockTree so two concurrent callers cannot both find the cache empty
     * and fetch the tree twice.
     */
    private val documentMutex = Mutex()

    val publicationId = readerPublicationImpl.publicationId

    /**
     * Stays null until a fetch succeeds, so a failed fetch leaves it unset and the next call tries
     * the bridge again.
     */
    private var cachedContentBlockTree: ContentBlockTreeImpl? = null

    override suspend fun fetchContentBlockTree(): TelnetroResult<ContentBlockTreeImpl> {
        return documentMutex.withLock {
            // Bridge failures come back as TelnetroResult.Error rather than being thrown to the
            // caller.
            runCatching {
                val contentBlockTree = cachedContentBlockTree ?: run {
                    val result = publicationChannel.fetchContentBlockTree(
                        publicationId,
                        readerDocumentData.indexInSpine
                    )
                    // Only a fully built tree is cached, and it is stored while the lock is still
                    // held.
                    return@run ContentBlockTreeImpl(
                        contentBlocksDataList = result,
                        spineIndex = publicationId,
                        readingSystemIndex = readerDocumentData.indexInSpine,
                        publicationChannel = publicationChannel
                    ).also { cachedContentBlockTree = it }
                }

                contentBlockTree
            }.fold(onSuccess = {
                TelnetroResult.Success(it)
            }, onFailure = {
                TelnetroResult.Error(it.toTelnetroException())
            })
        }
    }

    override suspend fun fetchLocatorForEntireDocument(): TelnetroResult<SimpleLocatorData> {
        return runCatching {
            // A null locator from the bridge throws at the non-null assertion, and the fold below
            // reports that as an Error, not a Success.
            publicationChannel.fetchLocatorForEntireDocument(
                publicationId,
                readerDocumentData.indexInSpine
            )!!
        }.fold(onSuccess = {
            TelnetroResult.Success(it)
        }, onFailure = {
            TelnetroResult.Error(it.toTelnetroException())
        })
    }

    override val indexInSpine: Int get() = readerDocumentData.indexInSpine

    override val locator: SimpleLocatorData get() = readerDocumentData.locator

    override val reflowable: Boolean get() = readerDocumentData.reflowable

    override val readerPublication: ReaderPublication get() = readerPublicationImpl

    override val renderable: Boolean get() = readerDocumentData.renderable

}
