/*
 * Describes one offer read from JSON: its name, id, active flag, numeric status and type codes,
 * and a sort priority value.
 */
package com.torberio.scoop.data.remote.responses.common.offer

import com.google.gson.annotations.SerializedName

data class Offers(
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("offer_id")
    val offerId: Int,
    @SerializedName("offer_status")
    val offerStatus: Int,
    @SerializedName("offer_type_id")
    val offerTypeId: Int,
    @SerializedName("sort_priority")
    val sortPriority: Int
)
