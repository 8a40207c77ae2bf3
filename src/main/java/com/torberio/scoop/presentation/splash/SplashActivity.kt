package com.torberio.scoop.presentation.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsLogger
import app.analytics2.InternalAnalyticsSender
import app.preferences.UserPreferences
import com.torberio.scoop.databinding.ActivitySplashBinding
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.onboarding.OnBoardingActivity
import com.torberio.scoop.presentation.uikit.extension.loadSplashImage
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The launcher screen. It shows the splash image that the splash update work stored (the default
 * art until one was downloaded), then opens the onboarding on a first start and the main screen
 * after that.
 */
@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var firebaseAnalyticsManager: AnalyticsLogger

    @Inject
    lateinit var internalAnalyticsManager: InternalAnalyticsSender

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivSplash.loadSplashImage(File(filesDir, SPLASH_IMAGE_FILE))

        lifecycleScope.launch {
            delay(SPLASH_DURATION_MILLIS)
            val next = nextScreen(userPreferences.isNeedOnBoarding.first())
            startActivity(Intent(this@SplashActivity, next))
            finish()
        }
    }

    companion object {
        /** The file in filesDir that SplashUpdateDoWork writes. */
        const val SPLASH_IMAGE_FILE = "splash_image.png"

        private const val SPLASH_DURATION_MILLIS = 1000L

        fun nextScreen(needOnBoarding: Boolean): Class<out Activity> =
            if (needOnBoarding) OnBoardingActivity::class.java else MainActivity::class.java
    }
}
