package com.torberio.scoop.presentation.share

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torberio.scoop.R
import com.torberio.scoop.domain.model.streaks.ReadingStreaksUiModel
import com.torberio.scoop.presentation.streaks.ReadingStreaksBottomSheetDialog
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 14 and 16: the sheets shown with the arguments their openers give, tapped as a user does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareSheetsTest {
    private val host = Robolectric.setupActivity(FragmentActivity::class.java)

    /** FileProvider keeps the roots it resolved in a static map, and each test has its own cache folder. */
    @After
    fun forgetRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    private fun show(sheet: DialogFragment): View {
        sheet.show(host.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet.requireView()
    }

    private fun View.v(id: Int): View = findViewById<View>(id)!!
    private fun View.text(id: Int) = (v(id) as TextView).text.toString()

    /** A tap waits for the press animation before it acts. */
    private fun View.tap(id: Int) {
        v(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The story card went to Instagram as a file that the app's FileProvider serves. */
    private fun assertStoryShared() {
        val chooser = shadowOf(host.application).nextStartedActivity
        val story = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.instagram.share.ADD_TO_STORY", story.action)
        val uri = story.data!!
        assertEquals("com.torberio.scoop.fileprovider", uri.authority)
        assertTrue(java.io.File(host.cacheDir, "shared_images/" + uri.lastPathSegment).length() > 0)
    }

    @Test
    fun itemLinkIsCopiedAndItsStoryCardShared() {
        val args = bundleOf("name" to "Laut Pagi", "author" to "Ayu", "image" to "", "productUrl" to "https://books.store.example/id/laut-pagi")
        show(ItemShareBottomSheet().apply { arguments = args }).tap(R.id.tv_copy_link)
        val clip = host.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, "Laut Pagi" in clip && "https://books.store.example/id/laut-pagi" in clip)

        show(ItemShareBottomSheet().apply { arguments = args }).tap(R.id.tv_share_ig_story)
        assertStoryShared()
    }

    @Test
    fun streaksSheetShowsCountsHeartsAndSharesTheStory() {
        val today = ReadingStreaksUiModel.StreakDates("Sen", "14", isAchieve = true, isToday = true)
        val streaks = ReadingStreaksUiModel(true, true, 4, 9, 2, listOf(today))
        val view = show(ReadingStreaksBottomSheetDialog().apply { arguments = bundleOf("streaks" to streaks) })
        assertEquals("4", view.text(R.id.tv_count_streaks))
        assertEquals("9", view.text(R.id.tv_value_best_streak))
        assertTrue(view.v(R.id.ivHeart2).isEnabled)
        assertFalse(view.v(R.id.ivHeart3).isEnabled)

        view.tap(R.id.iv_share_reading_streaks)
        assertEquals(View.VISIBLE, view.v(R.id.group_share_streaks).visibility)
        assertEquals(View.GONE, view.v(R.id.group_main_streaks).visibility)
        view.tap(R.id.tv_share_ig_story)
        assertStoryShared()
    }
}
