/*
 * Gson model for a reply that carries only a meta block; every field is nullable and defaults to
 * null when its key is absent.
 */
package com.torberio.scoop.data.model

import com.google.gson.annotations.SerializedName

data class MetaStatusMessageResponse(
    @SerializedName("meta", alternate = ["metadata"])
    val meta: Meta? = null
) {
    data class Meta(
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("method")
        val method: String? = null,
        @SerializedName("path")
        val path: String? = null
    )
}
