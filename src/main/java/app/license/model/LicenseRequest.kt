package app.license.model

/**
 * Body of a licence check for the application as a whole.
 */
open class LicenseRequest(
    val licenseApiKey: String,
    val licenseApiSecret: String,
    val responseType: String,
    val responseVar: String,
)
