/*
 * Holds one reading event for internal analytics: device, client and user identity, the item read,
 * page orientation, durations, online status and page numbers. Gson serializes each of these under
 * its snake_case key and writes pageNumber as a JSON array of integers.
 */
package com.torberio.scoop.data.local.entity.internalAnalytics

import app.epub.EpubCrypto
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality, hashCode and copy() cover every constructor property, including
 * the defaulted sessionName.
 */
data class AnalyticsReading(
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
    @SerializedName("page_orientation")
    val pageOrientation: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("max_duration")
    val maxDuration: Int,
    @SerializedName("online_status")
    val onlineStatus: String,
    @SerializedName("page_number")
    val pageNumber: List<Int>,
    // Defaults to a SHA-256 hash of the timestamp followed by the device id
    @SerializedName("session_name")
    val sessionName: String = EpubCrypto.sha256("${dateTime}${deviceId}")
)
