package com.torberio.scoop.presentation.library

import android.app.Application
import app.auth.network.SigningInterceptor
import app.collection.mapping.EbookMetadataUseCase
import app.epub.FileUtils
import app.network.ApiClients
import app.repository.ConfigRepositoryImpl
import backend.ScoopBackend
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.torberio.scoop.data.service.ConfigService
import com.torberio.scoop.domain.utils.SecureEncryptor
import com.torberio.scoop.presentation.uikit.extension.decryptEpub
import com.torberio.scoop.presentation.uikit.extension.newGenerateEpubKey
import com.torberio.scoop.presentation.uikit.extension.newGenerateZipKey
import crypto.ConfigPrefs
import java.util.zip.ZipFile
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import state.ConfigLoaded
import app.owned.UserPreferences as LocalUserPreferences

/**
 * Jobs 4, 7 and 8 below the screens: the secure config loads (again once it no longer decrypts) and keeps
 * the session, then a free EPUB's metadata, file, zip key and EPUB key come from the backend stand-in and
 * the config as the app derives them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryDownloadJobTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun anOwnedEpubDownloadsUnzipsAndDecryptsWithTheConfigKeys() {
        val jobs = LibraryJobs(folder.root, backend)
        val context = jobs.context
        val prefs = ConfigPrefs(jobs.store)
        val metadata = runBlocking {
            val configService = ApiClients.retrofit(ApiClients.configOkHttpClient(ApiClients.loggingInterceptor(),
                { it.proceed(it.request()) }, SigningInterceptor(jobs.session)), backend.baseUrl).create(ConfigService::class.java)
            val config = ConfigRepositoryImpl(configService, jobs.store, prefs)
            assertEquals(ConfigLoaded, config.refreshConfig(false))
            // The keystore key is lost: the stored salts no longer decrypt until the config is fetched again.
            SecureEncryptor.clearAllKeyStore()
            assertEquals("", prefs.getString("ZIP_SALT"))
            assertEquals(ConfigLoaded, config.refreshConfig(false))
            assertEquals("zs-6f1c", prefs.getString("ZIP_SALT"))
            assertNotNull(jobs.store.data.first()[LocalUserPreferences.accessTokenKey])

            EbookMetadataUseCase(jobs.collections, jobs.users)(103)
        }

        FileDownloader.setup(context)
        var done: Boolean? = null
        FileDownloader.getImpl().create(SecureEncryptor.nativeUnscramble(metadata.downloadUrl))
            .setPath(FileUtils.fileDownloadZipPath(context, 103)).setForceReDownload(true)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFar: Int, total: Int) {}
                override fun progress(task: BaseDownloadTask, soFar: Int, total: Int) {}
                override fun completed(task: BaseDownloadTask) { done = true }
                override fun paused(task: BaseDownloadTask, soFar: Int, total: Int) {}
                override fun error(task: BaseDownloadTask, e: Throwable) { throw AssertionError(e) }
                override fun warn(task: BaseDownloadTask) {}
            }).start()
        jobs.until("the download") { done }

        // Item 103 is the catalog's free EPUB of brand (vendor) 1, without an edition code.
        var zipKey: String? = null
        newGenerateZipKey(MainScope(), 103, prefs.getString("R1"), prefs.getString("ZIP_SALT"), prefs.getString("R2"), 1,
            prefs.getString("R3"), SecureEncryptor.nativeUnscramble(metadata.key), { zipKey = it }, { throw AssertionError(it) })
        FileUtils.extractZipFile(context, 103, jobs.until("the zip key") { zipKey }, FileUtils.FILE_TYPE_EPUB)

        var epubKey: String? = null
        newGenerateEpubKey(MainScope(), "103", "", prefs.get("SALT_1"), prefs.get("SALT_2"), { epubKey = String(it) }, { throw AssertionError(it) })
        val epub = decryptEpub(FileUtils.fileDirectoryInItemId(context, 103), 103, jobs.until("the epub key") { epubKey }, context)!!
        val page = ZipFile(epub).use { zip -> zip.getInputStream(zip.getEntry("text/chapter1.xhtml")).reader().readText() }
        assertTrue(page, page.contains("<h1>Si Kancil Pulang</h1>"))
    }
}
