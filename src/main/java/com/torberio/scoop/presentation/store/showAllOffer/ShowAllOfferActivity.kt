/*
 * Shows one discover section's items as a paged grid or list. open() packs the section, the item
 * type and the default sort into the intent, and ShowAllOfferViewModel reads them back under the
 * same keys. onCreate sets up the binding, a grid sized by getColumnCount, and the back, retry,
 * refresh, sort and list-mode controls. It then starts collections of the view type, the sort
 * option and the load states in lifecycleScope. LicenseSessionManager submits each page set to
 * adapter, whose load states go to ProfileLambdaDispatcher.
 */
package com.torberio.scoop.presentation.store.showAllOffer

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics2.AnalyticsLogger
import app.catalog.ui.CatalogAdapter
import app.listeners.AnimationListener
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.search.searchResult.bottomSheet.BottomSheetSearchSortDialogFragment
import kotlinx.coroutines.launch
import com.torberio.scoop.databinding.ActivityOfferShowAllBinding
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Every item of one section, paged, with a sort choice and a grid or list view. */
@AndroidEntryPoint
class ShowAllOfferActivity : Hilt_ShowAllOfferActivity() {
    companion object {
        /**
         * The extra keys must match the ones the view model reads from its SavedStateHandle, and
         * the casts throw unless the section and sort types are Parcelable. A null itemType stays
         * null here and becomes BOOK in the view model.
         */
        fun open(context: Context, title: String, sectionType: DiscoverSectionType, itemType: ItemType?) {
            context.startActivity(
                Intent(context, ShowAllOfferActivity::class.java)
                    .putExtra("titlePage", title)
                    .putExtra("discoverSectionType", sectionType as android.os.Parcelable)
                    .putExtra("discoverItemType", itemType as android.os.Parcelable?)
                    .putExtra("defaultSortOption", sectionType.sortOption as android.os.Parcelable)
            )
        }

        /** The column count, as ShowAllOfferLayoutListener (Java) reads it. */
        @JvmStatic
        fun `_access$getColumnCount`(activity: ShowAllOfferActivity): Int = activity.getColumnCount()
    }

    @Inject
    lateinit var firebaseAnalyticsManager: AnalyticsLogger

    val viewModel: ShowAllOfferViewModel by viewModels()
    /**
     * Created on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy { ShowAllOfferLazyProvider(this, 0).invoke() as ActivityOfferShowAllBinding }
    @JvmField
    var gridLayoutManager: GridLayoutManager? = null
    val adapter by lazy { ShowAllOfferLazyProvider(this, 2).invoke() as CatalogAdapter }
    /**
     * Another name for adapter; both return the same lazy instance.
     */
    val offerAdapter get() = adapter
    var isFirstLoad = true
    /**
     * Set by the swipe refresh just before the view model reloads.
     */
    var isOnRefresh = false
    var showShimmerOnLoad = true

    /**
     * Computed on every call, not cached; onCreate uses it once for the initial grid.
     */
    fun getColumnCount() = ShowAllOfferLazyProvider(this, 1).invoke() as Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvTitlePage.text = intent.getStringExtra("titlePage")
        gridLayoutManager = GridLayoutManager(this, getColumnCount())
        binding.rvCatalog.layoutManager = gridLayoutManager
        binding.rvCatalog.adapter = adapter
        binding.ivBack.setOnClickListener(ShowAllOfferClickListener(this, 1))
        binding.btnRetry.setOnClickListener(ShowAllOfferClickListener(this, 0))
        binding.swipeRefresh.setOnRefreshListener {
            isOnRefresh = true
            viewModel.refresh()
            binding.swipeRefresh.isRefreshing = false
        }
        adapter.addLoadStateListener { ProfileLambdaDispatcher(9, this, binding)(it) }
        binding.tvFilterCatalog.setOnClickListener {
            // The sheet opens on the current sort and is told whether this is the free-books
            // section.
            val sheet = BottomSheetSearchSortDialogFragment.newInstance(viewModel.sortOption.value, viewModel.sectionType.value == DiscoverSectionType.FreeBooks)
            sheet.setOnFilterApplied { ProfileLambdaDispatcher(8, this, sheet)(it) }
            sheet.show(supportFragmentManager, null)
        }
        binding.ivListMode.setOnClickListener {
            // A two-part flip of 300 ms each: the animation started below turns the icon from 0 to
            // 90 degrees, edge-on, and foldIn, handed to its listener, covers -90 to 0.
            val foldIn = ObjectAnimator.ofFloat(it, "rotationY", -90f, 0f).setDuration(300)
            ObjectAnimator.ofFloat(it, "rotationY", 0f, 90f).setDuration(300)
                .apply { addListener(AnimationListener(6, this@ShowAllOfferActivity, foldIn)) }.start()
        }
        // viewType starts as GRID, so the listener runs once right away.
        lifecycleScope.launch { viewModel.viewType.collect { ShowAllOfferLayoutListener(this@ShowAllOfferActivity).invoke(it) } }
        lifecycleScope.launchWhenCreated { ObserveSortOptionsLambda(this@ShowAllOfferActivity).invoke(this) }
        lifecycleScope.launchWhenCreated { ObserveLoadStatesLambda(this@ShowAllOfferActivity).invoke(this) }
    }
}
