package app.signal

/**
 * Produces a fingerprint string from signals.
 */
public abstract class SignalFingerprint(public val code: Int) {

    /** Returns the fingerprint computed at the given stability level. */
    public abstract fun fingerprint(level: StabilityLevel = StabilityLevel.OPTIMAL): String

    public companion object {

        /**
         * Concatenates the string forms of the signals allowed at [stabilityLevel].
         */
        @JvmStatic
        public fun joinSignals(
            signals: List<Signal>,
            stabilityLevel: StabilityLevel,
        ): String {
            val builder = StringBuilder()
            // Strings are appended in list order with no separator. Reordering the signals, or
            // changing a signal's toString, changes the fingerprint.
            for (signal in signals.filterByStabilityLevel(stabilityLevel)) {
                builder.append(signal.toString())
            }
            return builder.toString()
        }
    }
}
