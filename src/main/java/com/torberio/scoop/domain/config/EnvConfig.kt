/*
 * Fixed environment flags: the flavor is always Production and the build is always release, so
 * isStaging is false and isProductionRelease is true.
 */
package com.torberio.scoop.domain.config

object EnvConfig {
    val buildFlavor: Flavor get() = Flavor.Production
    val isDebug: Boolean get() = false
    val isRelease: Boolean get() = true
    val isStaging: Boolean get() = EnvConfig.buildFlavor == Flavor.Staging
    val isProduction: Boolean get() = EnvConfig.buildFlavor == Flavor.Production
    val isProductionRelease: Boolean get() = this.isProduction && this.isRelease
}
