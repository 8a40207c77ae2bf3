package app.license.model

/**
 * The licence server's answer, decoded.
 */
data class LicenseResponse(
    val includeValidationData: Boolean,
    val licenseId: String,
    val minReadDurationS: Int = 0,
    val maxOfflineDays: Int,
    val type: ResponseType,
)
