/*
 * Gson envelope holding a nullable list of T under data, with meta read from the metadata key,
 * plus status.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class WrapperOuterWithMetaResponse<T>(
    @SerializedName("data")
    val data: List<T>?,
    @SerializedName("metadata")
    val meta: Meta?,
    @SerializedName("status")
    val status: String
)
