/*
 * Loads publications through a native reading system engine. It sends typed requests over the
 * bridge inherited from BridgeClientBase and suspends until the reply arrives. Each method builds
 * an outgoing request from the caller's id and load config, awaits the reply and casts it to the
 * expected response type. For loads, it wraps the engine's publication data in a
 * PublicationLoadedResponse that keeps the caller's request object. EPUB and PDF random-access
 * loads send only a data source id and size, while the resource-provider path sends a base URL and
 * manifest instead.
 */
package app.loading

import app.pdf.publication.DataSourceId
import app.pdf.publication.PublicationLoadedResponse

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.readingsystemengine.NativeResourceProviderOptions
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingResponse
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingRequest
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.EpubResourceProviderLoadConfig
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Every request here names the reading system engine channel at the call site instead of reading a
 * channelId property.
 */
class PublicationLoader : BridgeClientBase() {

    /** Asks the reading system engine to create a native sync media player. */
    suspend fun createSyncMediaPlayer(
        playerId: Int,
        timelineId: Int,
        syncMediaFormat: SyncMediaFormat,
        publicationSignature: String,
        readerDocumentIndexes: List<Int>
    ) {

        // The await suspends the caller until the engine replies. If a different response type
        // comes back, the cast throws ClassCastException, so a mismatched reply becomes an
        // exception.
        val incomingResponse = bridgeInput.sendRequest(
            outgoingRequest = ReadingSystemEngineOutgoingRequest.CreateNativeSyncMediaPlayer(
                playerId = playerId,
                syncMediaTimelineId = timelineId,
                syncMediaFormat = syncMediaFormat,
                publicationHashSignature = publicationSignature,
                readerDocumentIndexes = readerDocumentIndexes
            ),
            channelId = NativeBridgeChannelId.READING_SYSTEM_ENGINE
        ).await() as ReadingSystemEngineIncomingResponse.CreateNativeSyncMediaPlayer

    }

    suspend fun loadEpub(
        clientRequest: DataSourceId.ClientRequest,
        config: EpubRandomAccessDataSourceLoadConfig,
    ): PublicationLoadedResponse {
        // Only the data source's id and byte size go over the bridge, not its contents, and
        // encryption methods are reduced to their name strings.
        val incomingResponse = bridgeInput.sendRequest(
            ReadingSystemEngineOutgoingRequest.LoadEpub(
                dataSourceId = clientRequest.id,
                dataSourceSize = config.publicationDataSource.size,
                encryptionMethodNames = config.encryptionMethods.map { it.name },
                epubReaderPublicationOptions = config.readerPublicationOptions,
                readingSessionOptions = config.readingSessionOptions,
                zipResourceProviderOptions = config.zipResourceProviderOptions
            ),
            NativeBridgeChannelId.READING_SYSTEM_ENGINE
        ).await() as ReadingSystemEngineIncomingResponse.LoadEpub

        // Random-access loads report no encryption entries; only the resource-provider path fills
        // them from the engine's reply. The caller's request is stored as resourceAccessId so the
        // result can be tied back to it.
        val clientResponse = PublicationLoadedResponse(
            publicationId = incomingResponse.publicationId,
            resourceAccessId = clientRequest,
            readerPublicationData = incomingResponse.readerPublication,
            publicationData = incomingResponse.publication,
            encryptionEntries = emptyList()
        )

        return clientResponse
    }

    suspend fun loadPdf(
        clientRequest: DataSourceId.ClientRequest,
        config: PdfRandomAccessDataSourceLoadConfig
    ): PublicationLoadedResponse {


        // Unlike the EPUB request, this one carries no encryption method names or zip options,
        // only PDF publication and reader options next to the session options.
        val incomingResponse = bridgeInput.sendRequest(
            ReadingSystemEngineOutgoingRequest.LoadPdf(
                dataSourceId = clientRequest.id,
                dataSourceSize = config.publicationDataSource.size,
                readingSessionOptions = config.readingSessionOptions,
                pdfPublicationOptions = config.publicationOptions,
                pdfReaderPublicationOptions = config.readerPublicationOptions
            ),
            NativeBridgeChannelId.READING_SYSTEM_ENGINE
        ).await() as ReadingSystemEngineIncomingResponse.LoadPdf

        val clientResponse = PublicationLoadedResponse(
            publicationId = incomingResponse.publicationId,
            resourceAccessId = clientRequest,
            readerPublicationData = incomingResponse.readerPublication,
            publicationData = incomingResponse.publication,
            encryptionEntries = emptyList()
        )

        return clientResponse
    }


    /**
     * A missing baseUrl throws TelnetroException before anything is sent to the engine, so the
     * check never leaves a request pending on the bridge.
     */
    @Throws(TelnetroException::class)
    suspend fun loadEpubWithResourceProvider(
        clientRequest: DataSourceId.ClientFailure,
        config: EpubResourceProviderLoadConfig
    ): PublicationLoadedResponse {

        // discardResourceRequests and canRespondSynchronously are fixed here and not read from
        // config, so every call gets the same values whatever provider is passed in.
        val resourceProviderOptions = NativeResourceProviderOptions(
            id = clientRequest.id,
            baseUrl = config.resourceProvider.baseUrl
                ?: throw TelnetroException("ResourceProvider is missing the baseUrl"),
            resourceManifest = config.resourceProvider.resourceManifest,
            discardResourceRequests = true,
            canRespondSynchronously = false
        )

        // Built-in encryption methods are switched off for this load, and the config's hash
        // signature is forwarded as ocfHashSignature.
        val incomingResponse = bridgeInput.sendRequest(
            ReadingSystemEngineOutgoingRequest.LoadEpubWithResourceProvider(
                epubReaderPublicationOptions = config.readerPublicationOptions,
                readingSessionOptions = config.readingSessionOptions,
                resourceProviderOptions = resourceProviderOptions,
                ocfHashSignature = config.hashSignature,
                enableBuiltinEncryptionMethods = false
            ),
            NativeBridgeChannelId.READING_SYSTEM_ENGINE
        ).await() as ReadingSystemEngineIncomingResponse.LoadEpubWithResourceProvider

        val clientResponse = PublicationLoadedResponse(
            publicationId = incomingResponse.publicationId,
            resourceAccessId = clientRequest,
            readerPublicationData = incomingResponse.readerPublication,
            publicationData = incomingResponse.publication,
            encryptionEntries = incomingResponse.xmlEncryptionEntries
        )

        return clientResponse
    }

}
