/*
 * Shows the premium packages as swipeable tabs and fills one shared header with the package on
 * screen. onCreate wires the search box, the purchase-result observer and
 * PremiumPackageStateLauncher, then starts the first load through PremiumPackageLoader. The login
 * launcher runs the same load again. When packages arrive, handleData builds the pager and tabs
 * from that list, keeps it in premiumPackages, and opens the tab named by the "packageName" extra.
 * Page swipes and selectPackage both end in showPackage, which rebinds the header and the buy
 * button for the chosen item.
 */
package com.torberio.scoop.presentation.premiums

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.presentation.BuyPackageClickHandler
import com.google.android.material.tabs.TabLayoutMediator
import com.torberio.scoop.domain.model.params.CheckoutParams
import com.torberio.scoop.domain.model.premiums.PremiumPackageUiModel
import com.torberio.scoop.presentation.databinding.ActivityPremiumPackageBinding
import com.torberio.scoop.presentation.uikit.extension.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The premium packages as tabs: each shows its price and its items; buying checks the offer with
 * the server first and then opens checkout.
 */
@AndroidEntryPoint
class PremiumPackageActivity : Hilt_PremiumPackageActivity() {
    companion object {
        /**
         * The slug goes under "packageName". handleData matches that extra against each package's
         * slug or its name, so passing a package name also selects it.
         */
        fun start(context: Context, contentSlug: String) {
            context.startActivity(Intent(context, PremiumPackageActivity::class.java).putExtra("packageName", contentSlug))
        }
    }

    val viewModel: PremiumPackageViewModel by viewModels()
    val searchViewModel: SearchPackageItemViewModel by viewModels()
    val binding by lazy { ActivityPremiumPackageBinding.inflate(layoutInflater) }
    /**
     * Stays empty until handleData runs. While it is empty, selectPackage ignores every index.
     */
    var premiumPackages: List<PremiumPackageUiModel> = emptyList()
    /**
     * Registered as a field initializer, because registration must happen before the activity is
     * started. The returned result is not inspected: any return from the launched screen reloads
     * the packages.
     */
    val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch { PremiumPackageLoader(viewModel).load() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.searchCollection.setOnQueryTextListener(PremiumPackageSearchListener(this, binding, kotlin.jvm.internal.Ref.ObjectRef()))
        // Purchase outcomes are observed with the activity as lifecycle owner and handed to
        // PremiumPurchaseResultHandler.
        viewModel.purchaseResult.observe(this, PremiumPurchaseResultHandler(this))
        // Both coroutines run in lifecycleScope, so they are cancelled when the activity is
        // destroyed. The state observer is launched before the load.
        lifecycleScope.launch { PremiumPackageStateLauncher(this@PremiumPackageActivity).observe() }
        lifecycleScope.launch { PremiumPackageLoader(viewModel).load() }
    }

    /** Corporate buyers see only the corporate package; others see the rest. */
    fun addCorporatePackage(packages: MutableList<PremiumPackageUiModel>): List<PremiumPackageUiModel> =
        packages.filter { it.isCorporatePackage == viewModel.isCorporate }

    /**
     * premiumPackages is set first because selectPackage, called at the end, checks indices
     * against it.
     */
    fun handleData(packages: List<PremiumPackageUiModel>) {
        premiumPackages = packages
        binding.shimmerView.stopShimmer()
        binding.tabLayout.setVisible()
        binding.containerHeader.setVisible()
        // Each page's fragment is built from its package's slug alone. The adapter reads the list
        // passed to this call, not the field.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = packages.size
            override fun createFragment(position: Int) = ItemPremiumPackageFragment.newInstance(packages[position].slug)
        }
        // Tab titles come from simpleName at the same positions. attach needs the pager adapter
        // already set, which the step above ensures.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = packages[position].simpleName
        }.attach()
        // A swipe or tab tap rebinds the header with the package at the new position, taken from
        // the list given to this call.
        binding.viewPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPackage(packages[position])
        })
        // Yields -1 when no package matches. Example: with packages A, B, C and an extra equal to
        // C's name, the result is 2.
        val first = packages.indexOfFirst { it.slug == intent.getStringExtra("packageName") || it.name == intent.getStringExtra("packageName") }
        // No match falls back to the first tab. With an empty list, 0 is out of range and
        // selectPackage does nothing.
        selectPackage(first.takeIf { it >= 0 } ?: 0)
    }

    /**
     * A null or out-of-range index is ignored. Example: index 3 with three packages is a no-op.
     */
    fun selectPackage(index: Int?) {
        if (index == null || index !in premiumPackages.indices) return
        // Setting currentItem to the page already shown reports no page change, so showPackage is
        // also called directly below.
        binding.viewPager.currentItem = index
        showPackage(premiumPackages[index])
    }

    private fun showPackage(item: PremiumPackageUiModel) {
        binding.tvTitlePage.text = item.name
        binding.tvDescPremium.text = item.description
        binding.tvDuration.text = item.duration
        binding.tvTotalPrice.text = item.packagePrice
        binding.tvPriceDiscount.text = item.discountPrice
        binding.tvPercentageDiscount.text = item.discountPercentage
        // A new handler is made each time a package is shown and replaces the button's previous
        // listener, so a tap always acts on the package shown last.
        val onBuy = BuyPackageClickHandler(binding.btnBuyPackage, this, item, binding)
        binding.btnBuyPackage.setOnClickListener { onBuy(it) }
    }

    /**
     * Builds checkout parameters from the package's id, name, prices and image, with offerType
     * fixed at 0.
     */
    fun mapCheckoutParams(item: PremiumPackageUiModel) = CheckoutParams(
        offerId = item.id,
        name = item.name,
        offerType = 0,
        priceIdr = item.priceIdr,
        discountPriceIdr = item.discountPriceIdr,
        image = item.image,
    )
}
