package com.torberio.scoop.data.local.entity.internalAnalytics

import app.epub.EpubCrypto
import com.google.gson.annotations.SerializedName

data class AnalyticsAppOpen(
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
    // Defaults to a SHA-256 hash of the timestamp followed by the device id
    @SerializedName("session_name")
    val sessionName: String = EpubCrypto.sha256("${dateTime}${deviceId}")
)
