/*
 * Returns the current time in the Asia/Jakarta zone, checked against the Date header of a HEAD
 * request to Google. The device clock is kept when it lies within LATENCY_THRESHOLD_MS of the
 * server time; otherwise the server time is used. Any failure, including timeouts, a non-success
 * status or a missing header, falls back to the device clock.
 */
package com.torberio.scoop.presentation.auth.verification

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class GoogleTimeLambda {
    suspend operator fun invoke(): ZonedDateTime {
        return try {
            // Five-second connect and read limits bound how long the request can wait.
            val client =
                OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS).build()
            val request = Request.Builder().url(GOOGLE_URL).head().build()

            // execute is synchronous and blocks the calling thread until the response arrives.
            val response = client.newCall(request).execute()
            // use closes the response even when one of the checks below throws.
            val date = response.use {
                if (it.isSuccessful.not()) {
                    throw Exception(EXCEPTION_CONNECT + it.message)
                }
                it.header(HEADER_DATE) ?: throw Exception(EXCEPTION_DATE_MISSING)
            }

            val googleZoned =
                ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME)
                    .withZoneSameInstant(ZoneId.of(ASIA_JAKARTA))
            val localZoned = ZonedDateTime.now(ZoneId.of(ASIA_JAKARTA))
            // Keep the local clock when it is close enough to the server time
            if (abs(ChronoUnit.MILLIS.between(googleZoned, localZoned)) <= LATENCY_THRESHOLD_MS) {
                localZoned
            } else {
                googleZoned
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to fetch Google time")
            ZonedDateTime.now(ZoneId.of(ASIA_JAKARTA))
        }
    }

    companion object {
        const val EXCEPTION_CONNECT = "Failed to connect: "
        const val EXCEPTION_DATE_MISSING = "'Date' header missing"
        const val ASIA_JAKARTA = "Asia/Jakarta"
        const val GOOGLE_URL: String = "https://www.google.com"
        private const val HEADER_DATE: String = "Date"
        const val LATENCY_THRESHOLD_MS = 1500L
    }
}
