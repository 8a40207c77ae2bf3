/*
 * Three vertical wheels, for day, month and year, let the user pick a date. Each wheel is a
 * RecyclerView with a CenterZoomLayoutManager, a LinearSnapHelper and a SnapScrollListener.
 * WheelAdapter callbacks route chosen items into handleSelection, which updates selectedDay,
 * selectedMonth or selectedYear; a month or year change also resizes the day list through
 * updateDays. Init starts on today's date and posts a DateScrollTask to move the wheels there, and
 * callers read the result through getSelectedDate, getSelectedDateString and getReadableDate.
 */
package com.torberio.scoop.presentation.uikit.wheeldate

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.torberio.scoop.presentation.databinding.ViewWheelDatePickerBinding
import wheel.DateScrollTask
import wheel.SnapScrollListener
import wheel.WheelAdapter
import java.util.Calendar
import java.util.Locale

class WheelDatePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ViewWheelDatePickerBinding.inflate(LayoutInflater.from(context), this, true)

    private val months = listOf("Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember")

    /**
     * Reassigned, not mutated, whenever the month length changes, and the day adapter is handed
     * each new list.
     */
    private var days = (1..31).map { it.toString() }
    private val years = ArrayList<String>()

    private val dayAdapter: WheelAdapter = WheelAdapter(days, true) { item, position ->
        handleSelection(binding.rvDay.id, position, item)
    }
    private val monthAdapter: WheelAdapter = WheelAdapter(months, true) { value, position ->
        handleSelection(binding.rvMonth.id, position, value)
    }

    /**
     * Public so the dialog can preset a date; init replaces these defaults with today's date.
     */
    var selectedDay = 1
    var selectedMonth = 1
    var selectedYear = 2024

    init {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // Runs from 1950 through the current year inclusive, in ascending order.
        for (i in 1950..currentYear) {
            years.add(i.toString())
        }

        val yearAdapter: WheelAdapter = WheelAdapter(years, false) { value, position ->
            handleSelection(binding.rvYear.id, position, value)
        }

        setupWheel(binding.rvDay, dayAdapter)
        setupWheel(binding.rvMonth, monthAdapter)
        setupWheel(binding.rvYear, yearAdapter)

        val today = Calendar.getInstance()

        val currentDay = today.get(Calendar.DAY_OF_MONTH)
        val currentMonth = today.get(Calendar.MONTH) + 1
        val currentYear2 = today.get(Calendar.YEAR)

        selectedDay = currentDay
        selectedMonth = currentMonth
        selectedYear = currentYear2

        post(
            DateScrollTask(
                datePicker = this,
                day = currentDay,
                month = currentMonth,
                year = currentYear2
            )
        )
    }

    /**
     * Fungsi untuk menyimpan nilai yang dipilih sesuai RecyclerView asalnya.
     * Perubahan bulan atau tahun juga memperbarui jumlah hari.
     */
    private fun handleSelection(recyclerViewId: Int, position: Int, value: String) {
        when (recyclerViewId) {
            // Day comes from the item text and month from the position plus one; a non-numeric
            // text falls back to a fixed value rather than failing.
            binding.rvDay.id -> selectedDay = value.toIntOrNull() ?: 1
            binding.rvMonth.id -> {
                selectedMonth = position + 1
                updateDays()
            }
            binding.rvYear.id -> {
                selectedYear = value.toIntOrNull() ?: 2026
                updateDays()
            }
        }
    }

    /**
     * Fungsi untuk menghubungkan RecyclerView dengan LayoutManager kustom dan SnapHelper.
     * Atur padding agar item pertama/terakhir bisa berada pada posisi tengah.
     */
    private fun setupWheel(rv: androidx.recyclerview.widget.RecyclerView, adapter: WheelAdapter) {
        rv.layoutManager = CenterZoomLayoutManager(context)
        rv.adapter = adapter

        // 96 dp converted to pixels, for example 288 px at density 3. With clipToPadding off,
        // items scroll into this padding, so the first and last entries can still reach the
        // middle.
        val paddingValue = (96 * context.resources.displayMetrics.density).toInt()
        rv.setPadding(0, paddingValue, 0, paddingValue)
        rv.clipToPadding = false

        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(rv)

        rv.addOnScrollListener(
            SnapScrollListener(
                snapHelper = snapHelper,
                recyclerView = rv,
                adapter = adapter,
                datePicker = this@WheelDatePicker
            )
        )
    }

    /**
     * Fungsi untuk memperbarui jumlah hari berdasarkan bulan dan tahun yang dipilih.
     * Menyesuaikan list hari dan memindahkan scroll ke posisi yang valid.
     */
    private fun updateDays() {
        val cal = Calendar.getInstance()
        // Tanggal diset ke 1 agar bulan tidak bergeser saat hari ini melebihi jumlah hari bulan terpilih
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.YEAR, selectedYear)
        cal.set(Calendar.MONTH, selectedMonth - 1)

        // Depends on both year and month: February gives 29 in a leap year and 28 otherwise, and
        // April gives 30.
        val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

        // The list is rebuilt only when its length changes, so switching between two 31-day months
        // leaves the day wheel untouched.
        if (days.size != maxDay) {
            days = (1..maxDay).map { it.toString() }
            dayAdapter.items = days
            dayAdapter.notifyDataSetChanged()

            // Clamps the day, so a choice of 31 becomes 30 when moving to a 30-day month, before
            // the wheel scrolls to it.
            if (selectedDay > maxDay) {
                selectedDay = maxDay
            }

            scrollToValue(binding.rvDay, days, selectedDay.toString(), true)
        }
    }

    /**
     * Fungsi pembantu untuk scroll RecyclerView ke item berdasarkan nilai string.
     *
     * @param list Daftar item
     * @param value Nilai yang dicari (misal: "5")
     * @param isInfinite True jika list bekerja dalam sistem simulasi infinite
     */
    companion object {
        fun scrollToValue(
            rv: androidx.recyclerview.widget.RecyclerView,
            list: List<String>,
            value: String,
            isInfinite: Boolean
        ) {
            if (list.isEmpty()) return

            val index = list.indexOf(value)
            if (index == -1) return

            val lm = rv.layoutManager as LinearLayoutManager

            if (!isInfinite) {
                // NON-INFINITE → scroll normal
                lm.scrollToPositionWithOffset(index, 0)
                return
            }

            // INFINITE → scroll ke tengah sistem infinite
            val base = list.size
            if (base == 0) return

            // Picks a multiple of the list size near the middle of the Int range, so the wheel can
            // scroll far in both directions and position modulo size still equals index. Example:
            // size 12 gives 1073741823 - 3 = 1073741820, so index 4 maps to 1073741824.
            val infiniteCenter = (Int.MAX_VALUE / 2) - ((Int.MAX_VALUE / 2) % base)
            val finalIndex = infiniteCenter + index

            lm.scrollToPositionWithOffset(finalIndex, 0)
        }
    }

    fun getReadableDate(): String {
        // A month outside 1..12 yields an empty name instead of throwing; day 5, month 3, year
        // 2024 gives "5 Maret 2024".
        val monthName = if (selectedMonth - 1 in months.indices) months[selectedMonth - 1] else ""
        return "$selectedDay $monthName $selectedYear"
    }

    /**
     * Starts from the current instant, then overwrites year, month (converted back to 0-based) and
     * day, and zeroes hours, minutes and seconds.
     */
    fun getSelectedDate(): Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, selectedYear); set(Calendar.MONTH, selectedMonth - 1); set(Calendar.DAY_OF_MONTH, selectedDay);
        set(
            Calendar.HOUR_OF_DAY, 0
        ); set(Calendar.MINUTE, 0); set(
            Calendar.SECOND, 0
        )
    }

    /**
     * Zero-padded, so day 5 of March 2024 becomes 05-03-2024, the same pattern WheelDateDialog
     * parses.
     */
    fun getSelectedDateString(): String = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(getSelectedDate().time)

    fun getMonthsIndo(): List<String> = months
}
