/*
 * Pairs an in-process ReentrantLock with an optional cross-process LockFile for one filename.
 * Thread locks live in one shared map keyed by filename, so every instance built with the same
 * name gets the same ReentrantLock.
 */
package util.lock

import java.util.concurrent.locks.ReentrantLock

/**
 * This class provides both a [LockFile] and a [ReentrantLock] for the critical section
 * represented by this lock.
 *
 * The [ReentrantLock] instances are cached and re-used if an instance with the specified name is
 * requested again in the future.
 *
 * @param filename Path (absolute or relative) to a file to lock between processes
 * @param useFileLock Set to `false` to use a local thread lock only, without cross-process locking.
 */
class ThreadAndFileLock(filename: String, useFileLock: Boolean) {

    companion object {
        private val threadLocksMap = mutableMapOf<String, ReentrantLock>()
    }

    /**
     * Locking on the companion stops two threads from creating separate locks for the same name;
     * entries are never removed from the map.
     */
    val threadLock: ReentrantLock = synchronized(Companion) {
        threadLocksMap.getOrPut(filename) { ReentrantLock() }
    }

    val fileLock: LockFile? = if (useFileLock) LockFile(filename) else null

}
