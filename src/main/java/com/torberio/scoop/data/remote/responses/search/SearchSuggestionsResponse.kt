/*
 * Wraps one search suggestion string that Gson fills from the "suggestion" key.
 */
package com.torberio.scoop.data.remote.responses.search

import com.google.gson.annotations.SerializedName

data class SearchSuggestionsResponse(
    @SerializedName("suggestion")
    val suggestions: String,
)
