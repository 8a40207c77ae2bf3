package com.telnetro.core.io

import com.telnetro.core.io.base.ByteRangeRequest

/**
 * Both fields are optional and default to null when omitted.
 */
class ResourceRequestOptions(

    /**
     * The MIME types that are accepted for a resource request.
     */
    val accept: List<String>? = null,

    /**
     * A byte range request for a resource.
     */
    val range: ByteRangeRequest? = null
)
