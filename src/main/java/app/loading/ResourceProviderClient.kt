/*
 * Asks the native resource provider over the bridge about a ZIP archive named by a data source id
 * and size, and returns only the archive information from the typed reply.
 */
package app.loading

import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderIncomingResponse
import com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderOutgoingRequest

class ResourceProviderClient : BridgeClientBase() {

    /**
     * Overrides the base channel so that the request in fetchZipArchiveInformation goes to the
     * resource provider.
     */
    override val channelId = NativeBridgeChannelId.RESOURCE_PROVIDER

    /**
     * Null zip options are forwarded as they are; a reply of another type fails the cast with
     * ClassCastException.
     */
    suspend fun fetchZipArchiveInformation(
        dataSourceId: Int,
        dataSourceSize: Long,
        zipResourceProviderOptions: ZipResourceProviderOptions?
    ) = (bridgeInput.sendRequest(
        outgoingRequest = ResourceProviderOutgoingRequest.FetchZipArchiveInformation(
            dataSourceId = dataSourceId,
            dataSourceSize = dataSourceSize,
            zipResourceProviderOptions = zipResourceProviderOptions
        ),
        channelId = channelId,
    ).await() as ResourceProviderIncomingResponse.FetchZipArchiveInformation).zipArchiveInformation

}
