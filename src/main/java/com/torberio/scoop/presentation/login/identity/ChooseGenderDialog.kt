/*
 * Keeps the current choice in selected, seeded from saved state or from the gender argument, and
 * redraws both options and the Save button from it. Every click goes through SwitchCallback kind
 * 26. onClick either changes the choice or, for Save, posts it as a fragment result under the
 * gender key and closes the sheet. The host hears the result only through the listener registered
 * with setOnGenderSelected.
 */
package com.torberio.scoop.presentation.login.identity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import app.callbacks.SwitchCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torberio.scoop.presentation.databinding.DialogChooseGenderBinding

/**
 * A sheet with Male and Female; Save hands the choice (1 male, 2 female) to the listener that the
 * caller set with setOnGenderSelected, also once the caller was recreated with the sheet open.
 */
class ChooseGenderDialog : BottomSheetDialogFragment() {
    private var _binding: DialogChooseGenderBinding? = null
    private val binding get() = _binding!!
    private var selected = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogChooseGenderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes precedence over the argument, so a choice made before recreation
        // survives; 0 means nothing is chosen yet.
        selected = savedInstanceState?.getInt(KEY_GENDER) ?: requireArguments().getInt(KEY_GENDER)
        val click = SwitchCallback(this, 26)
        binding.layoutMale.setOnClickListener { click(it) }
        binding.layoutFemale.setOnClickListener { click(it) }
        binding.btnSave.setOnClickListener { click(it) }
        showSelection()
    }

    fun onClick(view: View) {
        when (view.id) {
            binding.layoutMale.id -> selected = MALE
            binding.layoutFemale.id -> selected = FEMALE
            binding.btnSave.id -> {
                // The result goes to the sheet's parent fragment manager, which is the activity's
                // manager when the sheet is shown there, as setOnGenderSelected expects.
                setFragmentResult(KEY_GENDER, bundleOf(KEY_GENDER to selected))
                dismiss()
                // Returning skips the redraw once the sheet is closing.
                return
            }
        }
        showSelection()
    }

    private fun showSelection() {
        binding.layoutMale.isSelected = selected == MALE
        binding.ivMale.isSelected = selected == MALE
        binding.layoutFemale.isSelected = selected == FEMALE
        binding.ivFemale.isSelected = selected == FEMALE
        // Save stays disabled until a gender is picked, e.g. newInstance(0) opens with Save off.
        binding.btnSave.isEnabled = selected != 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_GENDER, selected)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val MALE = 1
        const val FEMALE = 2
        private const val KEY_GENDER = "gender"

        fun newInstance(gender: Int) = ChooseGenderDialog().apply {
            arguments = bundleOf(KEY_GENDER to gender)
        }

        /** Called in the host's onCreate, so a host recreated with the sheet open still hears its Save. */
        fun setOnGenderSelected(host: FragmentActivity, onSelected: (Int) -> Unit) =
            host.supportFragmentManager.setFragmentResultListener(KEY_GENDER, host) { _, result -> onSelected(result.getInt(KEY_GENDER)) }
    }
}
