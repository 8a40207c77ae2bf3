/*
 * Starts the app through its manifest entries under StartRunner.Runner and checks what each start
 * job leaves behind: the screen launched, WorkManager entries, notifications, alarms and
 * fragments. Each test first waits behind the root check through AppJobs. follow resolves an
 * intent against the manifest, sets up that activity, and polls the main looper for the next
 * activity it starts. screen reduces a started intent to its simple class name for comparison.
 * Robolectric's shadows drive the looper and record started activities, scheduled alarms and
 * posted notifications.
 */
package com.torberio.scoop

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import alarm.AlarmSetter
import app.preferences.CsNumberReader
import app.resource.StringResources
import com.torberio.scoop.data.utils.workManager.PendingPurchaseWorker
import com.torberio.scoop.presentation.main.MainActivity
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderCallbackType
import androidx.work.WorkManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Before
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
class StartJobsTest {
    /**
     * Its shadow records the activities the app starts, and follow and the push test read those
     * records.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    /** Opens what [intent] resolves to in the manifest and returns the next activity the app starts. */
    @Suppress("UNCHECKED_CAST")
    private fun follow(intent: Intent): Intent {
        // resolveActivity returns null when no manifest entry matches, and the !! turns that into
        // an immediate failure.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        // Up to 100 rounds, each of 100 ms of looper time plus a 30 ms sleep, so that work the
        // activity starts in the background can post its navigation.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(30)
        }
        // Reached only when no round found a started activity.
        throw AssertionError("${info.name} started nothing")
    }

    /**
     * For example, a component class ending in ".main.MainActivity" gives "MainActivity".
     */
    private fun screen(started: Intent) = started.component!!.className.substringAfterLast('.')

    @Test
    fun `a new user goes from the splash to the onboarding, and the hourly purchase sync is enqueued`() {
        assertEquals("OnBoardingActivity", screen(follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)))
        // single() fails unless exactly one work info exists under that unique name.
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SyncAnyPurchaseWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, sync.state)
        assertTrue("sync-any-purchase" in sync.tags)
        // 60 minutes is 3,600,000 ms.
        assertEquals(Duration.ofMinutes(60).toMillis(), sync.periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun `a pending purchase's worker is enqueued for its order and runs through BaseApp's worker factory`() {
        PendingPurchaseWorker.schedule(app, 4242L)
        fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PendingPurchaseWorker-4242").get().single()
        // Polls 40 times at 100 ms, so about 4 s. Reaching RUNNING shows that the worker was built
        // and started.
        repeat(40) { if (work().state == WorkInfo.State.RUNNING) return; Thread.sleep(100) }
        throw AssertionError("not running: ${work()}")
    }

    @Test
    fun `the main screen takes remote config's answer and shows each of its four tabs' fragment`() {
        fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)
        // setup() takes the activity through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(id("bottom_nav"))!!
        // Remote config's fetch (Firebase's stand-in) enables the tabs, stores the support number, enqueues the splash worker.
        AppJobs.until {
            // Each round advances the looper's clock by 50 ms so delayed posts can run. until also
            // idles the looper and fails after 15 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            tabs.isEnabled && WorkManager.getInstance(app).getWorkInfosForUniqueWork("SplashUpdateWorker").get().isNotEmpty()
        }
        // The read goes through AppJobs.offMain, so the main looper keeps running while the
        // DataStore read waits.
        assertEquals("6281100000000", AppJobs.offMain { CsNumberReader(main.userPreferences)() })
        val host = main.supportFragmentManager.findFragmentById(id("nav_host_fragment"))!!
        // Pairs each menu item's id name with the fragment class the nav host must show once that
        // item is selected.
        for ((tab, fragment) in listOf("discoveryFragment" to "DiscoverMainFragment", "library_nav_graph" to "NewLibraryFragment",
            "profileFragment" to "ProfileFragment", "storeFragment" to "StoreFragment")) {
            tabs.selectedItemId = id(tab)
            // Half a second of looper time lets the navigation transaction commit before the host
            // is queried.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val shown = host.childFragmentManager.primaryNavigationFragment!!
            assertEquals(fragment, shown.javaClass.simpleName)
            // isShown also needs every ancestor to be visible, so a fragment that is attached but
            // hidden fails here.
            assertTrue(shown.requireView().isShown)
        }
    }

    @Test
    fun `a push opened through the Insider stand-in reaches the screen its data names`() {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.torberio.scoop.presentation.main.MainActivity") as Class<FragmentActivity>
        val main = Robolectric.buildActivity(type).setup().get()
        // Clears the activities started during setup, so the next one read is the push's.
        shadowOf(app).clearNextStartedActivities()
        val push = JSONObject().put("data", JSONObject().put("penulis", "https://books.store.example/id/penulis/ayu-utami"))
        Insider.Instance.deliver(push, InsiderCallbackType.NOTIFICATION_OPEN)
        // The first push's data names an author URL, and the author screen is started directly.
        assertEquals("AuthorDetailActivity", screen(shadowOf(app).nextStartedActivity))
        // A library flag starts no activity. Instead it switches the main screen's nav host to the
        // library fragment, checked below.
        Insider.Instance.deliver(JSONObject().put("data", JSONObject().put("library", true)), InsiderCallbackType.NOTIFICATION_OPEN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val host = main.supportFragmentManager.findFragmentById(app.resources.getIdentifier("nav_host_fragment", "id", app.packageName))!!
        assertEquals("NewLibraryFragment", host.childFragmentManager.primaryNavigationFragment!!.javaClass.simpleName)
    }

    @Test
    fun `the streak reminder alarm fires its receiver, which notifies and sets the next day's alarm`() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val at = System.currentTimeMillis() + Duration.ofHours(2).toMillis()
        AlarmSetter.schedule(app, at)
        val alarm = alarms.scheduledAlarms.single()
        // Clearing the list leaves room for only the alarm the receiver sets, which the last
        // assertion reads.
        alarms.scheduledAlarms.clear()
        // Sending the alarm's PendingIntent delivers it to its receiver as if the trigger time had
        // come.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(StringResources.streaks_reminder_title), shadowOf(shown).contentTitle)
        // The next alarm must be exactly one day (86,400,000 ms) after this alarm's trigger time,
        // not after the current time.
        assertEquals(alarm.triggerAtMs + Duration.ofDays(1).toMillis(), alarms.scheduledAlarms.single().triggerAtMs)
    }

    @Test
    fun `deep links open their screens as DeepLinkHandler parses them`() {
        // Each path is prefixed with the host and sent as a browsable VIEW intent, so the
        // manifest's deep-link filter picks the activity.
        fun open(path: String) = follow(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://books.store.example$path")).addCategory(Intent.CATEGORY_BROWSABLE)
        )
        assertEquals("PremiumPackageActivity", screen(open("/id/paket-langganan")))
        assertEquals("ResetPasswordActivity", screen(open("/id/reset-password/t0k3n")))
        assertEquals("AuthorDetailActivity", screen(open("/id/penulis/ayu-utami")))
        // A category under a book path opens the search screen, not the book.
        val category = open("/id/buku/kategori/fiksi-ilmiah")
        assertEquals("SearchResultActivity", screen(category))
        // The extra carries the path segment after the locale: "/id/buku/..." gives "buku".
        assertEquals("buku", category.getStringExtra("discoverItemType"))
        val book = open("/id/buku/novel/laut-bercerita")
        assertEquals("MainActivity", screen(book))
        assertEquals("laut-bercerita", book.getStringExtra("slugDeeplink"))
        // A magazine path joins its last two segments with a hyphen: "tempo/edisi-1" gives
        // "tempo-edisi-1".
        assertEquals("tempo-edisi-1", open("/id/majalah/tempo/edisi-1").getStringExtra("slugDeeplink"))
        // The dispatcher ignores the prefix's case, and so does the slug.
        assertEquals("tempo-edisi-1", open("/id/Majalah/tempo/edisi-1").getStringExtra("slugDeeplink"))
    }
}
