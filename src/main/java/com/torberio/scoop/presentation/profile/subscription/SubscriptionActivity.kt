/*
 * Sets up three tabs of owned subscriptions, one SubscriptionFragment for each status in the order
 * all, active, expired. The fragments go to a ViewPager through SubscriptionPagerAdapter, and
 * TabLayoutMediator labels the tabs. Statuses and titles are matched by index, so the two lists
 * must keep the same order and length.
 */
package com.torberio.scoop.presentation.profile.subscription

import android.os.Bundle
import app.subscription.ui.SubscriptionPagerAdapter
import bindings.BindingProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivitySubscriptionBinding
import com.torberio.scoop.presentation.profile.subscription.fragment.SubscriptionFragment
import com.torberio.scoop.presentation.profile.subscription.viewModel.SubscriptionViewModel
import ui.tabs.TabTitleBinder

/** My subscriptions: the premium packages the user owns, in three tabs (all, active, expired). */
class SubscriptionActivity : Hilt_SubscriptionActivity() {
    /**
     * The binding is created on first use, which is the setContentView call in onCreate.
     */
    val binding by lazy { BindingProvider(this, 15).invoke() as ActivitySubscriptionBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        val statuses = listOf(SubscriptionViewModel.STATUS_ALL, SubscriptionViewModel.STATUS_ACTIVE, SubscriptionViewModel.STATUS_EXPIRED)
        val fragments = ArrayList<androidx.fragment.app.Fragment>(statuses.map { SubscriptionFragment.newInstance(it) })
        val titles = arrayListOf<CharSequence>(
            getString(StringResources.text_all),
            getString(StringResources.text_active),
            getString(StringResources.text_expired),
        )
        binding.viewPager.adapter = SubscriptionPagerAdapter(supportFragmentManager, lifecycle, fragments)
        // TabLayoutMediator.attach throws IllegalStateException if the pager has no adapter, so it
        // must follow the adapter assignment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabTitleBinder(titles, 0)).attach()
    }
}
