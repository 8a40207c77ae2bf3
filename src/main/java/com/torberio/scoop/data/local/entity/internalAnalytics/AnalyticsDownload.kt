/*
 * Holds one download event for internal analytics, and Gson writes each property under the
 * snake_case key named in its SerializedName annotation.
 */
package com.torberio.scoop.data.local.entity.internalAnalytics

import app.epub.EpubCrypto
import com.google.gson.annotations.SerializedName

/**
 * Events sharing dateTime and deviceId get equal default session names, and passing sessionName
 * explicitly overrides that default.
 */
data class AnalyticsDownload(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("device_model")
    val deviceModel: String,
    @SerializedName("client_id")
    val clientId: Int,
    @SerializedName("ip_address")
    val ipAddress: String,
    @SerializedName("datetime")
    val dateTime: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("item_id")
    val itemId: Int,
    @SerializedName("download_status")
    val downloadStatus: String,
    // Defaults to a SHA-256 hash of the timestamp followed by the device id
    @SerializedName("session_name")
    val sessionName: String = EpubCrypto.sha256("${dateTime}${deviceId}")
)
