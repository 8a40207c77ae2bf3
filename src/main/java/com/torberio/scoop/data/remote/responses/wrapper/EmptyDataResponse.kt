/*
 * Models a reply that carries only a message and a status_code, with no data payload.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class EmptyDataResponse(
    @SerializedName("message")
    val message: String,

    @SerializedName("status_code")
    val statusCode: Int

)
