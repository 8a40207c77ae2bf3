package app.util.sort

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A PagerAdapter whose pages are made and dropped with the ViewPager that holds them, and dropped
 * by item alone (RecyclingPagerAdapter keeps its own positions).
 */
abstract class PagerAdapterBase : PagerAdapter() {
    abstract fun instantiateItem(parent: ViewPager, position: Int): Any

    abstract fun destroyItem(parent: ViewPager, item: Any)

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        instantiateItem(container as ViewPager, position)

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
        destroyItem(container as ViewPager, item)
}
