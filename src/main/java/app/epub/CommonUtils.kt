/*
 * Top-level helpers that format money and dates, check strings, build relative-time labels and
 * pull names out of URL paths, plus two objects that forward some of them for callers using
 * CommonUtils.x or StringUtils.x. The date helpers all use Locale.US patterns but different zones:
 * getStringTimeStampWithDate formats in Asia/Jakarta, getDateWithServerTimeStamp parses as GMT,
 * and convertMilliSecondsToDate uses the device zone. Bad input to currency, date or URL helpers
 * yields an empty string or null instead of an exception. CommonUtils.getString needs
 * CommonUtils.application to be set first, or the lateinit access throws.
 */
package app.epub

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.webkit.URLUtil
import com.torberio.scoop.R
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A data URI with an inline base64 PNG, so it can be used directly as an image source without
 * loading a file.
 */
const val ICON_LOADING: String =
    "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAADIAAAAyCAYAAAAeP4ixAAAACXBIWXMAAAsTAAALEwEAmpwYAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAV7SURBVHgB7ZlrbBRVFMfPPHZnu7ttF2iBVkoRgWLBGBATEmxAFDRiqkUkERQhEVGJISYImgiC2hAQBaJBqx98NCqpgBQpGBBKiS2GVzHIo6ZSFtou7Xbbfe/M3blznakW6nZl90oou+PxzxuZn49n97iBU/VTxmnLGGJFqk87///82Mbu9rUvRJoUHXNvgQgAiQ+QOrnSsXafqOuEN9pIhcO/BTnSUX4HtrxLNV9KXe1gypnZ5pnzqW3+lfOPLOzOrsXOkmUs3V9IlWeEoUJCHYxVaCBaWbV+N5sXBuuvLz4M5x3FB1NpOrBGoIbZllDoIcKv4IwBFrZvuOOf6dTpxGDtr4E3UK2uWdJpyy7mbd6PIkDJD1Tp3/VW6D+SRl3zwNLDzN37FHsPOxOq2dWb7KTG9vv6PL+DYlsTK5jI8iV6zwEx+ipe+aHrBF0Ov8XJPJ2Kr6jMkvr1DTXxY+AhZ61rNv9nO65x/Mv7vZN8AzWxrqc5fEpp/4XoUntXCn7BIPqBoYnQpNk8VPaP6g3c8pU4AWpqhXNb4hPyk7A7dZlvVkX4SF9gc2gv/FgNhW2lZLxeuVzH5A6/3kpRtwXgXt/DXCO0RIG/8ds/jZrhOgwx64aEn1cd0Az4wfzHrUZTp1kj6j3Q+jf2O67J/X8GP9jsR+cXKK9H0jL5jjRE+AdOjh5uTlF7IUbqf8AzBgO/v/tpvLpOpDfxx9eUTjG/x0QdT4ZKkiLq8+4j/m1s3D6ldBKqIDQvBWYYB5CyVYQs1QnBxZN1vw6l3sJ6CDSGUfgb6KfyJ16sjGSQVG2GsXGmoWLq4e//qHCNnkaajj5QGnA6Ls7WjEhQMDhdg1B5ow3nFhpbMHqzZp2C/NAMdfvqjHBsYa9R03g/QpsqPKI7jtxiXdeUQFzt8bDfzyDz9k5+96NIbu7wMazlULVNQWGd4OYwCcaqW6Cqus8bG+89wRBxWgC3Vs/aS0+EcCU45Cx3gNKAD7kS7wZRD6NRBSh4fvoCRjwc6kXnuoPrHr5xRfnp1ZbDwN7yuzDo4WxOOt9+8T/H29WZhTbmqxfLkw+LdjzxyOUT6Y2OG5wBc0rH9YbD0BN6VaDlovrzt/JX9jS4cwWXVF1RtpSjmVpBG7zwDCxTAYcnOqt0pYCx3GyJlw+2v0w7qAzIaqXtJaQPWbm3PJknsrvvrfOfA79c+XjPPqb9cEQGx71qKBBHb2/xO/RJ+eYWzwnXLrHH+R+uuQlF4BZCIIBQxl5bs0lSgKmKLAU9rhzUWV9vrVsjsXEIAPkgS7nSQB8aqGPUiLi9MJ/UFgNWwbfFg4oKkdb9AgqZPVdJCRsNZpPeRI0gJTQTfz0UcgvAXAPRuUaVKVtXNLAP6BXe7fnx9zoeKHz9f7j3vfj3ZX3K+37PXnH9GhvORmbTxSbXe3nz5kRvd/aKT+6G3hxcM8HmpGbcL7UrUlujaPB8J28Q8nDySvw/HdWGs3hCZnE3Xn/qr9Or81jGNiDPi5PNJW9sMR7OFMdfbbJO90I8TvSAPzQOrNqfQqaW2q/ZSS/6ctYxaeMVyFoHJB7BfGozmMbywkWJHFojmHx6iY//BIjtAzxJg9UqugNiqDY9AajbV6bb7P3N1i/zl9aNM8MvMl03dZ8IpOC9eDGGZN+qnwT3vbCYlH8s5+ZzMmh1SQ2WunGVwZZ3jMrJ9kqXoN3GZ3PfMaIcn/iIHKIEsTsfS6HWMgLRw6z7CjuG7S0Hj0ZAngkaHTAZkQmMVwn4wRyZPpbCfr6GJ0TB/oNyp8RvwxqJxPZu4V+6g3+QYMsTaD28SC8AdM3I9Gs0ZmpeyJ7EfJT8D5vUZrA0q1jlzH3p6TzAeCEKAMAWqWmCa/0PVlkc6LP61/sBkx0N2oQB94ZPPO4S8jGlvy0RvAH1OQvmezRFk1t12+PbTbnZS0n+6s+TCFU5mQOZ7bzfOX/WJwL1Rs2+gx4n8Ga5uwtCtuGPRoaHt0dUGT93HDwPWIMGAzPCQkTQA9eeH0h++xt9QbUfRbYdLpEFSqZqo+SbQDYNX5yaVDO9yS+nofmt/KWupZtq/ev2Hw0SwNRc6C/4G3fWsB0bGFs8SC+cZjxXjRMnhgZdXTSw3wVXiGUvq+lu/4gMmCm1MHN+dugaVKhqGt/8VEYi5Rnga4CUlhJ0G7xekRbdnEIaVJD3v2T/z1xdMxsTPOZIU6OpjyoYi1V/qxuf1ZIxnqsabtGb8hAY+/2g8SVN7ChrDArHeVmXsnafY6eLS0hUuV2t6XT2hJnYAAQdxdw6q2xsQB3kBTVWHMbR0l5mWsyu+gJoWN6RNh1KvWAzm6MWzzk6+UAw4ceEkc5GNCWzz9k+mu7EThIXAt9p/sSVv2dm9qAfoY25QjzvoJmfcVBvjgUAZUn1OzCsbYLGRD/ae5/Pd+XaHSSsu3VxlJg8V/w4HhxXI9bPOn1FwDwB+i0Ip4+9CDo6DN+nnlvEUSZ8s/G/BKTkttGc2BX9gt+GjWVXOJEady9rE7M6eYAd6QEkwzPDlmKiMDh+TzqKCt6+WKq+MEnbqgfMlRI8Fy4lvpVyBK4B+n9D3f2pmmXW6Z0sqJZNGEXLNNBkNqEE6cz4tI7uBxYdRlsV/B3TjeTBnVHJRg5wmh3ww8kRAEdj5sPRdcsfVKRl9XUbeaQwJ0MAmDe9SPHMG3CPoQ+FpcB98q8z85nvHdrRPj0sSa+z6uLv8BNFOSt5wdUfd10Vcs8ZF4VQhxXSeqfPI9YSyvu6wgn1dfhyBO2OQs6KFdsyxn7tozPFeoa28cLr2hQ3fjP6jVs5Tc6YZzMsDqzlXRyMWLoNsOCzcngt3U8m1w6Ha5ym20BoqPvH8CXGvTjpUVFLn2kEUzXpjThsFn6IoLtBWcsZ8RNrOWa9wmrs2t1QtoXYz8tq7SjWx/k97zhuo4k6SIKdJ27+hbxm2YABlrDymW6LXmwY7NczP3rWIzwXD4BwxRzJjPiUJk9tTb+/b/c4/NIqJO9NgpR6V0TdTP1T2wVBIrCYzMc99XQoJlL4jXtqLx2yjZeNFXmmGzNLfoZhOyd7UBjK2+Z0AIsaGZrjeAlPeULwFdI4xCiDEf2ZcMWzaUWsA0EQLrYC30dqLC4vNnVJ4JC2ZbtMSQWcMRXeMnw8+XFqd3sbIxZ59V6JP2YTtY2/fXg7uoZAdBLSyQYeDtbEvyzcnqKP0D7yZEQsBsE3V8vK7oIQlW1VRiWQxHvl+fUkHoKCRaXbhnNHAs8xeFzJT8+hkBEc9wAKK4vjo9yaRqB30Kq89tIUoLjfDPj6EPuSd6Oxb8s6KhpvLWP+0hZJmfPjDsaxxDO0Uni2qhZTbbF4BTeNo21OhUcfKB2qYAOQq1OWAcqUCPXA1fHwlsZXxQOF5DtAH69z5J6b4IQr1gT75G1Y3ewm7+EvKtl96xPpqUJJrTyhwp9B8oYxdzcLh2FXf60cFmv5Ovqys4UV9g6dJAKtBO3OtMvqrQ+1uVFkYbtVSWl7YVPa7L3xbcxkkpT1o6ImyAIXYP9HzKRSNb0xeGjEMnHK51fUGnEM3h4yP66L8BJIJ2tMzQ6GQyb+bMGwnjbpEeVbEvP6WJ0bZ1LzjMdc7IbEbyHe3xfGUdrfQn8x5qYq2GFSiT5cMjPSDMWxfJ8PSsFdVsn9yoWX2e7KaTBU6uTlnbW5FjuMLgQMGDJAJAZT3q0YLW7EfERGt9MwkVrZUbGJEAlWn/YeV6nEZhwQbJ7iqyqKVpFLMPJNBP62GTGYZpNMXCApnA3CrjeLcfo/PaKt2gyJF80D7vYYbTZJ3/dOkeR4jZHjuGZxyhcqcjDjq2cl1yOx3C9Z1gMEjJrhGLSJ4vbyCPULZRCIOBF6Z8jWXFgc+sxFKwh8HQgGL4UtXqNNmChQ0IwYMb3yfw7wDKMjxo9ef3gbRVQOHMGWLUIm23Gt5d7/sHhwC4+IuvqxYy3rRRFp7LT48dkOUFS5AObLCtlLo3B3lRMA1tyt3/mwBK79wMaRRLxcAJsrgEtL/YfMMdODPCs4YzUZEHAqs2AtFkuyNEtTI+CuS+3yn1zpZTyuXwoKQV9y/M5w+NVCWEmqK+0HZgUVLrowfeKHTBR3Rmso00xGzr+I0nz1WG9i6QZ7kl47eQTgVK0xJLEjEuuy6Zk/2Z1vbLvjHLVnxKlUPVsv1DtVIsW2RtCbBOjgKLR6o3bJL8LRPUX/KjAEUp+nE3ny5yMc7WUeC+XOk8RhMsL4sb5wwtkzTRfrvM+7O0zbMlIJVeEu6GSRpE3/6n3tPJjvV9y25YkRLGmn1GNoAiFc6PPQ0+1H7H3Yi53yHbqhaTRLFt4QiMjnuwMoH4uMT+g3Ok1d+JAROuLcHd38Z4J55MCbGTfZ/6mB/RdaXHU2vALmGqbW9pBpQCL+3aWgcebuSGQIRbCvDNRrzYd4Hzo/aGCh/lxaH6i5phXOfpa2hw9DfcFJAWJS64tAbgiQ6ZJNeKhAFsqCMPUDJW2v0AfHdTt9zg3XhJTeWqWqaMQS+/10dHepnd3UdRivO3OwxenoO9l+kNSGDeJVpBe8ZEaPG3YtCRxG3h0OoBzGJv0nC8a0rGsihF30jdm0hKa5SEq9eoW4cMEpqAb4lOT0pBZaiEKOf1qGZGy1QWFlZTUZRjjcUP8ttr4Jmb/W7Em7wK5v+u6eN4VNG9bOP3dFx3wWFy/Yv4dqr+20k5I6E+lVPVsJDYY3Mh4qFkIoY7gB4K2eFGjwNEQAeY8iBvX0evoSlUPWCAtyvoN3Yul0NfJdoC3i5DDiEsX00tjkaMl3KlFwG7aWe8CIxk/eNV5U4NvapUIbPWa3xzKp4rfT6bw7RrGpx91otyeXk2oR5eyfx6Gf9/gYQ0XZJTpfrBzK6QfA1xDmNiUS2QxTRAMEQZ+pybeFvQZnGXwbDyD6yEubJHBiNrENE1irtcHGzq/MNgt/x3zQj3m1J4xjwNzr5hr/OZBGdjmnhO+FeaV6HDMk9JqyQAQZCvIdBJYLtfEUBkVgBmRVkf3CPVIqKktJwwRfYOQyZfBCP0FLQDtgi+nhjFP7dhJ0bz+xO9pbaBwcEfpZc7ZhwIeG6UbnVwXsoSoQt2MBMXSSeaV6X3P6qZ6aJjjcoX0gXbOxtHpxF/Ex1WQ+1fq5gUL79Qx/CkzYSmjm+5F/F2SASSDu3G0aBmVHYgj4BAtaxtgVYCYzB6trhhx4nXGUcFZZ4+Cks9Q9WPe8ugQYV7gFyFAeNjNNPwd8MUXB6/ZWiO7g8JdN7rwBEJ9Oi0ZGZtRj2IkRfNCrsq7VPZSvR4tvTafKpr0y9IbC0AQuLbVQ5+d31j2S9wjKl3UPVmbpTcuBGd5+OjzXEApdJgKoRnL+gXFwbIDvyHgzsO8w3uq0l2fFfgJeOEp1J3Mg+K2jRBPvyUUNFzj0OuZxrbqSKPK1T8dzWIkmn7hOqbQo7lqBXlwHRwsW4ZV0rL+2bF6vOVAXs3r14yHSv1JPHuumd00I4V+NvAbR1DkKfh+zo0lvc4t6uy1Rq6b9L3/pFd0u61c/w9egvD8eyWQJDGHO0cNiCfwzh3CrIypgAkAGE4Dvr0onWFnHwKFTgj3/yDRpcsvZw82LCW+lcw5FvQdm7dYq3xYOOS3qb3BHR7EYV3I1MOHbRsS1T7XTmrhUuqKbUPvZJlyEFGK8lOd4X36cz0U3DOOA9KJIAUZZXeSt/qNuJ8q3jVAHaG9v1nnnxQ3w/g0gJ+vEGJy5P4C3OUQxbpEBMQAAAABJRU5ErkJggg=="

const val API_KEY = "api-key"
const val ACCEPT = "Accept"
const val ACCEPT_VALUE = "*/*"
const val AUTHORIZATION = "Authorization"
const val CURRENCY_CODE_IDR = "IDR"
const val HTTP_ERROR = "error"
const val HTTP_SUCCESS = "success"
const val DATE_FORMAT_WITH_TIME = "dd MMM yyyy HH:mm"
/**
 * Holds no explicit zone, so it parses in the device's default zone, unlike
 * getDateWithServerTimeStamp, which forces GMT.
 */
val DATE_FROM_SERVER_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
val DATE_AFTER_FORMATTED = SimpleDateFormat("dd MMM yyyy | HH:mm", Locale.US)


/**
 * Any currencyCode other than USD or Rp (either case) keeps a plain DecimalFormat, so its
 * separators come from the device locale.
 */
fun currencyFromString(currencyCode: String = "Rp", value: String): String {
    try {
        val formatter = DecimalFormat()
        if (currencyCode.equals("USD", true)) {
            formatter.maximumFractionDigits = 2
            formatter.currency = Currency.getInstance("USD")
        } else if (currencyCode.equals("Rp", true)) {
            val formatSymbol = DecimalFormatSymbols()
            formatSymbol.decimalSeparator = ','
            formatSymbol.groupingSeparator = '.'
            formatter.decimalFormatSymbols = formatSymbol
            // With zero fraction digits and DecimalFormat's default half-even rounding, "1500000"
            // gives "Rp 1.500.000" and "2500.5" gives "Rp 2.500".
            formatter.maximumFractionDigits = 0
            formatter.currency = Currency.getInstance(CURRENCY_CODE_IDR)
            formatter.isGroupingUsed = true
        }
        return String.format("%s %s", currencyCode, formatter.format(value.toDouble()))
    } catch (e: java.lang.NumberFormatException) {
        e.printStackTrace()
        return ""
    }
}

fun emptyString(): String {
    return ""
}

fun String.isValidEmail(): Boolean {
    // The empty check runs first, so an empty string is rejected without running the pattern.
    return !TextUtils.isEmpty(this) && android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.isValidPhoneNumber(): Boolean {
    // Both checks must pass: "081234567890" (12 digits) is accepted, while "+6281234567" fails
    // because '+' counts as a non-digit.
    val isValidNumber = (length in 10..13)
    val isInvalid = contains(Regex("\\D"))
    return isValidNumber && !isInvalid
}

fun String.isValidUrl(): Boolean {
    // Both URLUtil and the WEB_URL pattern must accept the text; either one rejecting it gives
    // false.
    return (URLUtil.isValidUrl(this) && android.util.Patterns.WEB_URL.matcher(this).matches())
}

fun Date.getStringTimeStampWithDate(formatPattern: String = "dd MMM yyyy"): String {
    val dateFormatter: DateFormat = SimpleDateFormat(
        formatPattern,
        Locale.US
    )
    // The zone is fixed, so the same Date gives the same text on any device regardless of its zone
    // setting.
    dateFormatter.timeZone = (TimeZone.getTimeZone("Asia/Jakarta"))
    return dateFormatter.format(this)
}

fun convertMilliSecondsToDate(milliSeconds: Long): String {
    // Create a DateFormatter object for displaying date in specified format.
    val dateFormat = SimpleDateFormat(DATE_FORMAT_WITH_TIME, Locale.US)
    // No zone is set here, so the result follows the device zone and can differ from getDateNow,
    // which uses Asia/Jakarta.
    return dateFormat.format(Date(milliSeconds))
}

fun getDateNow(): String {
    return Calendar.getInstance().time.getStringTimeStampWithDate(DATE_FORMAT_WITH_TIME)
}

@SuppressLint("HardwareIds")
fun Context.getDeviceIds(): String {
    return Settings.Secure.getString(
        contentResolver,
        Settings.Secure.ANDROID_ID
    )
}

fun String.getDateWithServerTimeStamp(pattern: String): Date? {
    val dateFormatter: DateFormat = SimpleDateFormat(
        pattern,
        Locale.US
    )
    // The text is taken as GMT, so the returned instant shifts with the offset of the zone the
    // text was really written in.
    dateFormatter.timeZone = TimeZone.getTimeZone("GMT")
    return try {
        // Text that does not fit the pattern raises ParseException and returns null.
        dateFormatter.parse(this)
    } catch (e: ParseException) {
        null
    }
}

fun getTimeAgo(context: Context, date: Date): String {
    val now: Date = Calendar.getInstance().time
    // Timestamps given in seconds are converted to milliseconds
    val time = if (date.time < 1000000000000L) {
        date.time * 1000
    } else {
        date.time
    }
    // Zero, negative or later-than-now times skip the buckets and return the fixed English text
    // below, which does not come from string resources.
    return if (time in 1..now.time) {
        val diff = now.time - time
        // Buckets are checked from smallest up with truncating division: 90,000 ms gives "a
        // minute", 300,000 gives minutes with 5, 9,000,000 gives hours with 2, 108,000,000 (30 h)
        // gives yesterday, and 180,000,000 gives days with 2.
        when {
            diff < 60000L -> context.getString(R.string.text_time_moments_ago)
            diff < 120000L -> context.getString(R.string.text_time_a_minutes_ago)
            diff < 3600000L -> context.getString(
                R.string.text_time_minutes_ago,
                diff / 60000
            )
            diff < 7200000L -> context.getString(R.string.text_time_a_hours_ago)
            diff < 86400000L -> context.getString(
                R.string.text_time_hours_ago,
                diff / 3600000
            )
            diff < 172800000L -> context.getString(R.string.text_time_yesterday)
            else -> context.getString(R.string.text_time_days_ago, diff / 86400000)
        }
    } else {
        "in the future"
    }
}

fun extractLastPathSegment(ebookUrl: String): String? {
    return try {
        if (ebookUrl.isValidUrl()) {
            val listPath = Uri.parse(ebookUrl).pathSegments
            // The keyword may be any segment of the path, so /majalah/abc/123 returns "abc-123"
            // and /x/koran returns "x-koran".
            if (listPath.size >= 2 && (listPath.contains("majalah") || listPath.contains("koran"))) {
                val get = listPath[listPath.lastIndex -1]
                val get2 = listPath.last()
                "$get-$get2"
            } else {
                // An empty path makes last() throw NoSuchElementException, which the catch turns
                // into null, the same result as an invalid URL.
                listPath.last()
            }
        } else {
            throw Exception("is not valid url")
        }
    } catch (e: Exception) {
        null
    }
}

fun String.toPriceFilter():String{
    // Splits on a hyphen with any spaces around it and drops commas: "1,000 - 5,000" becomes
    // "1000, 5000", and text with no hyphen stays one value.
    val result = trim().split(Regex("\\s*-\\s*"))
    return TextUtils.join(", ", result.map { value -> value.replace(",", "") })
}

fun String.toSlug(): String {
    // Only spaces become hyphens before lowercasing, so "Best Seller" becomes "best-seller" and
    // other punctuation stays.
    return replace(" ", "-").lowercase()
}

fun String.fromSlugToCapitalizeEachLetter(): String {
    // Only the first letter of each hyphen-split word is raised: "best-seller" becomes "Best
    // Seller". Letters lowered by toSlug are not restored, so this is not an exact inverse.
    return split("-").joinToString(" ", transform = { word -> word.replaceFirstChar { it.uppercase() } })
}

/** The helpers above as callers name them, CommonUtils.x(...). */
object CommonUtils {
    /**
     * The package-qualified calls are needed because the member names shadow the top-level
     * functions; an unqualified emptyString() here would call itself and recurse until the stack
     * overflows.
     */
    fun emptyString(): String = app.epub.emptyString()
    fun convertMilliSecondsToDate(milliSeconds: Long): String = app.epub.convertMilliSecondsToDate(milliSeconds)
    fun getDateNow(): String = app.epub.getDateNow()
    fun isValidEmail(text: String): Boolean = text.isValidEmail()
    fun getTimeAgo(context: Context, date: Date): String = app.epub.getTimeAgo(context, date)
    /**
     * Hashes the UTF-8 bytes; "%02x" prints each byte as two lower-case hex digits, negative bytes
     * included, so the result is always 64 characters.
     */
    fun sha256(text: String): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The application whose strings getString reads, for callers that hold no context; BaseApp sets it as it starts. */
    lateinit var application: Context

    /**
     * Reading application before it is assigned throws UninitializedPropertyAccessException, so
     * this cannot be used before startup sets it.
     */
    fun getString(@StringRes resId: Int): String = application.getString(resId)
}

/** emptyString as StringUtils.emptyString(). */
object StringUtils {
    /**
     * Qualified for the same reason as CommonUtils.emptyString: the member name shadows the
     * top-level function.
     */
    fun emptyString(): String = app.epub.emptyString()
}
