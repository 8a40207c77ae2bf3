/*
 * Shows a bottom-sheet date picker built on WheelDatePicker. A caller creates it through
 * newInstance with an optional dd-MM-yyyy string, which travels in the fragment arguments. When
 * the view is created, setupView parses that string, copies day, month and year into the picker
 * and posts a DateScrollTask for them. Pressing save reads the picker's machine and readable
 * strings, passes both to the callback registered with setOnDateSelected, then dismisses; tapping
 * the title only dismisses. The binding exists only between onCreateView and onDestroyView.
 */
package com.torberio.scoop.presentation.uikit.wheeldate

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.resource.StyleRes
import com.torberio.scoop.presentation.databinding.DialogWheelDateBinding
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import wheel.DateScrollTask
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * WheelDateDialog
 *
 * Dialog untuk memilih tanggal, bulan, dan tahun
 * menggunakan wheel picker (RecyclerView dengan scroll snap).
 *
 * Menggunakan BottomSheetDialogFragment agar tampil sebagai bottom sheet
 *
 * Fitur utama:
 * - setOnDateSelected callback ketika user klik SIMPAN
 */
class WheelDateDialog : BottomSheetDialogFragment() {

    // ==================== STATE ====================

    private var _binding: DialogWheelDateBinding? = null


    // Callback dipanggil ketika user selesai memilih tanggal
    private var onDateSelected: ((date: String, readableDate: String) -> Unit)? = null

    companion object {

        private const val KEY_CURRENT_DATE = "currentDate"

        /**
         * Passing the date through arguments rather than a field lets it survive the fragment
         * being recreated; a null date is stored as is and skipped by setupView.
         */
        fun newInstance(currentDate: String? = null): WheelDateDialog {

            val fragment = WheelDateDialog()

            fragment.arguments = bundleOf(
                KEY_CURRENT_DATE to currentDate
            )

            return fragment
        }
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding get() = _binding!!

    // ==================== INIT ====================

    /**
     * Inisialisasi view dan wheel picker
     */
    private fun setupView() {

        val currentDate = arguments?.getString(KEY_CURRENT_DATE)

        currentDate?.let { date ->

            try {

                // Locale.US keeps digit parsing fixed whatever the device locale; this is the same
                // pattern WheelDatePicker.getSelectedDateString produces, so a saved value can be
                // fed back in.
                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)

                sdf.parse(date)?.let { parsedDate ->

                    val calendar = Calendar.getInstance()

                    calendar.time = parsedDate

                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    // Calendar months run from 0 and the picker's from 1, so March parses to 2 and
                    // is stored as 3.
                    val month = calendar.get(Calendar.MONTH) + 1
                    val year = calendar.get(Calendar.YEAR)

                    val datePicker = binding.wheelDatePicker

                    datePicker.apply {

                        selectedDay = day
                        selectedMonth = month
                        selectedYear = year

                        // The scroll is queued with post instead of run at once, so it happens
                        // after the current UI pass; if parsing fails, the picker keeps the today
                        // date its own init set.
                        post(
                            DateScrollTask(
                                datePicker = this,
                                day = day,
                                month = month,
                                year = year
                            )
                        )
                    }
                }

            } catch (_: Exception) {
            }
        }

        // Tombol close
        binding.tvTitle.setOnClickListener(::onCloseClicked)

        // Tombol simpan
        binding.btnSave.setAnimatedOnClickListener(::onSaveClicked)
    }

    private fun onCloseClicked(v: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Callback ketika tombol SIMPAN ditekan
     * Mengambil tanggal dalam dua format:
     * - machineDate -> format "dd-MM-yyyy"
     * - readableDate -> format bacaan
     */
    fun onSaveClicked(v: View) {

        val machineDate =
            binding.wheelDatePicker.getSelectedDateString()

        val readableDate =
            binding.wheelDatePicker.getReadableDate()

        // If no callback was registered, the selection is dropped and the dialog still closes.
        onDateSelected?.invoke(machineDate, readableDate)

        dismissAllowingStateLoss()
    }

    // ==================== DIALOG ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            DialogFragment.STYLE_NORMAL,
            StyleRes.TransparentBackgroundDialog
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        return dialog.setupState(
            BottomSheetBehavior.STATE_EXPANDED,
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DialogWheelDateBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()

        // Clearing the reference lets the view hierarchy be released while the fragment itself may
        // live on.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    // ==================== SETTER ====================

    /**
     * Set callback ketika user selesai memilih tanggal
     */
    fun setOnDateSelected(
        selected: (date: String, readableDate: String) -> Unit
    ) {
        onDateSelected = selected
    }
}
