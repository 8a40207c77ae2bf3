package com.torberio.scoop.presentation.promo

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.torberio.scoop.ViewIds
import com.torberio.scoop.data.remote.responses.home.banners.HomepageBannersResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** One promo: the banner tapped on the store tab opens with its name and terms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoDetailActivityTest {

    @Test
    fun aPromoOpensWithItsNameAndTerms() {
        val banner = HomepageBannersResponse(name = "Promo Ramadan", slug = "promo-ramadan", termAndCondition = "Berlaku sampai akhir bulan")
        val intent = Intent(RuntimeEnvironment.getApplication(), PromoDetailActivity::class.java)
            .putExtra(PromoDetailActivity.KEY_INTENT_PROMO_DETAIL, banner)
        Robolectric.buildActivity(PromoDetailActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            assertEquals("Berlaku sampai akhir bulan", activity.findViewById<TextView>(ViewIds.tvTermAndCondition)!!.text.toString())
            assertEquals("Promo Ramadan", activity.supportActionBar?.title)
        }
    }
}
