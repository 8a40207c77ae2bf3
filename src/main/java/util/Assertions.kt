package util

/** Whether the JVM runs this code with assertions enabled (-ea), so that lock checks run. */
object Assertions {
    @JvmField
    val assertionsEnabled: Boolean = Assertions::class.java.desiredAssertionStatus()
}
