package com.torberio.scoop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Issue 14's start jobs, through the app as the manifest starts it (BaseApp, the launcher, the
 * deep-link filter), against the backend stand-in. Screens are named as the manifest names them.
 */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartJobs {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens what [intent] resolves to in the manifest and returns the next activity the app starts. */
    @Suppress("UNCHECKED_CAST")
    private fun follow(intent: Intent): Intent {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(30)
        }
        throw AssertionError("${info.name} started nothing")
    }

    private fun screen(started: Intent) = started.component!!.className.substringAfterLast('.')

    @Test
    fun `a new user goes from the splash to the onboarding, and the hourly purchase sync is enqueued`() {
        assertEquals("OnBoardingActivity", screen(follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)))
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SyncAnyPurchaseWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, sync.state)
        assertTrue("sync-any-purchase" in sync.tags)
        assertEquals(Duration.ofMinutes(60).toMillis(), sync.periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun `deep links open their screens as DeepLinkHandler parses them`() {
        fun open(path: String) = follow(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://books.store.example$path")).addCategory(Intent.CATEGORY_BROWSABLE)
        )
        assertEquals("PremiumPackageActivity", screen(open("/id/paket-langganan")))
        assertEquals("ResetPasswordActivity", screen(open("/id/reset-password/t0k3n")))
        assertEquals("AuthorDetailActivity", screen(open("/id/penulis/ayu-utami")))
        // A category under a book path opens the search screen, not the book.
        val category = open("/id/buku/kategori/fiksi-ilmiah")
        assertEquals("SearchResultActivity", screen(category))
        assertEquals("buku", category.getStringExtra("discoverItemType"))
        val book = open("/id/buku/novel/laut-bercerita")
        assertEquals("MainActivity", screen(book))
        assertEquals("laut-bercerita", book.getStringExtra("slugDeeplink"))
        assertEquals("tempo-edisi-1", open("/id/majalah/tempo/edisi-1").getStringExtra("slugDeeplink"))
    }
}
