/*
 * Gson envelope holding a single T under data, with meta read from the metadata key, plus status.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class WrapperOuterWithMetaSingleResponse<T>(
    @SerializedName("data")
    val data: T,
    @SerializedName("metadata")
    val meta: Meta?,
    @SerializedName("status")
    val status: String
)
