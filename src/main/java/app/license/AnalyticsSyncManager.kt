package app.license

/**
 * Where the licence server is and the parameters of the stored-string cipher. All come from
 * system properties (settings of the run); none is built in.
 */
object AnalyticsSyncManager {
    val baseUrl: String get() = System.getProperty("telnetro.license.baseUrl", "http://localhost:8095")
    const val licensePath: String = "license"
    const val readerLicensePath: String = "license/reader"
    val iv: String get() = System.getProperty("telnetro.cipher.iv", "")
    val password: String get() = System.getProperty("telnetro.cipher.password", "")
    val salt: String get() = System.getProperty("telnetro.cipher.salt", "")
}
