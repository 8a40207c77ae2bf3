package com.telnetro.core.io

import java.io.File
import java.io.RandomAccessFile

/**
 * A publication file on disk as a random access data source.
 */
class FileRandomAccessDataSource(private val file: File) : RandomAccessDataSource {

    override val size: Long get() = file.length()

    override fun fetchChunk(start: Long, end: Long): ByteArray =
        RandomAccessFile(file, "r").use { raf ->
            val bytes = ByteArray((end.coerceAtMost(raf.length()) - start).toInt().coerceAtLeast(0))
            raf.seek(start)
            raf.readFully(bytes)
            bytes
        }
}
