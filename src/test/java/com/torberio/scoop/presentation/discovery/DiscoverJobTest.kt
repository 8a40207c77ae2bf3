package com.torberio.scoop.presentation.discovery

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.store.StoreJobs.next
import com.torberio.scoop.presentation.store.StoreJobs.untilShows
import com.torberio.scoop.presentation.store.StoreJobs.tap
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The discover tab shows its book sections; the category section's show-all opens the topic grid, and a topic its books;
 * the magazine tab's brand section opens the brands' grid; the newspaper tab shows its sections on its first visit.
 */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class DiscoverJobTest {
    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    @Test
    fun `the discover tab's category section opens its topics, a topic its books, and a brand section its brands`() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val id = { name: String -> main.resources.getIdentifier(name, "id", main.packageName) }
        main.findViewById<BottomNavigationView>(id("bottom_nav"))!!.selectedItemId = id("discoveryFragment")
        untilShows(main, "Fiksi")
        // The newspaper tab, visited first straight from the books' page, shows its sections.
        main.findViewById<TabLayout>(id("tabLayout"))!!.getTabAt(2)!!.select()
        untilShows(main, "Brand newspaper")
        // The show-all link of the section titled with the item type (the categories).
        fun sections(v: View): List<View> = if (v.id == id("tv_title_section")) listOf(v.parent as View)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { sections(g.getChildAt(it)) } }.orEmpty()
        fun showAll(title: String) = sections(main.window.decorView).first { it.findViewById<TextView>(id("tv_title_section"))!!.text == title }
            .findViewById<View>(id("tv_show_all"))!!.performClick()
        showAll(main.getString(ItemType.BOOK.title))
        val topics = next("CategoryTopicActivity").get()
        untilShows(topics, "Fiksi", "Bisnis", "Anak")
        tap(topics, "Fiksi")
        val results = next("SearchResultActivity").get()
        untilShows(results, "Laut Pagi")

        main.findViewById<TabLayout>(id("tabLayout"))!!.getTabAt(1)!!.select()
        untilShows(main, "Brand magazine")
        showAll("Brand magazine")
        untilShows(next("CategoryTopicActivity").get(), "Media Niaga")
    }
}
