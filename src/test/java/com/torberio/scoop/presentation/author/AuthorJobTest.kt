/*
 * Opens AuthorDetailActivity twice through StoreJobs.open, once for an author and once for a
 * publisher, and waits for each page to show its name and titles while a title belonging to the
 * other is absent. It runs under StartRunner.Runner, so the backend URLs are set before the
 * application is created.
 */
package com.torberio.scoop.presentation.author

import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.presentation.store.StoreJobs.open
import com.torberio.scoop.presentation.store.StoreJobs.untilShows
import com.torberio.scoop.presentation.store.StoreJobs.shows
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** An author's page shows the author and pages the author's books; a publisher's page its books. */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AuthorJobTest {
    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    @Test
    fun `an author's and a publisher's page show their books`() {
        // The boolean is true for the author's page and false for the publisher's, as the two
        // calls here use it.
        val author = open("AuthorDetailActivity") { AuthorDetailActivity.start(it, "ayu-lestari", true) }.get()
        untilShows(author, "Ayu Lestari", "Laut Pagi", "Si Kancil Pulang")
        assertFalse(shows(author, "Angka dan Usaha"))
        val publisher = open("AuthorDetailActivity") { AuthorDetailActivity.start(it, "media-niaga", false) }.get()
        untilShows(publisher, "Media Niaga", "Tekno Kini Edisi 48")
        assertFalse(shows(publisher, "Laut Pagi"))
    }
}
