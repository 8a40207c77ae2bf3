/*
 * Sets each tab's text from the title at the same position for a TabLayoutMediator; every value of
 * kind gives the same result.
 */
package ui.tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleBinder(
    private val titles: ArrayList<CharSequence>,
    private val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            // Titles needs an entry for each position, or the lookup throws.
            1 -> tab.text = titles[position]
            2 -> tab.text = titles[position]
            else -> tab.text = titles[position]
        }
    }
}
