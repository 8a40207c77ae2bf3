/*
 * Gson envelope nesting a WrapperInnerResponse under data, beside a status string.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class WrapperOuterResponse<T>(
    @SerializedName("data")
    val `data`: WrapperInnerResponse<T>,
    @SerializedName("status")
    val status: String
)
