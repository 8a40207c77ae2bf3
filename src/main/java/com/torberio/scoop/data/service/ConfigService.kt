/*
 * Retrofit service of the config client (signed requests): the mobile configuration, whose
 * mobile_config is Base64 JSON with the salts and reader keys.
 */
package com.torberio.scoop.data.service

import com.torberio.scoop.data.response.config.AppConfigurationDto
import retrofit2.Response
import retrofit2.http.GET

interface ConfigService {

    @GET("v1/config/mobile")
    suspend fun getAppConfig(): Response<AppConfigurationDto>
}
