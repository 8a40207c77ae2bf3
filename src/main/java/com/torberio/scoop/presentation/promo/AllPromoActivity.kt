/*
 * Shows a list of promo banners passed in through an intent extra and opens a detail screen when
 * one is tapped. The list under KEY_INTENT_ALL_PROMO is read lazily and handed to a
 * PromoBannerAdapter through a DiffUtil pass. A tap passes the tapped banner to
 * PromoDetailActivity under that activity's key.
 */
package com.torberio.scoop.presentation.promo

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import app.banners.PromoBannerAdapter
import com.torberio.scoop.data.remote.responses.home.banners.HomepageBannersResponse
import app.ui.list.ItemDiffCallback
import com.torberio.scoop.databinding.ActivityPromoShowAllBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AllPromoActivity :AppCompatActivity() {


    private val binding: ActivityPromoShowAllBinding by lazy {
        ActivityPromoShowAllBinding.inflate(layoutInflater)
    }

    /**
     * Null when the launching intent carried no list under this key; the setup below then falls
     * back to an empty list.
     */
    private val images:ArrayList<HomepageBannersResponse>? by lazy {
        intent.getParcelableArrayListExtra(KEY_INTENT_ALL_PROMO)
    }

    private val adapter:PromoBannerAdapter by lazy {
        PromoBannerAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            show()
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        binding.rvPromo.apply {
            adapter = this@AllPromoActivity.adapter
            val promoAdapter = this@AllPromoActivity.adapter
            // Copying into a read-only list, or using an empty one, gives the diff a non-null new
            // list even when no extra was sent.
            val newImages = images?.toList()?: emptyList()
            // The diff must be computed before images is reassigned, since it compares the
            // adapter's current list with the new one; dispatching then sends item-level change
            // notifications rather than a full refresh.
            val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(promoAdapter.items, newImages))
            promoAdapter.items = newImages
            diffResult.dispatchUpdatesTo(promoAdapter)
            // The tapped banner is handed on as it is.
            promoAdapter.onContentClickListener = { banner ->
                val detailIntent = Intent(context, PromoDetailActivity::class.java)
                detailIntent.putExtra(PromoDetailActivity.KEY_INTENT_PROMO_DETAIL, banner)
                startActivity(detailIntent)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            android.R.id.home ->{
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // Every item, home included, still goes on to the default handling, whose result is
        // returned.
        return super.onOptionsItemSelected(item)
    }


    companion object{
        const val KEY_INTENT_ALL_PROMO = "key_intent_all_promo"
    }
}
