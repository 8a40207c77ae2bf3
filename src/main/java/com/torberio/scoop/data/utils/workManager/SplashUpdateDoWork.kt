/*
 * Runs a worker that syncs a splash image from a JSON config in its input data. With use_default
 * it deletes the local image and stores version 0. Otherwise it compares the remote version with
 * the stored one, downloads the staging or production URL to a temp file, renames that file to
 * splash_image.png and stores the new version. Any throwable causes a retry while fewer than three
 * run attempts have been made, and a failure after that.
 */
package com.torberio.scoop.data.utils.workManager

import androidx.datastore.preferences.core.edit
import androidx.work.ListenableWorker
import app.preferences.firstSplashVersion
import app.preferences.SetIntPreference
import com.torberio.scoop.domain.config.EnvConfig
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import timber.log.Timber
import java.io.File

class SplashUpdateDoWork(private val worker: SplashUpdateWorker) {
    suspend operator fun invoke(): ListenableWorker.Result {
        try {
            // A missing config_json fails without retry, while malformed JSON throws and goes to
            // the catch.
            val configJson = worker.getInputData().getString("config_json")
                ?: return ListenableWorker.Result.failure()
            val config = JSONObject(configJson)

            val useDefault = config.optBoolean("use_default", true)
            val remoteVersion = config.optInt("version", 0)

            val imageUrl = if (EnvConfig.isStaging) {
                config.optString("stagingImageUrl")
            } else {
                config.optString("prodImageUrl")
            }

            val splashDir = worker.getApplicationContext().getFilesDir()
            val targetFile = File(splashDir, "splash_image.png")

            if (useDefault) {
                // If use_default is true:
                // Delete the local splash file and reset the DataStore version.
                if (targetFile.exists()) {
                    targetFile.delete()
                }
                // Reset version in DataStore to 0
                worker.preferences.dataStore.edit(SetIntPreference(0))
                return ListenableWorker.Result.success()
            }

            // 2. Compare with current version
            // FirstSplashVersion is suspending, but within runBlocking we are safe
            val currentVersion = runBlocking { firstSplashVersion(worker.preferences) }

            Timber.tag("SplashWorker").d("local $currentVersion remote $remoteVersion")

            if (remoteVersion <= currentVersion) {
                // If the stored version is current but the image is missing, the version is reset
                // to 0 and the run is retried, so a later run downloads again when the remote
                // version is above 0; e.g. stored 3, remote 3, no file.
                if (!targetFile.exists() && currentVersion > 0) {
                    worker.preferences.dataStore.edit(SetIntPreference(0))
                    return ListenableWorker.Result.retry() // Retry download
                }

                Timber.tag("SplashWorker").d("Splash is up to date (v$currentVersion)")
                return ListenableWorker.Result.success()
            }

            // An empty URL for this environment ends with success and nothing downloaded.
            if (imageUrl.length <= 0) {
                return ListenableWorker.Result.success()
            }


            Timber.tag("SplashWorker").d("Downloading Update $remoteVersion, $imageUrl")

            val tempFile = File(splashDir, "temp_splash_image.png")
            worker.downloadImage(imageUrl, tempFile)

            // The version is stored only when the temp file exists, so a download that writes no
            // file keeps the old version.
            if (tempFile.exists()) {
                // Rename temp to target
                tempFile.renameTo(targetFile)
                // Update Version
                worker.preferences.dataStore.edit(SetIntPreference(remoteVersion))
            }

            return ListenableWorker.Result.success()

        } catch (e: Throwable) {
            // Failed
            return if (worker.getRunAttemptCount() < 3) ListenableWorker.Result.retry() else ListenableWorker.Result.failure()
        }
    }
}
