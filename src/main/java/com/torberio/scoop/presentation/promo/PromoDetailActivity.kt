/*
 * Shows one promo banner received as a Parcelable extra: its name as the toolbar title, its
 * high-resolution image loaded with Glide, and its terms and conditions as text.
 */
package com.torberio.scoop.presentation.promo

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.torberio.scoop.data.remote.responses.home.banners.HomepageBannersResponse
import com.torberio.scoop.databinding.ActivityPromoDetailBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PromoDetailActivity :AppCompatActivity() {

    private val binding: ActivityPromoDetailBinding by lazy {
        ActivityPromoDetailBinding.inflate(layoutInflater)
    }

    /**
     * Null when no banner was sent under KEY_INTENT_PROMO_DETAIL; every use below reads it through
     * safe calls, so the screen opens without a crash.
     */
    private val banner:  HomepageBannersResponse? by lazy {
        intent.getParcelableExtra(KEY_INTENT_PROMO_DETAIL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            show()
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = banner?.name
        }

        // The image address is mediaBaseUrl and imageHighRes joined with nothing between them, so
        // any separator must already be part of one of the two values.
        Glide.with(this)
            .load("${banner?.mediaBaseUrl}${banner?.imageHighRes}")
            .into(binding.ivBannerPromo)
        binding.tvTermAndCondition.text = banner?.termAndCondition
    }

    /**
     * Home goes to the back dispatcher, and the item is then still passed to the superclass, whose
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            android.R.id.home ->{
                onBackPressedDispatcher.onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }


    companion object{
        const val KEY_INTENT_PROMO_DETAIL = "key_intent_promo_detail"
    }
}
