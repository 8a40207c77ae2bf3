/*
 * Runs the app's share flows in Robolectric and checks what reaches the system: the intent started
 * for a story, the clipboard text, or an image file in the cache. Each test opens a real screen
 * and taps through to a sheet. assertStoryShared unwraps the inner intent and passes its data URI
 * to assertShared, which checks the provider authority and that the named file holds bytes. The
 * clipboard helpers read only item 0 of the primary clip, so every copy check sees the last copy
 * made.
 */
package com.torberio.scoop.presentation.share

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.torberio.scoop.AppJobs
import com.torberio.scoop.R
import com.torberio.scoop.StartRunner
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.profile.AccountScreens
import com.torberio.scoop.presentation.profile.AccountScreens.find
import com.torberio.scoop.presentation.profile.AccountScreens.open
import com.torberio.scoop.presentation.profile.AccountScreens.shown
import com.torberio.scoop.presentation.profile.AccountScreens.started
import com.torberio.scoop.presentation.profile.AccountScreens.tap
import com.torberio.scoop.presentation.store.StoreFragment
import com.torberio.scoop.presentation.streaks.ReadingStreaksBottomSheetDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Jobs 14 and 16: the streaks sheet from the store tab, the item share sheet from a product, the quote sheet; each shares its story card. */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ShareJobsTest {
    /**
     * Runs before each test, so every activity built below starts after
     * AppJobs.behindTheRootCheck().
     */
    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    /** FileProvider keeps the roots it resolved in a static map, and each test has its own cache folder. */
    @After
    fun forgetRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /**
     * A getter, so each use reads AppJobs.app at that moment instead of holding a value captured
     * when the test instance was built.
     */
    private val app get() = AppJobs.app

    /** The story card went to Instagram as a file that the app's FileProvider serves. */
    private fun assertStoryShared() {
        // The intent from started() must carry an inner intent under EXTRA_INTENT; the !! turns a
        // missing one into a test failure.
        val story = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The inner intent must use the story-sharing action.
        assertEquals("com.instagram.share.ADD_TO_STORY", story.action)
        // A story without a data URI fails here; otherwise the URI goes through the same file
        // check as a copied card.
        assertShared(story.data!!)
    }

    /** An image that the app's FileProvider serves. */
    private fun assertShared(uri: Uri) {
        // The authority must be the app's own FileProvider, so the image was handed out through
        // it.
        assertEquals("com.torberio.scoop.fileprovider", uri.authority)
        // The file is found by the URI's last path segment under cacheDir/shared_images;
        // File.length() gives 0 for a missing file, so a file that was never written also fails.
        assertTrue(File(app.cacheDir, "shared_images/" + uri.lastPathSegment).length() > 0)
    }

    /**
     * Both !! fail the test when there is no clipboard service or when nothing has been copied
     * yet.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0)
    /**
     * The copied text, compared against the link and title below.
     */
    private fun clipboard() = clip().text.toString()

    @Test
    fun `the store tab's streak opens the streaks sheet, which shares its story`() {
        // Signs in before MainActivity is built, because the wait below needs the streaks value
        // with isLogin true.
        AppJobs.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The store tab's fragment, whose view model is polled next.
        val store = shown<StoreFragment>(main)
        // The streak is tapped only after the streaks data has arrived for a signed-in user.
        AppJobs.until { store.viewModel().readingStreaks.value?.isLogin == true }
        tap(main.find(R.id.tv_streaks))
        // requireView throws if the sheet has no view yet, so a sheet that never opened fails
        // here.
        val sheet = shown<ReadingStreaksBottomSheetDialog>(main).requireView()
        assertTrue(sheet.find<TextView>(R.id.tv_count_streaks).text.isNotEmpty())
        // The share icon reveals a share group inside the same sheet, and it must be VISIBLE
        // before its story option is tapped.
        tap(sheet.find(R.id.iv_share_reading_streaks))
        assertEquals(View.VISIBLE, sheet.find<View>(R.id.group_share_streaks).visibility)
        tap(sheet.find(R.id.tv_share_ig_story))
        assertStoryShared()
    }

    @Test
    fun `a product's share button copies its link and shares its story card`() {
        // Opens the product page directly with its slug extra; no sign-in precedes this test.
        val intent = Intent(app, DetailProductActivity::class.java).putExtra(DetailProductActivity.KEY_INTENT_DETAIL_SLUG, "laut-pagi")
        val product = open<DetailProductActivity>(intent)
        // Waits for the detail, because the copied text checked below must carry the product's
        // title.
        AppJobs.until { product.viewModel.detail.value != null }
        tap(product.find(R.id.iv_share))
        // Each choice is made on a newly found ItemShareBottomSheet, after iv_share is tapped
        // again.
        tap(shown<ItemShareBottomSheet>(product).requireView().find(R.id.tv_copy_link))
        // The clipboard text is also the failure message, so a failed check shows what was copied.
        assertTrue(clipboard(), "Laut Pagi" in clipboard() && "https://books.store.example/id/" in clipboard())
        tap(product.find(R.id.iv_share))
        tap(shown<ItemShareBottomSheet>(product).requireView().find(R.id.tv_share_ig_story))
        assertStoryShared()
    }

    /** The reader opens the quote sheet for a selection, behind the licence check that refuses here: the sheet gets the reader's arguments. */
    @Test
    fun `a quote's sheet renders its cards and copies the link and a card`() {
        // MainActivity only supplies the fragment manager that shows the dialog.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The arguments are set before show(), so they are in place when the dialog builds its
        // view.
        val quote = ShareQuoteDialog().apply {
            arguments = bundleOf("quote" to "Laut selalu pulang.", "title" to "Laut Pagi", "author" to "Ayu Lestari", "image" to "",
                "url" to "https://books.store.example/id/buku/laut-pagi")
        }
        quote.show(main.supportFragmentManager, "quoteDialog")
        // The copy buttons are tapped only once at least one card has been rendered into images.
        AppJobs.until { quote.images.isNotEmpty() }
        tap(quote.requireView().find(R.id.tv_copy_link))
        // Copy link must put exactly the url argument on the clipboard, with nothing added.
        assertEquals("https://books.store.example/id/buku/laut-pagi", clipboard())
        tap(quote.requireView().find(R.id.tv_copy_clipboard))
        // Copy to clipboard puts a card rather than text: the clip's URI must name a non-empty
        // file served by the app's FileProvider.
        assertShared(clip().uri)
    }
}
