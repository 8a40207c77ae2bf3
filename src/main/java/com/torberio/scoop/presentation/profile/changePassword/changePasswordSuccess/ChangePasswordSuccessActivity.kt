package com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess

import android.os.Bundle
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import app.preferences.UserPreferences
import app.presentation.changepassword.CollectWhenCreated
import com.torberio.scoop.databinding.ActivityChangePasswordSuccessBinding
import com.torberio.scoop.presentation.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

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

        // The changed password ends the session: the stored account values are wiped, and the
        // button opens login as the only screen left.
        lifecycleScope.launch { CollectWhenCreated(this@ChangePasswordSuccessActivity).collect() }
        binding.btnBackToLogin.setOnClickListener {
            LoginActivity.navigateToLogin(this)
        }
    }
}
