/*
 * Takes a cross-process lock on the given path with .lck appended, creating missing parent
 * directories first. The lock stays tied to the channel kept in a field, so it lasts as long as
 * that channel stays open. Calling lock again while a channel is held does nothing; unlock closes
 * the channel, which releases the lock, so a later lock takes it again.
 */
package util.lock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

/**
 * A cross-process lock held on a file named after [filename] with a `.lck` suffix.
 *
 * @param filename The absolute or relative path to where the lock file will be stored for locking.
 */
class LockFile(filename: String) {

    private val lockPath: String = "$filename.lck"

    private var channel: FileChannel? = null

    /**
     * Lock this mutex based on filename.
     *
     * Does nothing if a channel is already open.
     * @throws IllegalStateException if the lock file cannot be locked
     */
    @Throws(IOException::class)
    fun lock() {
        val lockFilePath = lockPath
        // A second call on the same instance returns at once; calls are not counted.
        if (channel == null) {
            try {
                val lockFile = File(lockFilePath)
                val parent = lockFile.parentFile
                if (parent != null) {
                    //noinspection ResultOfMethodCallIgnored
                    parent.mkdirs()
                }
                channel = FileOutputStream(lockFile).channel
                // FileChannel.lock blocks until no other process holds a lock on the file.
                channel?.lock() // Lock will be tied to channel so FILELOCK is available outside local scope
            } catch (t: Throwable) {
                // On any failure, a partly opened channel is closed and the field reset, so a
                // later call starts over instead of being skipped.
                channel?.close()
                channel = null
                throw IllegalStateException("Unable to lock file: '$lockFilePath'.", t)
            }
        }
    }

    /**
     * Unlock this mutex, closing the channel that holds the lock.
     *
     * Does nothing if no channel is open.
     */
    @Throws(IOException::class)
    fun unlock() {
        // Closing the channel releases the lock tied to it.
        channel?.close()
        channel = null
    }
}
