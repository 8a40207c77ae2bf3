package app.datastore

import android.content.Context

import java.io.File

/**
 * Resolves against applicationContext, so every Context gives the same file.
 */
fun Context.dataStoreFile(
    fileName: String
): File = File(
    applicationContext.filesDir,
    // stored under the datastore directory
    "datastore/${fileName}"
)
