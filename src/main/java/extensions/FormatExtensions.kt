package extensions

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

private val serverDateFormats = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

/**
 * A date from the server (ISO date or date-time) in the given display pattern; text that is no
 * such date comes back as it is.
 */
fun String?.toFormattedDate(pattern: String = "dd MMM yyyy"): String? {
    if (isNullOrBlank()) return this
    for (format in serverDateFormats) {
        val date = runCatching {
            SimpleDateFormat(format, Locale.US).apply { isLenient = false }.parse(this)
        }.getOrNull() ?: continue
        return SimpleDateFormat(pattern, Locale("id", "ID")).format(date)
    }
    return this
}

/** An amount with its currency, rupiah as "Rp" and grouped the Indonesian way: 25000 gives "Rp25.000". */
fun Number?.toFormattedCurrency(currency: String? = "IDR"): String {
    val prefix = if (currency.isNullOrEmpty() || currency == "IDR") "Rp" else currency
    return prefix + NumberFormat.getNumberInstance(Locale("id", "ID")).format(this ?: 0)
}
