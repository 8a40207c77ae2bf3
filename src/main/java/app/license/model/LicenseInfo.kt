package app.license.model

/**
 * The reading session that a licence check is for.
 */
data class LicenseInfo(
    val publicationToken: String,
    val userToken: String,
    val elapsedTimeS: Int = 0,
    val publicationSignature: String? = null,
    val deviceId: String? = null,
)
