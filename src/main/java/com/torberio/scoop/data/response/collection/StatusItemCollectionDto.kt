/*
 * Carries an item's download permission and latest package name as Gson reads them from JSON.
 */
package com.torberio.scoop.data.response.collection

import com.google.gson.annotations.SerializedName

data class StatusItemCollectionDto(
    @SerializedName("isAllowDownload")
    val isAllowDownload: Boolean? = null,
    @SerializedName("latestPackageName")
    val latestPackageName: String? = null
)
