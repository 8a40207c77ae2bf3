package app.signal

/**
 * How steady a signal stays across reinstalls and updates. A fingerprint at STABLE joins only
 * stable signals, at OPTIMAL the stable and optimal ones, at UNIQUE every signal.
 */
public enum class StabilityLevel {
    STABLE,
    OPTIMAL,
    UNIQUE,
}
