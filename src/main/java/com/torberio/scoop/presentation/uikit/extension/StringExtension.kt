/*
 * Turns domain exceptions into user-facing Indonesian (title, body) messages, builds public web
 * URLs for catalog items, and defines HTTP header names and the wildcard Accept value.
 * getErrorMessage logs the exception and picks a message by exception type, and by HTTP code for
 * client errors, then hands it to a callback. getProductUrl maps an item type and slugs to a URL
 * path and returns an empty string for any other type.
 */
package com.torberio.scoop.presentation.uikit.extension

import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.core.ClientErrorException
import com.torberio.scoop.core.NoInternetConnection
import com.torberio.scoop.core.ServerErrorException
import com.torberio.scoop.core.TimeoutException
import com.torberio.scoop.domain.config.EnvConfig
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import timber.log.Timber
import java.net.HttpURLConnection

internal const val AUTHORIZATION = "Authorization"

internal const val API_KEY = "api-key"

internal const val ACCEPT = "Accept"

internal const val ACCEPT_VALUE = "*/*"

/**
 * Maps an exception to a (title, body) pair and passes it to the callback instead of returning it.
 * HTTP codes, or the exception message for unknown errors, are appended only when
 * EnvConfig.isDebug is true.
 */
fun Throwable.getErrorMessage(
    message: (Pair<String, String>) -> Unit
) {
    val exception = this
    // Timber.tag applies only to the next logging call, which is the Timber.d below.
    Timber.tag("getErrorMessage: ")
    Timber.d(exception.toString())
    // Branches are tested in order, so an exception matching several types gets the first listed.
    // Timeouts and lost connections never carry a debug suffix.
    val errorMessage =
        when (exception) {
            is ClientErrorException -> {
                // 401 gives a session-expired message and 403 a device-not-allowed message, both
                // without a code. 409 puts the debug code in the title, not the body. Any other
                // code gets a generic message; for example 422 in a debug build ends the body with
                // " (Error: 422)".
                when (exception.code) {
                    401 -> {
                        "Sesi Berakhir" to
                            "Sesi Anda telah habis. Silakan login kembali untuk melanjutkan."
                    }
                    409 -> {
                        "Terjadi konflik saat memperbarui sesi Anda ${if (EnvConfig.isDebug) " (Error: ${exception.code})" else ""}" to
                            "Ini adalah kondisi langka yang memerlukan tindakan Anda. Silakan coba lagi dengan memuat ulang aplikasi atau masuk kembali."
                    }
                    403 -> {
                        "Aplikasi ini tidak dapat dijalankan" to
                            "Aplikasi ini tidak dapat dijalankan pada perangkat ini. Harap gunakan perangkat resmi yang telah terverifikasi."
                    }
                    else -> {
                        "Permintaan Gagal" to
                            "Terjadi masalah saat memproses permintaan Anda. Periksa kembali data yang dimasukkan dan coba lagi." +
                            if (EnvConfig.isDebug) {
                                " (Error: ${exception.code})"
                            } else {
                                ""
                            }
                    }
                }
            }
            is ServerErrorException -> {
                "Gangguan Server" to
                    "Saat ini sedang terjadi kendala pada sistem kami. Mohon coba lagi beberapa saat lagi." +
                    if (EnvConfig.isDebug) {
                        " (Error: ${exception.code})"
                    } else {
                        ""
                    }
            }
            is ApiErrorException -> {
                // Only 404 gets the not-found message; any other code, for example 400, gets the
                // generic system message.
                if (exception.code == HttpURLConnection.HTTP_NOT_FOUND) {
                    "Konten Tidak Ditemukan" to
                        "Konten yang Anda cari tidak tersedia. Coba cari di media lain, ya!" +
                        if (EnvConfig.isDebug) {
                            " (Error: ${exception.code})"
                        } else {
                            ""
                        }
                } else {
                    "Kesalahan Sistem" to
                        "Terjadi kendala saat berkomunikasi dengan server. Silakan coba lagi nanti." +
                        if (EnvConfig.isDebug) {
                            " (Error: ${exception.code})"
                        } else {
                            ""
                        }
                }
            }
            is TimeoutException -> {
                "Waktu Habis" to "Permintaan Anda melebihi batas waktu. Silakan coba lagi nanti."
            }
            is NoInternetConnection -> {
                "Tidak Ada Koneksi" to
                    "Sepertinya koneksi internet Anda bermasalah. Periksa kembali jaringan Anda dan coba lagi."
            }
            else -> {
                "Kesalahan Tidak Diketahui" to
                    "Terjadi kesalahan yang tidak terduga. Silakan coba lagi nanti atau hubungi tim Contoso untuk bantuan." +
                    if (EnvConfig.isDebug) {
                        "exception " + exception.message
                    } else {
                        ""
                    }
            }
        }
    // The callback is invoked exactly once, synchronously, before this function returns.
    message(errorMessage)
}

/**
 * itemTypes is lowercased before it is compared with the ItemType values; a null or unmatched type
 * yields an empty string.
 */
fun getProductUrl(itemTypes: String?, slug: String?, brandSlug: String?): String {
    val itemType = itemTypes?.lowercase()
    val urlSlug = slug

    return when (itemType) {
        // A null slug appears in the URL as the text "null".
        ItemType.BOOK.type -> "https://ebooks.contoso.example/id/buku/$urlSlug"
        ItemType.MAGAZINE.type, ItemType.NEWSPAPER.type -> {
            // Drops the brand prefix: with brandSlug "brand" and slug "brand-issue-12" the last
            // segment becomes "issue-12". replace removes every occurrence, not only a leading
            // one; a null slug gives "null".
            val finalSlug = slug?.replace("$brandSlug-", "")
            // Any type reaching this branch that is not "magazine" is treated as a newspaper, so
            // the segment is always one of two fixed words.
            val contentType = if (itemType == "magazine") "majalah" else "koran"
            "https://ebooks.contoso.example/id/$contentType/$brandSlug/$finalSlug"
        }
        else -> ""
    }
}
