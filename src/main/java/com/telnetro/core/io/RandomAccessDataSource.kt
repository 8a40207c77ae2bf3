package com.telnetro.core.io

/**
 * Bytes of a publication file that can be read in any order, by range.
 */
interface RandomAccessDataSource {

    /** Total size in bytes. */
    val size: Long

    /**
     * The bytes from start (inclusive) to end (exclusive).
     */
    fun fetchChunk(start: Long, end: Long): ByteArray
}
