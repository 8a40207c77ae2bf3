/*
 * Sends license requests to a license server and turns its encoded replies into LicenseResponse
 * results. Each fetch call makes a fresh random initialization vector, writes the request as JSON,
 * encodes it through stringCodec with that vector, sends it through restApiCaller, then decodes
 * and parses the reply with the same vector. The two fetch methods differ only in the request
 * builder and the server path they use. Any failure along the way is returned as Result.failure,
 * not thrown.
 */
package app.license

import serialization.JsonMapper
import app.license.model.LicenseRequest
import app.license.model.LicenseResponse
import app.license.model.ReaderLicenseRequest
import app.license.model.ResponseType
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import java.io.StringWriter
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LicenseClient(val endpointOverride: String?, val restApiCaller: CollectionRepositoryBase, obfuscator: StringObfuscator) {
    /**
     * The same codec both encodes each request and decodes its reply, so the vector used for a
     * request must also be given to decode.
     */
    val stringCodec = obfuscator

    /**
     * Each fetch call makes its own 16-byte vector, so no vector is shared between requests.
     */
    private fun newInitializationVector(): ByteArray {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return bytes
    }

    /**
     * Returns null when decoding yields null or when the JSON is not an object. It also returns
     * null when a required field is missing, because get then gives null and the following as-call
     * throws. An unknown type value also gives null, since the IOException thrown below is caught
     * here too.
     */
    private fun parseLicenseResponse(input: String, initializationVector: ByteArray): LicenseResponse? {
        val decoded = stringCodec.decode(input, initializationVector)

        return if (decoded !== null) {
            val parser = JsonMapper.factory.createParser(decoded)
            parser.setCodec(JsonMapper.codec)
            try {
                val jsonTree = parser.readValueAsTree<TreeNode>() as ObjectNode
                val includeValidationData = jsonTree.get("includeValidationData").asBoolean()
                val licenseId = jsonTree.get("licenseId").asText()
                // Only this field is optional; a reply without minReadDurationS gives 0, and one
                // with "minReadDurationS": 30 gives 30.
                val minReadDurationS = jsonTree.get("minReadDurationS")?.let { it.asInt() } ?: 0
                val maxOfflineDays = jsonTree.get("maxOfflineDays").asInt()
                val type = jsonTree.get("type")
                val value = ResponseType.mapByValue[type.asText()]
                if (value !== null) {
                    LicenseResponse(includeValidationData, licenseId, minReadDurationS = minReadDurationS, maxOfflineDays, value)
                } else {
                    // This exception never leaves the method; the catch below turns it into null,
                    // so its message is lost.
                    throw IOException("JsonParser: Unexpected enum value for LicenseServerResponseType: '$type'")
                }
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Writes six string fields in a fixed order: clientOs and clientVersion are constants, and the
     * other four come from the request. The finished JSON text is then encoded with the call's
     * vector.
     */
    private fun buildLicenseRequest(input: LicenseRequest, initializationVector: ByteArray): String {
        val writer = StringWriter()
        val generator = JsonMapper.factory.createGenerator(writer)
        generator.writeStartObject()
        generator.writeFieldName("clientOs")
        generator.writeString("Android")
        generator.writeFieldName("clientVersion")
        generator.writeString("4.6.3")
        generator.writeFieldName("licenseApiKey")
        generator.writeString(input.licenseApiKey)
        generator.writeFieldName("licenseApiSecret")
        generator.writeString(input.licenseApiSecret)
        generator.writeFieldName("responseType")
        generator.writeString(input.responseType)
        generator.writeFieldName("responseVar")
        generator.writeString(input.responseVar)
        // Closing the generator also ends the open object
        generator.close()
        return stringCodec.encode(writer.toString(), initializationVector)
    }

    /**
     * Writes the same six fields as buildLicenseRequest, then elapsedTimeS as a number,
     * publicationId and readerId. publicationSignature and deviceId are left out entirely when
     * null rather than written as JSON null.
     */
    private fun buildReaderLicenseRequest(input: ReaderLicenseRequest, initializationVector: ByteArray): String {
        val writer = StringWriter()
        val generator = JsonMapper.factory.createGenerator(writer)
        generator.writeStartObject()
        val deviceId = input.deviceId
        generator.writeFieldName("clientOs")
        generator.writeString("Android")
        generator.writeFieldName("clientVersion")
        generator.writeString("4.6.3")
        generator.writeFieldName("licenseApiKey")
        generator.writeString(input.licenseApiKey)
        generator.writeFieldName("licenseApiSecret")
        generator.writeString(input.licenseApiSecret)
        generator.writeFieldName("responseType")
        generator.writeString(input.responseType)
        generator.writeFieldName("responseVar")
        generator.writeString(input.responseVar)
        generator.writeFieldName("elapsedTimeS")
        generator.writeNumber(input.elapsedTimeS)
        generator.writeFieldName("publicationId")
        generator.writeString(input.publicationId)
        generator.writeFieldName("readerId")
        generator.writeString(input.readerId)
        val publicationSignature = input.publicationSignature
        if (publicationSignature != null) {
            generator.writeFieldName("publicationSignature")
            generator.writeString(publicationSignature)
        }
        if (deviceId != null) {
            generator.writeFieldName("deviceId")
            generator.writeString(deviceId)
        }
        // Closing the generator also ends the open object
        generator.close()
        return stringCodec.encode(writer.toString(), initializationVector)
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    public suspend fun fetchLicense(input: LicenseRequest): Result<LicenseResponse> {
        // Moves the request building, the call and the parsing onto Dispatchers.IO, so the
        // suspending caller's thread does not do this work.
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val initializationVector = newInitializationVector()
                val serviceUrl = "${AnalyticsSyncManager.baseUrl}/${AnalyticsSyncManager.licensePath}"
                // Example: with no override, url is baseUrl/licensePath and the third argument is
                // null; with an override endpoint, url is that endpoint and the third argument is
                // licensePath.
                val url = endpointOverride ?: serviceUrl
                // The path is only passed separately when an override endpoint is used
                val defaultUrl = if (endpointOverride === null) null else AnalyticsSyncManager.licensePath
                val body = buildLicenseRequest(input, initializationVector)
                val response = restApiCaller.call(url, body, defaultUrl)
                // A reply that is not a String makes this cast throw, which the catch below
                // reports as a failure.
                val result = parseLicenseResponse(response as String, initializationVector)

                if (result !== null) {
                    Result.success(result)
                } else {
                    // A reply that decodes or parses to null gives a plain "Call failed", while
                    // thrown exceptions add their text below.
                    Result.failure(Exception("Call failed"))
                }
            } catch (e: Exception) {
                Result.failure(Exception("Call failed $e"))
            }
        }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    public suspend fun fetchReaderLicense(input: ReaderLicenseRequest): Result<LicenseResponse> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val initializationVector = newInitializationVector()
                val serviceUrl = "${AnalyticsSyncManager.baseUrl}/${AnalyticsSyncManager.readerLicensePath}"
                val url = endpointOverride ?: serviceUrl
                // The path is only passed separately when an override endpoint is used
                val defaultUrl = if (endpointOverride === null) null else AnalyticsSyncManager.readerLicensePath
                val body = buildReaderLicenseRequest(input, initializationVector)
                val response = restApiCaller.call(url, body, defaultUrl)
                val result = parseLicenseResponse(response as String, initializationVector)

                if (result !== null) {
                    Result.success(result)
                } else {
                    Result.failure(Exception("Call failed"))
                }
            } catch (e: Exception) {
                Result.failure(Exception("Call failed $e"))
            }
        }
    }
}
