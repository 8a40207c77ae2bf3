/*
 * Reacts to changes in the engine's visible page range and pushes the new page number and page
 * count to the view model, the activity, the bookmark icon, the page label and stored progress.
 * Page recalculation events are received but ignored here. Each range change also shows the
 * watermark and sends a page-view analytics event.
 */
package app.reader.handlers

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.AppDrawables
import com.torberio.scoop.StringResources
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.listener.OnPageProgressionTimelineEventListener
import design.R
import java.text.NumberFormat
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PageProgressionListener(private val activity: ReaderActivity) : OnPageProgressionTimelineEventListener {

    override fun onPageProgressionTimelineRecalculated(timeline: PageProgressionTimeline) {
    }

    override fun onPageProgressionTimelineRecalculating(progress: Double) {
    }

    override fun onPageProgressionTimelineVisibleRangeChanged(timeline: PageProgressionTimeline) {
        activity.pageProgressionTimeline = timeline
        // Page indices are zero-based and the end of the visible range is used, so a view ending
        // at index 9 reports page 10. In a two-page view the later page counts.
        val currentPageNo = timeline.visibleTimelineRange.end.pageIndex + 1
        val totalPages = timeline.totalNumberOfPages
        // The same numbers are kept both in the view model and on the activity, so both copies are
        // updated together.
        activity.readerViewModel().currentPage.value = currentPageNo
        activity.readerViewModel().totalPages.value = totalPages
        activity.currentPage = currentPageNo
        activity.totalPages = totalPages
        // The bookmark icon follows the stored bookmarks of the page shown (ReaderMapHandler 0: a book's bookmarks, 1: their selectors).
        activity.isBookmarked = activity.items.flatMap { ReaderMapHandler(0)(it) as List<*> }.map(ReaderMapHandler(1)).contains(activity.readerView.readingPosition.selectors.firstOrNull())
        // The icon is set only if the bookmark menu item already exists.
        activity.bookmarkMenuItem?.icon = ContextCompat.getDrawable(activity, if (activity.isBookmarked) R.drawable.ic_menu_bookmark_filled else AppDrawables.ic_menu_bookmark_not_filled)
        if (activity.readerViewModel().shouldSaveCurrentPage) {
            val model = activity.readerViewModel()
            // In percentage mode the saved value is rounded: page 30 of 200 gives 0.15 × 100 = 15.
            // Otherwise the plain page number is saved.
            val pageValue =
                if (activity.readerViewModel().showsPercentage()) ((currentPageNo.toDouble() / totalPages) * 100).roundToInt() else currentPageNo
            // Saving runs on the IO dispatcher in the view model's scope, so it is not tied to
            // this callback. The raw page and total are sent alongside the chosen value.
            model.viewModelScope.launch(Dispatchers.IO) {
                model.updateCurrentPageInDataRequest(pageValue, totalPages, currentPageNo)
            }
        }
        // The percent formatter takes the fraction itself and formats it for the locale, so 30 of
        // 200 is shown as "15%".
        activity.readerBinding().tvCurrentPage.text = if (activity.readerViewModel().showsPercentage()) NumberFormat.getPercentInstance().
        format((currentPageNo.toDouble() / totalPages)).toString() else
            activity.getString(StringResources.text_reader_page_value, currentPageNo)

        activity.showWatermark()
        activity.sendPageViewAnalytics()
    }
}
