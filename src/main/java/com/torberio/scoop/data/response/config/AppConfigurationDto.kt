/*
 * Wraps the mobile_config string that Gson reads from the app configuration response.
 */
package com.torberio.scoop.data.response.config

import com.google.gson.annotations.SerializedName

data class AppConfigurationDto(
    @SerializedName("mobile_config")
    val mobileConfig: String,
)
