/*
 * Account deletion request; reason defaults to CommonUtils.emptyString(), so callers may pass only
 * the device ID.
 */
package com.torberio.scoop.data.remote.requestBody.profile

import app.epub.CommonUtils

import com.google.gson.annotations.SerializedName

data class DeleteAccountBody(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("reason")
    val reason: String = CommonUtils.emptyString()
)
