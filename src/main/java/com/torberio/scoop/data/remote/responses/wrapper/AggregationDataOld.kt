/*
 * Gson maps one aggregation bucket onto this class; every field is nullable and defaults to null,
 * so a missing key stays null.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class AggregationDataOld(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("from")
    val from: Int? = null,
    @SerializedName("to")
    val to: Int? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("name")
    val name: String? = null,
)
