/*
 * Build flavors that EnvConfig compares buildFlavor against for its isStaging and isProduction
 * flags.
 */
package com.torberio.scoop.domain.config

enum class Flavor {
    Production,
    Staging
}
