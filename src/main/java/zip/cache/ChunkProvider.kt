package zip.cache

/**
 * Hands out the next chunk of a stream that is read piece by piece; null when there is none.
 */
typealias ChunkProvider = () -> ByteArray?
