package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Parsing and serializing are symmetric. serialize always writes all six fields, and parse falls
 * back to the constructor defaults for any key that is absent.
 */
public data class SyncMediaManagedReaderViewSynchronizationOptions(
    /**
     * Always seek to the start of the segment.
     *
     * False is the default.
     */
    public val alwaysSeekToSegmentStart: Boolean = false,

    /**
     * Set to `false` to disable managed view synchronization.
     *
     * True is the default.
     */
    public val enabled: Boolean = true,

    /**
     * Set minimum time to display pages with sync media.
     *
     * The default is 0.
     */
    public val minimumTimeToDisplayPagesWithSyncMedia: Int = 0,

    /**
     * Set to `true` to navigate when playback reaches the end of the visible range.
     *
     * True is the default.
     */
    public val navigateOnVisibleRangeEndReached: Boolean = true,

    /**
     * Set to `true` to skip pages without sync media.
     *
     * False is the default.
     */
    public val skipPagesWithoutSyncMedia: Boolean = false,

    /**
     * Set the time to display pages without sync media.
     *
     * 2000 is the default.
     */
    public val timeToDisplayPagesWithoutSyncMedia: Int = 2000,
) {
    /**
     * Writes only the field/value pairs. The caller must open and close the enclosing JSON object
     * around this call.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("alwaysSeekToSegmentStart")
        generator.writeBoolean(this.alwaysSeekToSegmentStart)

        generator.writeFieldName("enabled")
        generator.writeBoolean(this.enabled)

        generator.writeFieldName("minimumTimeToDisplayPagesWithSyncMedia")
        generator.writeNumber(this.minimumTimeToDisplayPagesWithSyncMedia)

        generator.writeFieldName("navigateOnVisibleRangeEndReached")
        generator.writeBoolean(this.navigateOnVisibleRangeEndReached)

        generator.writeFieldName("skipPagesWithoutSyncMedia")
        generator.writeBoolean(this.skipPagesWithoutSyncMedia)

        generator.writeFieldName("timeToDisplayPagesWithoutSyncMedia")
        generator.writeNumber(this.timeToDisplayPagesWithoutSyncMedia)
    }

    public companion object {
        /**
         * An absent key takes the same default as the constructor, so keep the two sets of
         * defaults in step. A key present with JSON null is not `=== null`, so it reads as false
         * or 0 rather than the default. For example, `"enabled": null` yields false, not true.
         */
        public fun parse(node: ObjectNode): SyncMediaManagedReaderViewSynchronizationOptions {

            val alwaysSeekToSegmentStartTemp = node.get("alwaysSeekToSegmentStart")
            val alwaysSeekToSegmentStartVar = if (alwaysSeekToSegmentStartTemp === null) {
                false
            } else {
                alwaysSeekToSegmentStartTemp.asBoolean()
            }

            val enabledTemp = node.get("enabled")
            val enabledVar = if (enabledTemp === null) true else enabledTemp.asBoolean()

            val minimumTimeToDisplayPagesWithSyncMediaTemp = node.get("minimumTimeToDisplayPagesWithSyncMedia")
            val minimumTimeToDisplayPagesWithSyncMediaVar = if (minimumTimeToDisplayPagesWithSyncMediaTemp === null) {
                0
            } else {
                // Jackson's asInt does not throw. Text that is not a number becomes 0, and a
                // fractional value is truncated, so 2.7 becomes 2.
                minimumTimeToDisplayPagesWithSyncMediaTemp.asInt()
            }

            val navigateOnVisibleRangeEndReachedTemp = node.get("navigateOnVisibleRangeEndReached")
            val navigateOnVisibleRangeEndReachedVar = if (navigateOnVisibleRangeEndReachedTemp === null) {
                true
            } else {
                navigateOnVisibleRangeEndReachedTemp.asBoolean()
            }

            val skipPagesWithoutSyncMediaTemp = node.get("skipPagesWithoutSyncMedia")
            val skipPagesWithoutSyncMediaVar = if (skipPagesWithoutSyncMediaTemp === null) {
                false
            } else {
                skipPagesWithoutSyncMediaTemp.asBoolean()
            }

            val timeToDisplayPagesWithoutSyncMediaTemp = node.get("timeToDisplayPagesWithoutSyncMedia")
            val timeToDisplayPagesWithoutSyncMediaVar = if (timeToDisplayPagesWithoutSyncMediaTemp === null) {
                2000
            } else {
                timeToDisplayPagesWithoutSyncMediaTemp.asInt()
            }

            return SyncMediaManagedReaderViewSynchronizationOptions(
                alwaysSeekToSegmentStartVar,
                enabledVar,
                minimumTimeToDisplayPagesWithSyncMediaVar,
                navigateOnVisibleRangeEndReachedVar,
                skipPagesWithoutSyncMediaVar,
                timeToDisplayPagesWithoutSyncMediaVar,
            )
        }
    }
}
