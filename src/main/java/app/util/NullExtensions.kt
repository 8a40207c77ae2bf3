/*
 * Fallbacks for missing values of the response DTOs: zero for numbers, false or true for flags,
 * "-" for text shown as a label.
 */
package app.util

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun Float?.orZero(): Float = this ?: 0f

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

fun String?.orDash(): String = if (this.isNullOrEmpty()) "-" else this

fun Int?.isNullOrZero(): Boolean = this == null || this == 0

fun Double?.isNullOrZero(): Boolean = this == null || this == 0.0
