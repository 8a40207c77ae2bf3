package util

/** Null counts as 0. */
fun Int?.orZero(): Int = this ?: 0

fun Int?.isNullOrZero(): Boolean = this == null || this == 0
