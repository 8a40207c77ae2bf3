package app.signal

/**
 * Signal with the version range and stability level it applies to.
 */
public abstract class Signal(
    public val version: Int,
    public val maxVersion: Int?,
    public val stabilityLevel: StabilityLevel,
    name: String,
    displayName: String,
    payload: Any?,
) : NamedSignal(name, payload) {
    /**
     * Subclasses must supply this string because joinSignals builds the fingerprint from it.
     */
    abstract override fun toString(): String
}
