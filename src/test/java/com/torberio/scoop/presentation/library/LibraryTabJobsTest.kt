package com.torberio.scoop.presentation.library

import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.owned.ClearLoggedInFlagLambda
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.presentation.library.main.NewLibraryFragment
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.login.LoginActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import com.google.android.material.chip.ChipGroup
import com.torberio.scoop.domain.model.filter.LibrarySortType
import com.torberio.scoop.presentation.library.filter.FilterLibraryBottomSheetDialog
import com.torberio.scoop.presentation.library.catalog.CatalogItemLibraryFragment
import com.torberio.scoop.domain.utils.SecureEncryptor
import crypto.ConfigPrefs
import android.app.Activity
import app.resource.StringRes
import org.robolectric.shadows.ShadowDialog
import com.torberio.scoop.presentation.databinding.DialogFragmentCreateCollectionBinding
import com.torberio.scoop.presentation.library.mycollection.createupdate.InputCollectionNameBottomSheetDialog
import com.torberio.scoop.presentation.library.mycollection.edit.EditCollectionBottomSheetDialog
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import app.epub.FileUtils
import java.io.File
import java.util.zip.ZipFile
import library.LibraryRepository
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import android.view.ViewGroup
import android.widget.TextView
import com.torberio.scoop.presentation.library.allcontent.AllContentFragment
import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.owned.UserPreferences as LocalUserPreferences

/**
 * Issue 17's library jobs, from the library tab of MainActivity as the app starts it, against the backend stand-in.
 */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class LibraryTabJobsTest {

    companion object {
        /** The stand-in the app talks to, with the reader's account. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppJobs.backend
        }

        val reader get() = AppJobs.backend.account("pembaca@store.example")!!
    }

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    /** The app's DataStore outlives the test (one per process): the next tests begin signed out, as a new install. */
    @After
    fun signOut() = AppJobs.offMain {
        graph<LocalUserPreferences>("localUserPreferenceDataSource").dataStore.edit { it.clear() }
        Unit
    }

    /** What the app's Dagger graph holds under [name] (a method, else a provider field). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> graph(name: String): T {
        val graph = AppJobs.app.generatedComponent()
        graph.javaClass.methods.firstOrNull { it.name == name }?.let { return it.apply { isAccessible = true }.invoke(graph) as T }
        return (graph.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(graph) as javax.inject.Provider<*>).get() as T
    }

    private fun id(name: String) = AppJobs.app.resources.getIdentifier(name, "id", AppJobs.app.packageName)

    private fun <T : View> FragmentActivity.view(name: String): T = findViewById(id(name))!!

    private var libraryTabShown: NewLibraryFragment? = null

    /** Signs in; [seenBefore] stores whether the library's onboarding was shown (null: as the app left it). */
    private fun signIn(seenBefore: Boolean?) {
        AppJobs.signIn()
        if (seenBefore != null) AppJobs.offMain {
            graph<LocalUserPreferences>("localUserPreferenceDataSource").dataStore.edit {
                if (seenBefore) ClearLoggedInFlagLambda(it)() else it -= LocalUserPreferences.isFirstOpenLibraryKey
            }
        }
    }

    /** Signs in (unless [guest]), opens MainActivity and taps the library tab. */
    private fun libraryTab(seenBefore: Boolean? = true, guest: Boolean = false): NewLibraryFragment {
        if (!guest) signIn(seenBefore)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.view<BottomNavigationView>("bottom_nav").selectedItemId = id("library_nav_graph")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val host = main.supportFragmentManager.findFragmentById(id("nav_host_fragment"))!!
        return (host.childFragmentManager.primaryNavigationFragment as NewLibraryFragment).also { libraryTabShown = it }
    }

    private fun Fragment.view(name: String): View = requireView().findViewById(id(name))!!

    /** The texts that [view] and the views in it show, in layout order. */
    private fun texts(view: View, shownOnly: Boolean = true): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { (view.isShown || !shownOnly) && it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
        else -> emptyList()
    }

    private inline fun <reified T : Fragment> NewLibraryFragment.page(): T =
        childFragmentManager.fragments.filterIsInstance<T>().single()

    @Test
    fun `a guest logs in from the tab, a new reader sees the onboarding slides, a returning one the all-content and my-collections pages`() {
        // A guest's Login opens the login screen, whose result shows the library for the signed-in reader.
        val first = libraryTab(guest = true)
        first.view("btnLogin").performClick()
        val login = shadowOf(first.requireActivity()).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        signIn(seenBefore = false)
        shadowOf(first.requireActivity()).receiveResult(login.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        assertTrue(first.view("cl_onboarding").visibility == View.VISIBLE)
        val slides = first.view("view_pager") as androidx.viewpager2.widget.ViewPager2
        assertEquals(4, slides.adapter!!.itemCount)
        assertTrue(slides.height > 0)
        // Each slide shows its title and description, the first one's from the start.
        fun title() = (first.view("tv_title_onboarding") as TextView).takeIf { it.isShown }?.text.toString()
        assertEquals(AppJobs.app.getString(StringRes.library_onboarding_title_1), title())
        repeat(3) { first.view("btn_next").performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(3, slides.currentItem)
        assertEquals(AppJobs.app.getString(StringRes.library_onboarding_title_4), title())
        first.view("btn_start_read").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, first.view("cl_onboarding").visibility)
        assertEquals(2, (first.view("tabLayout") as TabLayout).tabCount)
        // The all-content page loads (the app's config, then its sections) before the test goes on: its
        // config is stored from the main thread, which runs only while a test does.
        val sections = first.page<AllContentFragment>().binding.parentRecyclerView
        runUntil { sections.childCount > 0 }

        // The library keeps that the onboarding was seen: the next visit opens on its pages.
        val stored = graph<LocalUserPreferences>("localUserPreferenceDataSource").observeValue(LocalUserPreferences.isFirstOpenLibraryKey)
        runUntil { runBlocking { stored.first() } == false }
        val again = libraryTab(seenBefore = null)
        val tabs = again.view("tabLayout") as TabLayout
        assertEquals(listOf("All content", "My collection"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(again.page<AllContentFragment>().requireView().isShown)
        runUntil { again.page<AllContentFragment>().binding.parentRecyclerView.childCount > 0 }
        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.page<MyCollectionFragment>().requireView().isShown)
    }

    @Test
    fun `all content shows the sections of the reader's library, with the book being read under continue reading`() {
        reader.readings[103] = 4 to "#doc=1"
        val sections = libraryTab().page<AllContentFragment>().binding.parentRecyclerView
        AppJobs.until { sections.childCount >= 2 }
        assertEquals(listOf("Continue reading", "Show all", "Si Kancil Pulang", "Ayu Lestari", "EPUB", "Owned content", "Show all", "Si Kancil Pulang", "Ayu Lestari", "EPUB"), texts(sections))
    }

    /** Lets the main looper's clock run too (the app's clicks and dialogs post delayed work) until [done] holds. */
    private fun runUntil(done: () -> Boolean) = AppJobs.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /** The all-content page, once its sections show; [book] taps the first item of the last section. */
    private fun allContent(): RecyclerView {
        val sections = libraryTab().page<AllContentFragment>().binding.parentRecyclerView
        runUntil { sections.childCount > 0 }
        return sections
    }

    /** The item named [title] in the last section (the owned books). */
    private fun RecyclerView.book(title: String): View {
        val row = getChildAt(childCount - 1).findViewById<RecyclerView>(id("child_recyclerView"))!!
        return (0 until row.childCount).map { row.getChildAt(it) }.first { title in texts(it) }
    }

    @Test
    fun `an owned book is downloaded, unzipped and saved on a tap, opened decrypted in the reader on the next, and its place synced on the way back`() {
        val library = graph<LibraryRepository>("provideItemLibraryRepositoryProvider")
        val sections = allContent()
        sections.book("Si Kancil Pulang").performClick()
        // Saved, the library shows it among the new downloads.
        runUntil { "New downloaded items" in texts(sections) }
        assertEquals(FileUtils.FILE_TYPE_EPUB, runBlocking { library.getItemLibrary(103) }!!.fileType)
        val epub = File(FileUtils.fileDirectoryInItemId(AppJobs.app, 103), FileUtils.MAGAZINE_EPUB)
        assertTrue(epub.exists())
        assertFalse(File(FileUtils.fileDownloadZipPath(AppJobs.app, 103)).exists())

        shadowOf(AppJobs.app).clearNextStartedActivities()
        sections.book("Si Kancil Pulang").performClick()
        var opened: Intent? = null
        runUntil { opened = shadowOf(AppJobs.app).nextStartedActivity; opened != null }
        assertEquals("com.torberio.scoop.presentation.reader.ReaderActivity", opened!!.component!!.className)
        assertEquals(103, opened!!.getIntExtra("key_reader_item_id", 0))
        val page = ZipFile(opened!!.getStringExtra("key_reader_file_path")).use { zip ->
            zip.getInputStream(zip.getEntry("text/chapter1.xhtml")).reader().readText()
        }
        assertTrue(page, page.contains("<h1>Si Kancil Pulang</h1>"))

        // The reader keeps the place read in the item's row and returns; the place goes to the
        // server and, the book being finished (90 % of its pages), a review is asked for.
        runBlocking { library.save(library.getItemLibrary(103)!!.copy(progressReading = 270, maxPage = 300, recentSelector = "#doc=3")) }
        shadowOf((sections.context as android.content.ContextWrapper).baseContext as Activity).receiveResult(opened, Activity.RESULT_OK, Intent().putExtra("key_reader_item_id", 103))
        runUntil { ShadowDialog.getLatestDialog()?.let { AppJobs.app.getString(StringRes.StringResources.prompt_review_title) in texts(it.window!!.decorView) } == true }
        assertEquals(90 to "#doc=3", reader.readings[103])
    }

    /** Types [name] into the collection-name sheet that [page] shows, and saves it. */
    private fun MyCollectionFragment.nameIt(name: String) {
        runUntil { childFragmentManager.fragments.any { it is InputCollectionNameBottomSheetDialog && it.view != null } }
        val sheet = childFragmentManager.fragments.filterIsInstance<InputCollectionNameBottomSheetDialog>().single()
        DialogFragmentCreateCollectionBinding.bind(sheet.requireView()).run {
            tiEtCreateCollection.setText(name)
            btnSave.performClick()
        }
    }

    /** Taps the options of the collection [page] lists first, then [option] ("tv_edit" or "tv_trash"). */
    private fun MyCollectionFragment.option(option: String) {
        binding.rvMyCollection.getChildAt(0).findViewById<View>(id("iv_more"))!!.performClick()
        runUntil { childFragmentManager.fragments.any { it is EditCollectionBottomSheetDialog && it.view != null } }
        childFragmentManager.fragments.filterIsInstance<EditCollectionBottomSheetDialog>().single().view(option).performClick()
    }

    @Test
    fun `in my collections an empty name shows the app's refusal, and a collection is created, renamed and deleted`() {
        val tab = libraryTab()
        (tab.view("tabLayout") as TabLayout).getTabAt(1)!!.select()
        runUntil { tab.childFragmentManager.fragments.any { it is MyCollectionFragment && it.view != null } }
        val page = tab.page<MyCollectionFragment>()
        val list = page.binding.rvMyCollection

        page.binding.llCreateCollection.performClick()
        page.nameIt("  ")
        // The server refuses it (400 "Collection name is required"); the app shows its own message for a refused request.
        runUntil { ShadowToast.getLatestToast()?.view?.let { texts(it, shownOnly = false) }?.single()?.startsWith("Permintaan Gagal, Terjadi masalah") == true }
        assertTrue(reader.collections.isEmpty())

        page.binding.btnEmptyState.performClick()
        page.nameIt("Favorit")
        runUntil { "Favorit" in texts(list) }
        page.option("tv_edit")
        page.nameIt("Bacaan anak")
        runUntil { "Bacaan anak" in texts(list) }
        assertEquals(listOf("Bacaan anak"), reader.collections.map { it.name })

        page.option("tv_trash")
        runUntil { reader.collections.isEmpty() && "Bacaan anak" !in texts(page.requireView()) }
    }

    @Test
    fun `the library loads the secure config, and fetches it again once the stored one no longer decrypts`() {
        val config = graph<ConfigPrefs>("configPreferencesProvider")
        allContent()
        assertEquals("zs-6f1c", config.getString("ZIP_SALT"))
        // The keystore key is lost: the stored salts no longer decrypt until the library fetches the config again.
        SecureEncryptor.clearAllKeyStore()
        assertEquals("", config.getString("ZIP_SALT"))
        allContent()
        assertEquals("zs-6f1c", config.getString("ZIP_SALT"))
    }

    @Test
    fun `show all opens a section's owned books in the catalog screen, as a grid or a list, sorted through the filter sheet`() {
        reader.owned += listOf(101, 102)
        try {
            val sections = allContent()
            val tab = libraryTabShown!!
            sections.getChildAt(sections.childCount - 1).findViewById<View>(id("tv_show_all"))!!.performClick()
            runUntil { (tab.parentFragmentManager.primaryNavigationFragment as? CatalogItemLibraryFragment)?.view != null }
            val catalog = tab.parentFragmentManager.primaryNavigationFragment as CatalogItemLibraryFragment
            val books = catalog.binding.rvCatalogItem
            fun titles() = texts(books).chunked(3).map { it[0] }
            runUntil { books.childCount == 3 }
            // First by latest activity (which other jobs' reading changes), then sorted by title below.
            assertEquals(listOf("Angka dan Usaha", "Laut Pagi", "Si Kancil Pulang"), titles().sorted())
            assertEquals(2, catalog.gridLayoutManager!!.spanCount)

            // Sorted by title through the filter sheet.
            catalog.binding.tvFilterCatalog.performClick()
            runUntil { catalog.childFragmentManager.fragments.any { it is FilterLibraryBottomSheetDialog && it.view != null } }
            val filter = catalog.childFragmentManager.fragments.filterIsInstance<FilterLibraryBottomSheetDialog>().single()
            val sorts = filter.view("chip_group_sorted") as ChipGroup
            (0 until sorts.childCount).map { sorts.getChildAt(it) as TextView }.first { it.text == AppJobs.app.getString(LibrarySortType.TITLE.title) }.performClick()
            filter.view("btn_apply_filter").performClick()
            runUntil { titles() == listOf("Angka dan Usaha", "Laut Pagi", "Si Kancil Pulang") }
            // The applied sort asks for one scroll to the top, taken once its refresh is done.
            runUntil { !catalog.hasAppliedFilter && !catalog.pendingScrollToTop }
            // Then as a list.
            catalog.binding.ivListMode.performClick()
            runUntil { catalog.gridLayoutManager!!.spanCount == 1 }
        } finally {
            reader.owned -= listOf(101, 102)
        }
    }

    @Test
    fun `a second download starts once the first is saved, and a downloaded book the reader no longer owns shows as expired when tapped`() {
        reader.owned += 101
        try {
            val sections = allContent()
            sections.book("Laut Pagi").performClick()
            runUntil { "New downloaded items" in texts(sections) }
            val library = graph<LibraryRepository>("provideItemLibraryRepositoryProvider")
            sections.book("Si Kancil Pulang").performClick()
            runUntil { runBlocking { library.getItemLibrary(103) } != null }
            reader.owned -= 101
            sections.book("Laut Pagi").performClick()
            runUntil { ShadowDialog.getLatestDialog()?.let { AppJobs.app.getString(app.resource.StringResources.package_item_expired) in texts(it.window!!.decorView) } == true }
        } finally {
            reader.owned -= 101
        }
    }
}
