/*
 * Delete-account screen backed by ChangeProfileViewModel: the checkbox handler and the Delete
 * dispatcher get the binding and this activity, and the outcome comes back through
 * pendingLiveData. On success the preferences are reset before MainActivity starts in a fresh
 * task; on failure an error toast is shown and Delete is enabled again if the box is still ticked.
 */
package com.torberio.scoop.presentation.profile.delete

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import app.preferences.PreferencesResetAction
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityDeleteAccountBinding
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage
import result.EbookResult
import kotlinx.coroutines.launch
import mycollection.ui.CheckedChangeHandler

/**
 * Delete account: a warning, an "I agree" box that enables Delete, and on success the session is
 * wiped and the app starts over at Main.
 */
class DeleteAccountActivity : Hilt_DeleteAccountActivity() {
    val viewModel: ChangeProfileViewModel by viewModels()
    val binding: ActivityDeleteAccountBinding by lazy { ActivityDeleteAccountBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {
            // Off before the box is ticked.
            btnDelete.isEnabled = false
            checkbox.setOnCheckedChangeListener(CheckedChangeHandler(this, 3))
            val delete = ProfileLambdaDispatcher(16, this, this@DeleteAccountActivity)
            btnDelete.setOnClickListener { delete(it) }
            btnCancel.setOnClickListener { finish() }
        }
        // Every outcome hides loading and sets Delete from the checkbox, so a failed attempt can
        // be retried while the box stays ticked.
        viewModel.pendingLiveData.observe(this) { result ->
            binding.loadingView.setGone()
            binding.btnDelete.isEnabled = binding.checkbox.isChecked
            when (result) {
                is EbookResult.EbookResultSuccess<*> -> {
                    showCustomToast(getString(StringResources.text_delete_account_success))
                    lifecycleScope.launch {
                        // edit suspends until the reset has been written, so MainActivity starts
                        // only after the preferences are reset.
                        viewModel.userPreferences.dataStore.edit(PreferencesResetAction(2, null))
                        startActivity(
                            Intent(this@DeleteAccountActivity, MainActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        finish()
                    }
                }
                is EbookResult.EbookResultError -> showToastErrorMessage(result.exception)
                else -> Unit
            }
        }
    }
}
