package app.sync

/**
 * Next id of a sync media timeline that the engine creates for an audio player.
 */
object TimelineIdCounter {
    var id = 1
}
