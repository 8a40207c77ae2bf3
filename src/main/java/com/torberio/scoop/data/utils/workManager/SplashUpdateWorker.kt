package com.torberio.scoop.data.utils.workManager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.preferences.UserPreferences
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the splash image in filesDir in step with the remote splash config that MainActivity hands
 * in as "config_json"; SplashUpdateDoWork holds the steps.
 */
class SplashUpdateWorker(
    context: Context,
    params: WorkerParameters,
    val preferences: UserPreferences
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = SplashUpdateDoWork(this)()

    /** Downloads the image at url into target. */
    suspend fun downloadImage(url: String, target: File) = withContext(Dispatchers.IO) {
        URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
    }

    companion object {
        const val WORK_NAME = "SplashUpdateWorker"
    }
}
