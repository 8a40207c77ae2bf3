package shared

/** Builds the exception that a failed lookup of a required value throws. */
object Errors {
    @JvmStatic
    fun newException(message: String): IllegalStateException = IllegalStateException(message)
}
