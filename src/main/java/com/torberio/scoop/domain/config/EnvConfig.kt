/*
 * Fixed environment flags: the flavor is always Production and the build is always release, so
 * isStaging is false and isProductionRelease is true. apiBaseUrl is the one setting for every API
 * client: the system property scoop.api.baseUrl, else the environment variable SCOOP_API_BASE_URL,
 * else the backend stand-in on this machine (see README, "Data and backend").
 */
package com.torberio.scoop.domain.config

object EnvConfig {
    val buildFlavor: Flavor get() = Flavor.Production
    val isDebug: Boolean get() = false
    val isRelease: Boolean get() = true
    val isStaging: Boolean get() = EnvConfig.buildFlavor == Flavor.Staging
    val isProduction: Boolean get() = EnvConfig.buildFlavor == Flavor.Production
    val isProductionRelease: Boolean get() = this.isProduction && this.isRelease
    val apiBaseUrl: String
        get() = (System.getProperty("scoop.api.baseUrl")
            ?: System.getenv("SCOOP_API_BASE_URL")
            ?: "http://localhost:8089/").let { if (it.endsWith("/")) it else "$it/" }
}
