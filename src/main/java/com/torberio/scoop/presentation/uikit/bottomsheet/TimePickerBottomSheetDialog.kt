/*
 * Shows a bottom sheet with a 24-hour time picker and a save action that hands the picked hour and
 * minute to the callback registered through onSaveTime. The theme is applied with setStyle in
 * onCreate instead of a getTheme override, and the sheet opens expanded. Saving does not close the
 * sheet, and with no callback set a save does nothing.
 */
package com.torberio.scoop.presentation.uikit.bottomsheet

import app.resource.StyleRes

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torberio.scoop.presentation.databinding.DialogTimePickerBinding
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TimePickerBottomSheetDialog : BaseDialogFragment() {

    private var _binding: DialogTimePickerBinding? = null
    private var onSaveTime: ((Int, Int) -> Unit)? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which builds the dialog with this theme. onCreate comes
        // earlier in the fragment lifecycle, so the order holds.
        setStyle(STYLE_NORMAL, StyleRes.TransparentBackgroundDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).setupState(BottomSheetBehavior.STATE_EXPANDED, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogTimePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Shares its name with the field. Inside, the assignment targets the property, and a later
     * call replaces the earlier callback.
     */
    fun onSaveTime(time: (Int, Int) -> Unit) {
        onSaveTime = time
    }

    private fun setupView() = with(binding) {
        // This only changes how the picker shows time; hour is read as 0 to 23 either way.
        timePicker.setIs24HourView(true)

        tvSave.setAnimatedOnClickListener(onClick = { onSaveClick(this, it) })
    }

    fun onSaveClick(binding: DialogTimePickerBinding, view: View) {
        // Example: 9:05 PM gives hour 21 and minute 5, so the callback receives (21, 5).
        val hour = binding.timePicker.hour
        val minute = binding.timePicker.minute

        onSaveTime?.invoke(hour, minute)
    }
}
