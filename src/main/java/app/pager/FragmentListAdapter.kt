/*
 * Supplies a ViewPager2 pager with pages taken straight from a fixed fragment list, one page per
 * entry, in list order.
 */
package app.pager

import androidx.viewpager2.adapter.FragmentStateAdapter as BaseFragmentAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import java.util.ArrayList

class FragmentListAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    @JvmField val fragments: ArrayList<Fragment>
) : BaseFragmentAdapter(fm, lifecycle) {
    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
