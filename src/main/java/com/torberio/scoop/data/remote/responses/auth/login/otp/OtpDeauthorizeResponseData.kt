/*
 * Gson fills the attempt counters, retry flag and day count from the deauthorize data object;
 * omitted keys remain null.
 */
package com.torberio.scoop.data.remote.responses.auth.login.otp

import com.google.gson.annotations.SerializedName

data class OtpDeauthorizeResponseData(
    @SerializedName("current_attempt")
    val currentAttempt: Int? = null,
    @SerializedName("is_retriable")
    val isRetriable: Boolean? = null,
    @SerializedName("max_attempt")
    val maxAttempt: Int? = null,
    @SerializedName("days")
    val days: Int? = null
)
