/*
 * Collects a birth date and a gender, then saves them through ChangeProfileViewModel. Both fields
 * are non-focusable and open pickers instead. The wheel date dialog's result goes through
 * ActionDispatcher kind 4, and ChooseGenderDialog's result arrives through the listener registered
 * in onCreate. Save is enabled only when both values are set; a successful update opens the
 * favourite categories and finishes, while an error shows a toast.
 */
package com.torberio.scoop.presentation.login.identity

import android.os.Bundle
import androidx.activity.viewModels
import app.callbacks.SwitchCallback
import app.presentation.callbacks.ActionDispatcher
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityUserIdentityBinding
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryActivity
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.torberio.scoop.presentation.uikit.wheeldate.WheelDateDialog
import result.EbookResult

/**
 * First login: the user gives a birth date (wheel picker) and a gender, or taps Later; both lead
 * on to the favourite categories.
 */
class UserIdentityActivity : Hilt_UserIdentityActivity() {
    private val viewModel: ChangeProfileViewModel by viewModels()
    private lateinit var binding: ActivityUserIdentityBinding

    /** The picked date as dd-MM-yyyy, set by the date dialog (ActionDispatcher case 4). */
    var birthDate: String = ""
    private var genderValue = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are restored before updateSaveState runs, so a recreated screen keeps its
        // Save state.
        savedInstanceState?.let {
            birthDate = it.getString("birthDate", "")
            genderValue = it.getInt("genderValue", 0)
        }
        binding = ActivityUserIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            updateSaveState()
            tilBirtDay.editText?.apply {
                // Non-focusable, so a tap opens the picker instead of the keyboard.
                isFocusable = false
                setOnClickListener { showDatePicker() }
            }
            tilGender.editText?.apply {
                isFocusable = false
                setOnClickListener { showGenderPicker() }
            }
            // Maps 1 to the male text and any other value to the female text.
            ChooseGenderDialog.setOnGenderSelected(this@UserIdentityActivity) { gender ->
                genderValue = gender
                tilGender.editText?.setText(
                    getString(if (gender == ChooseGenderDialog.MALE) StringResources.text_gender_male else StringResources.text_gender_female)
                )
                updateSaveState()
            }
            val later = SwitchCallback(this@UserIdentityActivity, 27)
            tvLater.setOnClickListener { later(it) }
            btnSave.setOnClickListener {
                // Loading stays on until fetchResult emits; every result turns it off.
                btnSave.isLoading = true
                viewModel.updateProfileField(birthDate, genderValue)
            }
        }
        viewModel.fetchResult().observe(this) { result ->
            binding.btnSave.isLoading = false
            when (result) {
                is EbookResult.EbookResultSuccess<*> -> {
                    FavoriteCategoryActivity.start(this)
                    finish()
                }
                is EbookResult.EbookResultError -> showCustomToast(result.exception.message.orEmpty())
                else -> Unit
            }
        }
    }

    private fun showDatePicker() {
        // An empty date passes null, so the dialog opens on its own default.
        val dialog = WheelDateDialog.newInstance(birthDate.ifEmpty { null })
        val onDate = ActionDispatcher(4, this, binding)
        dialog.setOnDateSelected { date, readable ->
            onDate(date, readable)
            // Runs after onDate, so it sees the birthDate that the dispatcher sets.
            updateSaveState()
        }
        dialog.show(supportFragmentManager, "wheelDate")
    }

    private fun showGenderPicker() {
        ChooseGenderDialog.newInstance(genderValue).show(supportFragmentManager, "chooseGender")
    }

    private fun updateSaveState() {
        // E.g. a date with genderValue 0 leaves Save off.
        binding.btnSave.enable = birthDate.isNotEmpty() && genderValue != 0
    }

    /**
     * The keys match the ones read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("birthDate", birthDate)
        outState.putInt("genderValue", genderValue)
    }
}
