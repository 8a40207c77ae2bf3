/*
 * The three pages in the companion list feed both PageAdapter and the last-page check, which
 * switches the action button between next and start. Agree starts disabled; its click writes
 * isNeedOnBoardingKey as false, then opens MainActivity and finishes. The isPrivacyPolicyShown
 * flag, set only through showPrivacyPolicy, decides what back does: either return from the policy
 * group to the pages or close onboarding. The binding is cleared in onDestroy.
 */
package com.torberio.scoop.presentation.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.DispatchingClickListener
import app.onboarding.OnBoardingData
import app.preferences.UserPreferences
import com.torberio.scoop.R
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityOnboardingBinding
import com.torberio.scoop.databinding.ItemOnboardingBinding
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.launch
import mycollection.ui.CheckedChangeHandler

/**
 * The first screen of a new user: a pager of introduction pages, then the privacy policy, which the
 * user accepts before the main screen opens. Accepting stores that onboarding is done, so the
 * splash screen goes straight to the main screen from then on.
 */
@AndroidEntryPoint
class OnBoardingActivity : Hilt_OnBoardingActivity() {

    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Nullable so onDestroy can drop it; showPrivacyPolicy uses safe calls, so a call after
     * destroy does nothing.
     */
    var _binding: ActivityOnboardingBinding? = null

    private var isPrivacyPolicyShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOnboardingBinding.inflate(layoutInflater)
        _binding = binding
        setContentView(binding.root)

        // The adapter and the last-page check read the same list, so they cannot disagree on the
        // page count.
        binding.viewPager.adapter = PageAdapter(pages)
        binding.dotIndicator.attachTo(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With three pages, position 2 is last and the button reads text_start; paging
                // back to 1 brings text_next again.
                val isLastPage = position == pages.size - 1
                binding.btnAction.text =
                    getString(if (isLastPage) StringResources.text_start else StringResources.text_next)
            }
        })
        binding.btnAction.setOnClickListener(DispatchingClickListener(18, binding, this))

        // Agree starts disabled and at half opacity, before the checkbox listener is attached.
        binding.tvAgree.isEnabled = false
        binding.tvAgree.alpha = 0.5f
        binding.checkbox.setOnCheckedChangeListener(CheckedChangeHandler(this, 2))
        // A disabled view gets no click, so finishOnBoarding runs only while tvAgree is enabled.
        binding.tvAgree.setOnClickListener { finishOnBoarding() }

        // Tied to this activity's lifecycle and always enabled, so it takes every back press.
        // showPrivacyPolicy(false) only clears the flag, since loading happens only for true.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isPrivacyPolicyShown) {
                    showPrivacyPolicy(false)
                    binding.groupPrivacyPolicy.setGone()
                    binding.groupOnboarding.setVisible()
                } else {
                    finish()
                }
            }
        })
    }

    /** Loads the privacy policy when it is shown; back then returns to the pages. */
    fun showPrivacyPolicy(show: Boolean) {
        isPrivacyPolicyShown = show
        if (show) {
            // The page is loaded again on every call with true.
            _binding?.webView?.loadUrl(PRIVACY_POLICY_URL)
        }
    }

    private fun finishOnBoarding() {
        // The DataStore edit suspends until the new value is written, so MainActivity starts only
        // after the flag is stored. If the activity is destroyed first, the coroutine is cancelled
        // and neither step runs.
        lifecycleScope.launch {
            userPreferences.dataStore.edit { it[UserPreferences.isNeedOnBoardingKey] = false }
            startActivity(Intent(this@OnBoardingActivity, MainActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped after super.onDestroy so the destroyed view tree is not held.
        _binding = null
    }

    /**
     * Binds one OnBoardingData per page: an image and two string resources. The list is fixed, so
     * no change notifications are needed.
     */
    private class PageAdapter(private val items: List<OnBoardingData>) :
        RecyclerView.Adapter<PageAdapter.ViewHolder>() {

        class ViewHolder(val binding: ItemOnboardingBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.binding.ivImage.setImageResource(item.image)
            holder.binding.tvTitle.setText(item.title)
            holder.binding.tvSubtitle.setText(item.description)
        }
    }

    companion object {
        @JvmField
        var stability = 0

        const val PRIVACY_POLICY_URL = "https://www.store.example/kebijakan-privasi"

        /**
         * List order is page order; adding an entry adds a page and moves the start label to it,
         * since the last-page check uses the size.
         */
        val pages = listOf(
            OnBoardingData(R.drawable.start_onboarding_1, R.string.start_onboarding_title_1, R.string.start_onboarding_desc_1),
            OnBoardingData(R.drawable.start_onboarding_2, R.string.start_onboarding_title_2, R.string.start_onboarding_desc_2),
            OnBoardingData(R.drawable.start_onboarding_3, R.string.start_onboarding_title_3, R.string.start_onboarding_desc_3),
        )
    }
}
