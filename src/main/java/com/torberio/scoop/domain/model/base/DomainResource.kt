/*
 * Represents a domain outcome as failure, data with optional metadata, or message-only success.
 */
package com.torberio.scoop.domain.model.base

sealed class DomainResource<out Data> {
    /**
     * Nothing lets errors fit any DomainResource type.
     */
    data class Error(
        val exception: Exception
    ) : DomainResource<Nothing>()

    data class Success<out Data>(
        val data: Data,
        val metaResponse: MetaResponse? = null
    ) : DomainResource<Data>()

    data class SuccessNoData(
        val message: String
    ) : DomainResource<Nothing>()

}
