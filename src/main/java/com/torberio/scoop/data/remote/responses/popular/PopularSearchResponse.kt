/*
 * Holds one popular search term that Gson reads from the JSON key "term".
 */
package com.torberio.scoop.data.remote.responses.popular

import com.google.gson.annotations.SerializedName

data class PopularSearchResponse(
    @SerializedName("term")
    val popular: String? = null,
)
