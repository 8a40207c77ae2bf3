/*
 * Whether an offer can be bought by this user, and which rule decided it.
 */
package com.torberio.scoop.data.response.premiums

import com.google.gson.annotations.SerializedName

data class ValidatedOfferDto(
    @SerializedName("is_valid") val isValid: Boolean? = null,
    @SerializedName("validation_type") val validationType: Int? = null
)
