/*
 * Reads a message and a status string from JSON and reports success from the status value.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

class MessageStatusResponse {

    /**
     * Fills message from either the message key or the error key.
     */
    @SerializedName(value = "message", alternate = ["error"])
    var message: String? = null
        private set

    @SerializedName("status")
    var status: String? = null
        private set

    fun isSuccess(): Boolean {
        // A null status, or any other text including a different letter case, yields false.
        return status == "success"
    }
}
