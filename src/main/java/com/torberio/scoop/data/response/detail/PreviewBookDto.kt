/*
 * The preview file of an item: its type, the key to open it and where to fetch it.
 */
package com.torberio.scoop.data.response.detail

import com.google.gson.annotations.SerializedName

data class PreviewBookDto(
    @SerializedName("file_type") val fileType: String? = null,
    @SerializedName("key") val key: String? = null,
    @SerializedName("url") val url: String? = null
)
