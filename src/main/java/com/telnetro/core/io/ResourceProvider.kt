package com.telnetro.core.io

import com.telnetro.core.io.base.ResourceMetadata

/**
 * Serves the resources of a publication by URL.
 */
interface ResourceProvider {

    /** The URL that the resource URLs of the publication are relative to. */
    val baseUrl: String?

    /** The resources that the provider holds, when it knows them in advance. */
    val resourceManifest: List<ResourceMetadata>?

    fun acceptsUrl(url: String): Boolean

    fun fetch(url: String, options: ResourceRequestOptions): ResourceResponse

    fun fetchMetadata(url: String, options: ResourceRequestOptions): ResourceMetadata
}
