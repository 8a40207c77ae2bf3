/*
 * Request body pairing the current and the replacement password, serialized under the old_password
 * and new_password keys.
 */
package com.torberio.scoop.data.request.auth

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("old_password")
    val oldPassword: String,
    @SerializedName("new_password")
    val newPassword: String
)
