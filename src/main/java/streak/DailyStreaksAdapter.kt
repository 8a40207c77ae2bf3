/*
 * Shows a list of StreakDates, one row per day. ListAdapter diffs each new list against the old
 * one, so only the changed days rebind.
 */
package streak

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.domain.model.streaks.ReadingStreaksUiModel.StreakDates
import com.torberio.scoop.presentation.databinding.ItemDailyStreaksBinding

/** The week of the reading-streaks sheet: day, date, and a lit fire on days read. */
class DailyStreaksAdapter : ListAdapter<StreakDates, DailyStreaksAdapter.DayViewHolder>(DayDiff) {
    class DayViewHolder(val binding: ItemDailyStreaksBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayViewHolder(ItemDailyStreaksBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = getItem(position)
        with(holder.binding) {
            tvDay.text = day.dayName
            tvDate.text = day.date
            // Read and today are separate flags. A day can be today without being read; then its
            // fire is selected but not enabled.
            ivAchieveFire.isEnabled = day.isAchieve
            ivAchieveFire.isSelected = day.isToday
            tvDay.isSelected = day.isToday
        }
    }

    private object DayDiff : DiffUtil.ItemCallback<StreakDates>() {
        /**
         * Days match by their date string, so two entries with one date count as the same item.
         * Their contents then compare with equals, so any changed field rebinds that row.
         */
        override fun areItemsTheSame(oldItem: StreakDates, newItem: StreakDates) = oldItem.date == newItem.date
        override fun areContentsTheSame(oldItem: StreakDates, newItem: StreakDates) = oldItem == newItem
    }
}
