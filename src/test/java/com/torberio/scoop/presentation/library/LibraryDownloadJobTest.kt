package com.torberio.scoop.presentation.library

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import app.auth.network.AppCheckInterceptor
import app.auth.network.AuthAuthenticator
import app.auth.network.NetworkConnectionInterceptor
import app.auth.network.NetworkRequestInterceptor
import app.auth.network.SigningInterceptor
import app.collection.mapping.EbookMetadataUseCase
import app.epub.FileUtils
import app.network.ApiClients
import app.owned.OwnedRepository
import app.preferences.SetAllPreferencesLambda
import app.repository.CollectionRepositoryImpl
import app.repository.ConfigRepositoryImpl
import app.repository.DataRepositoryImpl
import backend.ScoopBackend
import com.google.firebase.appcheck.FirebaseAppCheck
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.torberio.scoop.data.remote.services.AuthenticationService
import com.torberio.scoop.data.request.auth.LoginUserRequest
import com.torberio.scoop.data.service.ConfigService
import com.torberio.scoop.data.service.OwnedService
import com.torberio.scoop.data.service.UserService
import com.torberio.scoop.domain.utils.SecureEncryptor
import com.torberio.scoop.presentation.uikit.extension.decryptEpub
import com.torberio.scoop.presentation.uikit.extension.newGenerateEpubKey
import com.torberio.scoop.presentation.uikit.extension.newGenerateZipKey
import crypto.ConfigPrefs
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.ItemOwnedCollectionMapper
import mapper.OwnedCollectionMapper
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.ConfigLoaded
import app.owned.UserPreferences as LocalUserPreferences
import app.owned.UserRepository as UserRemoteDataSource
import app.preferences.UserPreferences as SessionPreferences

/**
 * Jobs 4, 7 and 8 below the screens: the secure config loads and keeps the session, then a free EPUB's
 * metadata, file, zip key and EPUB key come from the backend stand-in and the config as the app derives them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryDownloadJobTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val backend = ScoopBackend().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = backend.stop()

    private fun <T> until(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        throw AssertionError()
    }

    @Test
    fun anOwnedEpubDownloadsUnzipsAndDecryptsWithTheConfigKeys() {
        val store = PreferenceDataStoreFactory.create { File(folder.root, "user.preferences_pb") }
        val session = SessionPreferences(store)
        val none = Interceptor { it.proceed(it.request()) }
        val plain = ApiClients.retrofit(ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), none), backend.baseUrl)
        val client = ApiClients.publicOkHttpClient(ApiClients.loggingInterceptor(), NetworkRequestInterceptor(session),
            NetworkConnectionInterceptor(context), AuthAuthenticator(session, context, plain.create(AuthenticationService::class.java)),
            AppCheckInterceptor(FirebaseAppCheck.getInstance()), none)
        val api = ApiClients.retrofit(client, backend.baseUrl)
        val prefs = ConfigPrefs(store)
        val metadata = runBlocking {
            val login = plain.create(UserService::class.java)
                .loginUser(LoginUserRequest("pembaca@store.example", "rahasia123", "device-1")).body()!!.data!!
            store.edit(SetAllPreferencesLambda(login.accessToken!!, login.refreshToken!!, login.email!!, login.id!!, "Ayu", ""))

            val configService = ApiClients.retrofit(ApiClients.configOkHttpClient(ApiClients.loggingInterceptor(), none,
                SigningInterceptor(session)), backend.baseUrl).create(ConfigService::class.java)
            assertEquals(ConfigLoaded, ConfigRepositoryImpl(configService, store, prefs).refreshConfig(false))
            assertEquals("zs-6f1c", prefs.getString("ZIP_SALT"))
            assertNotNull(store.data.first()[LocalUserPreferences.accessTokenKey])

            val items = CollectionRepositoryImpl(OwnedRepository(api.create(OwnedService::class.java)),
                OwnedCollectionMapper(ItemOwnedCollectionMapper()), ItemOwnedCollectionMapper())
            val users = DataRepositoryImpl(LocalUserPreferences(store), UserRemoteDataSource(api.create(UserService::class.java)), context)
            EbookMetadataUseCase(items, users)(103)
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
        until("the download") { done }

        // Item 103 is the catalog's free EPUB of brand (vendor) 1, without an edition code.
        var zipKey: String? = null
        newGenerateZipKey(MainScope(), 103, prefs.getString("R1"), prefs.getString("ZIP_SALT"), prefs.getString("R2"), 1,
            prefs.getString("R3"), SecureEncryptor.nativeUnscramble(metadata.key), { zipKey = it }, { throw AssertionError(it) })
        FileUtils.extractZipFile(context, 103, until("the zip key") { zipKey }, FileUtils.FILE_TYPE_EPUB)

        var epubKey: String? = null
        newGenerateEpubKey(MainScope(), "103", "", prefs.get("SALT_1"), prefs.get("SALT_2"), { epubKey = String(it) }, { throw AssertionError(it) })
        val epub = decryptEpub(FileUtils.fileDirectoryInItemId(context, 103), 103, until("the epub key") { epubKey }, context)!!
        val page = ZipFile(epub).use { zip -> zip.getInputStream(zip.getEntry("text/chapter1.xhtml")).reader().readText() }
        assertTrue(page, page.contains("<h1>Si Kancil Pulang</h1>"))
    }
}
