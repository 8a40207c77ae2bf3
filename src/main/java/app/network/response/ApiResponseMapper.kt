/*
 * Turns the Retrofit Response of a suspend service call into the app's result types, ApiResponse
 * or AuthResult. Each safe* method runs the call and, on success, reads message, status, paging
 * and aggregation fields from the body wrappers it recognises. On failure it classifies the status
 * through fromStatusCode or createException, after reading the error body with parseErrorMeta or
 * with Gson. Thrown exceptions are rethrown if they are cancellation, and timeouts and I/O
 * failures become connection errors. The mapApiResponseToDomain and status-message functions then
 * turn an ApiResponse into a DomainResource for the domain layer.
 */
package app.network.response

import auth.AuthErrorCode
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.core.ClientErrorException
import com.torberio.scoop.core.NoInternetConnection
import com.torberio.scoop.core.ServerErrorException
import com.torberio.scoop.core.TimeoutException
import com.torberio.scoop.core.UserAuthException
import com.torberio.scoop.data.model.AggregationResponse
import com.torberio.scoop.data.model.MessageResponse
import com.torberio.scoop.data.model.MetaStatusMessageResponse
import com.torberio.scoop.data.model.NetworkResponse
import com.torberio.scoop.data.model.NetworkResponseResults
import com.torberio.scoop.data.response.auth.AuthErrorResponse
import com.torberio.scoop.data.response.auth.AuthErrorResponseV2
import com.torberio.scoop.domain.model.base.Aggregation
import com.torberio.scoop.domain.model.base.ApiResponse
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.base.MetaResponse
import com.google.gson.Gson
import app.util.isNullOrZero
import app.util.orZero
import okhttp3.ResponseBody
import result.AuthResult
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject

object ApiResponseMapper {

    /**
     * Shared catch handler for the ApiResponse-returning safe* calls; the auth call repeats the
     * same mapping for AuthResult.
     */
    private fun <T> toErrorResponse(e: Exception): ApiResponse<T> {
        // Order matters: SocketTimeoutException and UnknownHostException are both IOException
        // subclasses, so the IOException branch must come after them or timeouts would be reported
        // as generic network errors. CancellationException is rethrown so coroutine cancellation
        // still propagates instead of turning into an Error value.
        return when (e) {
            is CancellationException -> throw e
            is SocketTimeoutException -> ApiResponse.Error(TimeoutException())
            is UnknownHostException -> ApiResponse.Error(NoInternetConnection("UnknownHostException"))
            is IOException -> ApiResponse.Error(NoInternetConnection("IOException Network Error"))
            else -> ApiResponse.Error(e)
        }
    }


    /**
     * A null list yields an empty list, and so does a null inner data list; null names and values
     * become "" and numeric fields pass through orZero, so the result holds no nulls.
     */
    private fun List<AggregationResponse>?.mapAggregations(): List<Aggregation> {
        return this?.map {
            Aggregation(
                name = it.name ?: "",
                data = it.data?.map { countValue ->
                    Aggregation.CountAndValue(
                        count = countValue.count.orZero(),
                        value = countValue.value ?: "",
                        name = countValue.name ?: "",
                        priceFrom = countValue.from.orZero(),
                        priceTo = countValue.to.orZero()
                    )
                } ?: emptyList()
            )
        } ?: emptyList()
    }
    /**
     * 404 is matched before the 400..499 range, so it becomes SuccessNoData rather than an error.
     * For example, 404 gives SuccessNoData(message), 403 gives ClientErrorException, 502 gives
     * ServerErrorException, and 302 or 0 falls to ApiErrorException.
     */
    fun <T> fromStatusCode(statusCode: Int, message: String): ApiResponse<T> {
        return when (statusCode) {
            404 -> {
                ApiResponse.SuccessNoData(message)
            }
            in 400..499 -> ApiResponse.Error(
                ClientErrorException(
                    statusCode = statusCode,
                    npiMessage = message
                )
            )
            in 500..599 -> ApiResponse.Error(
                ServerErrorException(
                    statusCode = statusCode,
                    npiMessage = message
                )
            )
            else -> ApiResponse.Error(
                ApiErrorException(
                    statusCode = statusCode,
                    npiMessage = message
                )
            )
        }
    }

    /**
     * Auth-specific codes in 400001..400099 are checked first; they cannot collide with the HTTP
     * ranges below. For example, 400017 with no AuthErrorCode entry of that errorCode gives
     * UserAuthException with GENERAL_AUTH_ERROR, while 400150 matches no range and becomes
     * ApiErrorException.
     */
    fun createException(code: Int, message: String): Exception {
        return when (code) {
            in 400001..400099 -> {
                // Attempt to find a specific AuthErrorCode with the matching code
                val authErrorCode = AuthErrorCode.entries.find { it.errorCode == code }
                    ?: AuthErrorCode.GENERAL_AUTH_ERROR

                UserAuthException(
                    errorCode = authErrorCode,
                    message = message
                )
            }
            // Handle general client errors (400-499 range)
            in 400..499 -> ClientErrorException(
                statusCode = code,
                npiMessage = message
            )
            in 500..599 -> ServerErrorException(
                statusCode = code,
                npiMessage = message
            )
            else -> ApiErrorException(
                statusCode = code,
                npiMessage = message
            )
        }
    }


    /**
     * Builds a MetaResponse from an error body, always falling back to the HTTP statusCode so the
     * caller's fromStatusCode still has a status to classify.
     */
    private fun ResponseBody?.parseErrorMeta(statusCode: Int): MetaResponse {
        return try {
            // string() reads the whole body, so the error body can be parsed only once here.
            this?.string()?.let { raw ->
                JSONObject(raw).let { json ->
                    val metaJson = json.optJSONObject("meta")
                    // optString returns "" for a missing key, so ifEmpty steps through
                    // meta.message, then top-level message, then top-level error, and ends at ""
                    // if none is present.
                    val message = metaJson?.optString("message").orEmpty()
                        .ifEmpty { json.optString("message").orEmpty() }
                        .ifEmpty { json.optString("error").orEmpty() }
                    // optInt returns 0 for a missing key. When a meta object exists but lacks
                    // status, the result is 0 and the top-level status is not consulted.
                    val status = metaJson?.optInt("status") ?: json.optInt("status")
                    // For example, the body {"error":"down"} with HTTP 503 gives status 0, so the
                    // result is MetaResponse(503, "down").
                    MetaResponse(if (status.isNullOrZero()) statusCode else status, message)
                }
            } ?: MetaResponse(statusCode, "Unknown Error")
        } catch (e: JSONException) {
            // Here and in the null-body case the HTTP statusCode is kept, so fromStatusCode
            // still classifies the error by it.
            MetaResponse(statusCode, "Invalid error response format")
        }
    }

    /**
     * Untyped variant: the body's runtime type decides where message, status, paging and
     * aggregations come from, and Success carries the body's data as Any for
     * mapApiResponseToDomain to cast.
     */
    suspend fun <T> safeApiCall(
        call: suspend () -> Response<T?>,
    ): ApiResponse<Any> {
        return try {
            val resp = call()
            val body = resp.body()
            val statusCode = resp.code()
            var message = resp.message()

            // The HTTP reason phrase is the default message; a non-null message in a recognised
            // wrapper replaces it.
            when (body) {
                is NetworkResponse<*> -> body.meta?.message?.let { message = it }
                is NetworkResponseResults<*> -> body.data?.meta?.message?.let { message = it }
                is MetaStatusMessageResponse -> body.meta?.message?.let { message = it }
                is MessageResponse -> body.message?.let { message = it }
            }

            // The status from the body wins over the HTTP code. For example, a MessageResponse
            // with a null statusCode on HTTP 200 gives 200.
            val sdkStatusMessage = when (body) {
                is NetworkResponse<*> -> body.meta?.status ?: statusCode
                is NetworkResponseResults<*> -> body.data?.meta?.status ?: statusCode
                is MetaStatusMessageResponse -> body.meta?.status ?: statusCode
                is MessageResponse -> body.statusCode ?: statusCode
                else -> statusCode
            }

            // Paging and aggregation fields exist only on the two paginated wrappers; for other
            // bodies they are null, or empty or zero after mapping.
            val totalPages = when (body) {
                is NetworkResponse<*> -> body.meta?.totalPages
                is NetworkResponseResults<*> -> body.data?.meta?.totalPages
                else -> null
            }

            // mapAggregations is applied to the when result, so a missing aggregation becomes an
            // empty list here.
            val aggregations = when (body) {
                is NetworkResponse<*> -> body.aggregation
                is NetworkResponseResults<*> -> body.data?.aggregation
                else -> null
            }.mapAggregations()

            val totalResults = when (body) {
                is NetworkResponse<*> -> body.meta?.totalResults
                is NetworkResponseResults<*> -> body.data?.meta?.totalResults
                else -> null
            }.orZero()

            // These values are computed before the success check, but the error branch uses only
            // statusCode.
            if (resp.isSuccessful) {
                when (body) {
                    is NetworkResponse<*> -> {
                        val data = body.data
                        // Null data and an empty list both count as no data. A non-list value such
                        // as an object is returned as Success even if its fields are empty.
                        if (data == null || (data is List<*> && data.isEmpty())) {
                            ApiResponse.SuccessNoData(message)
                        } else {
                            ApiResponse.Success(
                                data = data,
                                metaResponse = MetaResponse(
                                    statusCode = sdkStatusMessage,
                                    message = message,
                                    totalPages = totalPages,
                                    totalResult = totalResults,
                                    aggregation = aggregations
                                )
                            )
                        }
                    }

                    is NetworkResponseResults<*> -> {
                        val results = body.data?.results
                        if (results == null || (results is List<*> && results.isEmpty())) {
                            ApiResponse.SuccessNoData(message)
                        } else {
                            ApiResponse.Success(
                                data = results,
                                metaResponse = MetaResponse(
                                    statusCode = sdkStatusMessage,
                                    message = message,
                                    totalPages = totalPages,
                                    totalResult = totalResults,
                                    aggregation = aggregations
                                )
                            )
                        }
                    }

                    else -> {
                        // Any other body type, such as MessageResponse, becomes the Success data
                        // itself with only status and message in the meta.
                        if (body == null) {
                            ApiResponse.SuccessNoData(message)
                        } else {
                            ApiResponse.Success(
                                data = body, metaResponse = MetaResponse(statusCode = sdkStatusMessage, message = message)
                            )
                        }
                    }
                }
            } else {
                // The error body's status, when present and non-zero, replaces the HTTP code
                // before classification.
                val meta = resp.errorBody().parseErrorMeta(statusCode)
                fromStatusCode(
                    statusCode = meta.statusCode,
                    message = meta.message
                )
            }
        } catch (e: Exception) {
            // Catches every Exception, including parsing or cast errors, so the caller always gets
            // an ApiResponse unless cancellation is rethrown.
            toErrorResponse(e)
        }
    }


    /**
     * Passes the body through unchanged as typed data, without reading any wrapper meta. Success
     * therefore has no MetaResponse.
     */
    suspend fun <T> safeApiCallSimple(
        call: suspend () -> Response<T?>,
    ): ApiResponse<T & Any> {
        return try {
            val resp = call()
            if (resp.isSuccessful) {
                val body = resp.body()
                // A null body on a successful response, for example HTTP 204, gives SuccessNoData
                // with the HTTP reason phrase.
                when (body == null) {
                    true -> ApiResponse.SuccessNoData(resp.message())
                    else -> ApiResponse.Success(
                        data = body
                    )
                }
            } else {
                val meta = resp.errorBody().parseErrorMeta(resp.code())
                fromStatusCode(
                    statusCode = meta.statusCode,
                    message = meta.message
                )
            }
        } catch (e: Exception) {
            toErrorResponse(e)
        }
    }

    /**
     * Typed counterpart of safeApiCall's NetworkResponse branch; it carries totalPages but not
     * totalResults or aggregations.
     */
    suspend fun <T> safeNetworkCall(
        call: suspend () -> Response<NetworkResponse<T?>?>,
    ): ApiResponse<T & Any> {
        return try {
            val resp = call()
            val body = resp.body()
            val statusCode = resp.code()
            // The meta message replaces the HTTP reason phrase when present; the same rule applies
            // to status below.
            var message = body?.meta?.message ?: resp.message()
            val sdkStatusMessage = body?.meta?.status ?: statusCode
            val totalPages = body?.meta?.totalPages

            if (resp.isSuccessful) {
                val data = body?.data
                // As in safeApiCall, null data or an empty list gives SuccessNoData.
                when (data == null || (data is List<*> && data.isEmpty())) {
                    true -> ApiResponse.SuccessNoData(message)
                    else -> ApiResponse.Success(
                        data = data, metaResponse = MetaResponse(
                            statusCode = sdkStatusMessage, message = message, totalPages = totalPages
                        )
                    )
                }
            } else {
                val meta = resp.errorBody().parseErrorMeta(statusCode)
                fromStatusCode(statusCode = meta.statusCode, message = meta.message)
            }
        } catch (e: Exception) {
            toErrorResponse(e)
        }
    }


    /**
     * Returns AuthResult instead of ApiResponse. Failures go through createException, so
     * auth-specific body codes become UserAuthException, and useV2ErrorFormat picks which JSON
     * shape the error body is read as.
     */
    suspend fun <T> safeAuthCallResponse(
        useV2ErrorFormat: Boolean = false,
        call: suspend () -> Response<T?>,
    ): AuthResult<T & Any> {
        return try {
            val resp = call()
            val statusCode = resp.code()
            var message = resp.message()

            if (resp.isSuccessful) {
                val body = resp.body()
                // Only NetworkResponse and MessageResponse bodies count as success; any other
                // type, or a null body, becomes a Failure even on a 2xx status.
                when (body) {
                    is NetworkResponse<*> -> {
                        val data = body.data
                        if (data != null) {
                            message = body.meta?.message ?: message
                            val sdkStatusMessage = body.meta?.status ?: statusCode
                            AuthResult.Success(
                                data = data as (T & Any),
                                meta = MetaResponse(statusCode = sdkStatusMessage, message = message)
                            )
                        } else {
                            // A NetworkResponse with null data is a Failure here, whereas
                            // safeApiCall treats it as SuccessNoData.
                            AuthResult.Failure(
                                Exception(
                                    "Successful response with empty or invalid body."
                                )
                            )
                        }
                    }
                    is MessageResponse -> {
                        // The whole MessageResponse is returned as data, with its own message and
                        // statusCode preferred over the HTTP ones.
                        var message = body.message ?: message
                        val sdkStatusMessage = body.statusCode ?: statusCode
                        AuthResult.Success(
                            data = body as (T & Any),
                            meta = MetaResponse(statusCode = sdkStatusMessage, message = message)
                        )
                    }

                    else -> AuthResult.Failure(
                        Exception(
                            "Successful response with empty or invalid body."
                        )
                    )
                }
            } else {
                // Error bodies come either as a V2 "error" object or as a legacy "meta" object
                if (useV2ErrorFormat) {
                    // V2 shape: the code and message sit in an "error" object. Its code may be an
                    // auth code such as 400017 or fall back to the HTTP status.
                    val errorResponseV2 = Gson().fromJson(
                        resp.errorBody()?.string(),
                        AuthErrorResponseV2::class.java
                    )
                    val error = errorResponseV2.error
                    // For example, with no error object on HTTP 401, code is 401 and
                    // createException gives ClientErrorException(401).
                    val code = error?.code ?: statusCode
                    message = error?.message ?: message
                    val createException = createException(code, message)
                    AuthResult.Failure(createException)
                } else {
                    val errorResponse = Gson().fromJson(
                        resp.errorBody()?.string(),
                        AuthErrorResponse::class.java
                    )
                    val meta = errorResponse.meta

                    val code = meta?.code ?: statusCode
                    message = meta?.message ?: message
                    // Only the legacy format carries maxDevice, which is passed on with the
                    // Failure. It goes through orZero when absent.
                    val maxDevice = errorResponse.maxDevice.orZero()

                    val createException = createException(code, message)
                    AuthResult.Failure(createException, maxDevice)
                }
            }
        } catch (e: Exception) {
            // Same classification as toErrorResponse, wrapped in AuthResult.Failure; cancellation
            // is rethrown for the same reason.
            when (e) {
                is CancellationException -> throw e
                is SocketTimeoutException -> AuthResult.Failure(TimeoutException())
                is UnknownHostException -> AuthResult.Failure(
                    NoInternetConnection("UnknownHostException")
                )
                is IOException -> AuthResult.Failure(
                    NoInternetConnection("IOException Network Error")
                )
                else -> AuthResult.Failure(e)
            }
        }
    }
    
    /**
     * Typed variant for NetworkResponseResults, whose items, meta and aggregation all sit under
     * body.data.
     */
    suspend fun <T> safeResultsCall(
        call: suspend () -> Response<NetworkResponseResults<T?>?>,
    ): ApiResponse<T & Any> {
        return try {
            val resp = call()
            val body = resp.body()
            val statusCode = resp.code()
            var message = body?.data?.meta?.message ?: resp.message()
            val sdkStatusMessage = body?.data?.meta?.status ?: statusCode
            val totalPages = body?.data?.meta?.totalPages

            // Because of the safe call, a null aggregation stays null here instead of becoming the
            // empty list that safeApiCall produces.
            val aggregations = body?.data?.aggregation?.mapAggregations()
            val totalResults = body?.data?.meta?.totalResults.orZero()

            if (resp.isSuccessful) {
                val results = body?.data?.results
                // Only null results give SuccessNoData; an empty list still returns Success,
                // unlike safeApiCall, which treats an empty list as no data.
                if (results != null) {
                    ApiResponse.Success(
                        data = results, metaResponse = MetaResponse(
                            statusCode = sdkStatusMessage,
                            message = message,
                            totalPages = totalPages,
                            totalResult = totalResults,
                            aggregation = aggregations
                        )
                    )
                } else {
                    // Used only when both the meta message and the HTTP reason phrase are empty.
                    ApiResponse.SuccessNoData(message.ifEmpty { "data results is null or empty" })
                }
            } else {
                // Error handling is the same as in the other safe* calls: the error-body status
                // and message are classified by fromStatusCode.
                val meta = resp.errorBody().parseErrorMeta(statusCode)
                fromStatusCode(statusCode = meta.statusCode, message = meta.message)
            }
        } catch (e: Exception) {
            toErrorResponse(e)
        }
    }

    /**
     * Turns a call's result into a DomainResource, the mapper reading the data that the safe*
     * call unwrapped (its type is the one the service declared).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, R> mapApiResponseToDomain(response: ApiResponse<Any>, mapper: (T) -> R): DomainResource<R> =
        when (response) {
            is ApiResponse.Success -> DomainResource.Success(mapper(response.data as T), response.metaResponse)
            is ApiResponse.SuccessNoData -> DomainResource.SuccessNoData(response.message)
            is ApiResponse.Error -> DomainResource.Error(response.exception)
        }

    /** A call that answers with a status message: success gives that message. */
    fun mapStatusMessage(response: ApiResponse<Any>): DomainResource<String> =
        when (response) {
            is ApiResponse.Success -> DomainResource.Success(response.metaResponse?.message.orEmpty())
            is ApiResponse.SuccessNoData -> DomainResource.Success(response.message)
            is ApiResponse.Error -> DomainResource.Error(response.exception)
        }

    /** Like mapStatusMessage for a MetaStatusMessageResponse body, whose meta holds the message. */
    fun mapMetaStatusMessage(response: ApiResponse<Any>): DomainResource<String> =
        when (response) {
            is ApiResponse.Success ->
                DomainResource.Success((response.data as? MetaStatusMessageResponse)?.meta?.message.orEmpty())
            is ApiResponse.SuccessNoData -> DomainResource.Success(response.message)
            is ApiResponse.Error -> DomainResource.Error(response.exception)
        }
}

/** Maps the data of a successful call to the domain; see ApiResponseMapper.mapApiResponseToDomain. */
fun <T, R> ApiResponse<Any>.mapApiResponseToDomain(mapper: (T) -> R): DomainResource<R> =
    ApiResponseMapper.mapApiResponseToDomain(this, mapper)
