/*
 * The price filter of a catalog search as the search endpoint reads it: "min-max" in rupiah, an
 * open end left empty ("50000-", "-100000"), or "" when neither bound is set.
 */
package app.utils

fun Long?.formatPriceIdrRange(max: Long?): String =
    if (this == null && max == null) "" else "${this ?: ""}-${max ?: ""}"
