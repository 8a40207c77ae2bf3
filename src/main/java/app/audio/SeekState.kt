package app.audio

/**
 * Where a sync media player stands after the engine set its initial state: the id of the seek
 * request that got it there and the approximate elapsed time.
 */
data class SeekState(val seekRequestId: Int, val elapsedTimeMs: Int)
