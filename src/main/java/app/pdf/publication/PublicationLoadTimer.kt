package app.pdf.publication

/**
 * When the current publication load started (ms), for the diagnostics log; 0 when none runs.
 */
internal object PublicationLoadTimer {
    var startTimeMs: Long = 0L
}
