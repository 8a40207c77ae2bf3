package com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess

import android.os.Bundle
import androidx.activity.addCallback
import app.preferences.UserPreferences
import com.torberio.scoop.databinding.ActivityChangePasswordSuccessBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChangePasswordSuccessActivity : Hilt_ChangePasswordSuccessActivity() {

    @Inject
    lateinit var userPreferences: UserPreferences

    private val binding by lazy { ActivityChangePasswordSuccessBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The empty callback swallows back presses while this activity is started, so the button
        // below is the only way to leave.
        onBackPressedDispatcher.addCallback(this) {
            // Prevent going back
        }

        // Only closes this screen; no preference is touched here.
        binding.btnBackToLogin.setOnClickListener {
            finish()
        }
    }
}
