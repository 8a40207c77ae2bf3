/*
 * Gson-mapped pair of selector and page; absent JSON keys leave either field null.
 */
package com.torberio.scoop.data.response.reading

import com.google.gson.annotations.SerializedName

data class ReadingDataItemDto(
    @SerializedName("selector")
    val selector: String? = null,

    @SerializedName("page")
    val page: Int? = null
)
