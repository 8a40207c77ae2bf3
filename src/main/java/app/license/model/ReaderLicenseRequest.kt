package app.license.model

/**
 * Body of a licence check for one reading session of one publication by one reader.
 */
class ReaderLicenseRequest(
    licenseApiKey: String,
    licenseApiSecret: String,
    responseType: String,
    responseVar: String,
    val elapsedTimeS: Int,
    val publicationId: String,
    val readerId: String,
    val publicationSignature: String? = null,
    val deviceId: String? = null,
) : LicenseRequest(licenseApiKey, licenseApiSecret, responseType, responseVar)
