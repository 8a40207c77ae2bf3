/*
 * Remembers which page auto-scroll should show next: the page ViewPager2 last selected, plus one.
 */
package app.epub

import androidx.viewpager2.widget.ViewPager2

class AutoScrollPageListener : ViewPager2.OnPageChangeCallback() {
    var position: Int = 0

    override fun onPageSelected(position: Int) {
        this.position = position + 1
    }
}
