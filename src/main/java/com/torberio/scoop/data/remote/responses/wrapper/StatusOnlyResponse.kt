/*
 * Models a reply whose body holds nothing but a status string.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class StatusOnlyResponse(

    @SerializedName("status")
    val status: String
)
