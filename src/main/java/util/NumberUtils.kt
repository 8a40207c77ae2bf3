package util

/** The null helpers of NumberExtension.kt in the static form that Java callers and older call sites use. */
object NumberUtils {
    @JvmStatic
    fun orZero(value: Int?): Int = value.orZero()

    @JvmStatic
    fun isNullOrZero(value: Int?): Boolean = value.isNullOrZero()

    @JvmStatic
    fun isNullOrZero(value: Long?): Boolean = value == null || value == 0L
}
