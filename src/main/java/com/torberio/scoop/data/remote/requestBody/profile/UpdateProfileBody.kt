/*
 * Profile update payload that Gson serializes with snake_case keys. lastName is the only defaulted
 * parameter, and the parameters after it have no defaults, so leaving it out requires named
 * arguments.
 */
package com.torberio.scoop.data.remote.requestBody.profile

import com.google.gson.annotations.SerializedName

data class UpdateProfileBody(
    @SerializedName("birthdate")
    val birthdate: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String = "",
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("phone_number")
    val phoneNumber: String
)
