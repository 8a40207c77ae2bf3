/*
 * Feeds a ViewPager2 with a fixed list of fragments from the caller, one page per fragment, and
 * returns the stored instance for each position rather than creating a new one.
 */
package app.subscription.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class SubscriptionPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

}
