/*
 * The answer to a verification e-mail request: how many were sent of how many allowed, and when
 * the next one may be asked for.
 */
package com.torberio.scoop.data.response.auth

import com.google.gson.annotations.SerializedName

data class VerificationEmailDto(
    @SerializedName("verification_count") val verificationCount: Int? = null,
    @SerializedName("verification_max_count") val verificationMaxCount: Int? = null,
    @SerializedName("due_verification_time") val dueVerificationTime: String? = null
)
