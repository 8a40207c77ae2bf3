/*
 * Sends only birthdate and gender, with the same keys and types as the matching fields of
 * UpdateProfileBody.
 */
package com.torberio.scoop.data.remote.requestBody.profile

import com.google.gson.annotations.SerializedName

data class UserBirthdateGenderUpdate(
    @SerializedName("birthdate")
    val birthdate: String,
    @SerializedName("gender")
    val gender: Int
)
