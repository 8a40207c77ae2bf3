package com.torberio.scoop.presentation.reader

import com.telnetro.core.io.RandomAccessDataSource
import java.io.File
import java.io.RandomAccessFile

/** A downloaded publication file, read by byte range as the reading system asks for chunks. */
class FileRandomAccessDataSource(private val file: File) : RandomAccessDataSource {

    override val size: Long get() = file.length()

    /** Bytes from [start] up to, not including, [end]. */
    override fun fetchChunk(start: Long, end: Long): ByteArray =
        RandomAccessFile(file, "r").use { raf ->
            val buffer = ByteArray((end - start).toInt())
            raf.seek(start)
            raf.readFully(buffer)
            buffer
        }
}
