/*
 * Acts as one function object for the store screen's clicks, state observers and toggles. The
 * integer given at construction picks a single branch in invoke, and that branch casts the
 * argument to the type it expects: a blog post, a UI state, a flag, a slug string or a banner.
 * Some branches navigate to the browser, login, product detail, premium or promo screens. Others
 * write UI state into the fragment's view binding, or hand a section back to the fragment's own
 * bind helpers. The banner branches build adapters whose click listeners are new handlers with ids
 * 21 and 18, so this class also serves as the listener for the lists it fills. Binding access uses
 * !!, so the state branches expect the fragment's view to exist when they run.
 */
package app.store.listeners

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.banner.BannerType
import app.callbacks.DispatchingClickListener
import app.epub.autoScroll
import app.util.orFalse
import app.resources.ids.DiscoverSectionIds
import app.state.UiIdle
import app.state.UiLoading
import app.state.UiState
import app.state.UiSuccess
import app.ui.list.ItemDiffCallback
import app.ui.listadapters.BannerAdapter
import app.ui.listadapters.BannerCarouselAdapter
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.remote.responses.home.banners.HomepageBannersResponse
import com.torberio.scoop.data.remote.responses.home.banners.PremiumBannersResponse
import com.torberio.scoop.domain.model.blog.GramediaBlogPost
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.domain.model.streaks.ReadingStreaksUiModel
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.premiums.PremiumPackageActivity
import com.torberio.scoop.presentation.promo.PromoDetailActivity
import com.torberio.scoop.presentation.store.StoreFragment
import com.torberio.scoop.presentation.streaks.ReadingStreaksBottomSheetDialog
import com.torberio.scoop.presentation.uikit.extension.hideDialog
import com.torberio.scoop.presentation.uikit.extension.startOpenUrlInBrowser
import com.google.firebase.analytics.ktx.logEvent
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Handles the store screen's callbacks; the action id selects which one this instance performs.
class StoreActionHandler(
    private val fragment: StoreFragment,
    private val actionId: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts p1 to its own type, so an argument of another type raises
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (actionId) {
            // Id 0 ignores its argument and opens the fixed blog listing.
            0 -> fragment.startOpenUrlInBrowser("https://www.store.example/blog/")
            1 -> {
                // Id 1 opens the address carried by the tapped post.
                val post = (p1 as GramediaBlogPost)
                val url = post.url
                fragment.startOpenUrlInBrowser(url)
            }
            2 -> {
                // Reads the streaks value held at this moment. A missing value becomes null,
                // orFalse turns the login flag into false, and the user is sent to login.
                val data = (fragment.viewModel().readingStreaks.value as ReadingStreaksUiModel?)
                val isLogin = data?.isLogin.orFalse()
                if (isLogin) {
                    if (data != null) {
                        val dialog = ReadingStreaksBottomSheetDialog()
                        val arguments = Bundle()
                        arguments.putParcelable("streaks", data)
                        dialog.arguments = arguments
                        // The same tag is handed to hideDialog and to show, so both refer to one
                        // dialog entry.
                        dialog.show(this.fragment.hideDialog("streaks-dialog-tag"), "streaks-dialog-tag")
                    }
                } else {
                    LoginActivity.start(fragment.requireContext())
                }
            }
            3 -> {
                // Id 3 forwards the tapped collection item to the lazily created collection view
                // model.
                val itemCollection = (p1 as ItemCollectionUiModel)
                (fragment.collectionItemViewModelLazy.value as CollectionItemViewModel)
                    .observeItemStatus(itemCollection)
            }
            4 -> {
                fragment.startOpenUrlInBrowser("https://www.store.example")
            }
            5 -> {
                fragment.startOpenUrlInBrowser("https://partners.store.example/landing/")
            }
            6 -> {
                fragment.startOpenUrlInBrowser("https://socialhub.store.example")
            }
            7 -> {
                fragment.startActivity(Intent(fragment.context, PremiumPackageActivity::class.java))
            }
            8 -> {
                // Id 8 opens the most-popular-books section with no item type filter.
                fragment.openDiscoverSection(
                    DiscoverSectionType.MostPopularBook,
                    title = fragment.getString(StringResources.text_popular_books),
                    viewType = null
                )
            }
            9 -> {
                // Id 9 opens the latest-items section, limited to newspapers and titled as today's
                // news.
                fragment.openDiscoverSection(
                    DiscoverSectionType.LatestItems,
                    fragment.getString(StringResources.text_today_news),
                    viewType = ItemType.NEWSPAPER
                )
            }
            10 -> {
                // Show/Hide no internet layout
                val isShown = (p1 as Boolean?) == true
                fragment.binding!!.viewNoInternet.root.visibility = if (isShown) View.VISIBLE else View.GONE
            }
            11 -> {
                // Idle and loading leave the banner carousel as it is; only a success state
                // rebuilds it.
                when (val state = (p1 as UiState)) {
                    is UiIdle, UiLoading -> {
                    }
                    is UiSuccess<*> -> {
                        val adapter = BannerCarouselAdapter()
                        // The element type is erased at runtime, so a list holding other types
                        // only fails when an element is read.
                        val newBanners = state.items as List<HomepageBannersResponse>
                        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(adapter.banners, newBanners))
                        // The new list is stored before the diff is dispatched, so the adapter
                        // already holds the new items when its notifications arrive.
                        adapter.banners = newBanners
                        diffResult.dispatchUpdatesTo(adapter)
                        fragment.binding!!.viewPager.apply {
                            // The limit equals the banner count, so with 4 banners all 4 pages
                            // stay built off-screen; an empty list keeps the pager's minimum of 1.
                            offscreenPageLimit = newBanners.size.coerceAtLeast(1)
                            this.adapter = adapter
                            autoScroll()
                        }
                        adapter.apply {
                            // Carousel taps reach this class with id 21, which falls through to
                            // the else branch and its banner handling.
                            onContentClickListener = StoreActionHandler(fragment, 21)
                        }
                        fragment.binding!!.dotsIndicator.attachTo(fragment.binding!!.viewPager)

                        // The show-all link is bound again on each success, with the current state
                        // and dispatch code 7.
                        fragment.binding!!.tvShowAllPromo.setOnClickListener(
                            DispatchingClickListener(7, fragment, state)
                        )
                    }
                }
            }
            12 -> {
                when (val state = (p1 as UiState)) {
                    is UiIdle -> {
                        // Idle ends the shimmer. The whole container is hidden only when the list
                        // has an adapter with zero items; with no adapter, null == 0 is false and
                        // the container stays visible.
                        fragment.binding!!.shimmerPremiumPackage.hideShimmer()
                        fragment.binding!!.shimmerPremiumPackage.isVisible = false
                        if (fragment.binding!!.rvPremiumPackage.adapter?.itemCount == 0) {
                            fragment.binding!!.containerPremiumPackage.isVisible = false
                        }
                    }
                    UiLoading -> {
                        // Loading shows the container but puts the shimmer placeholder in place of
                        // the list.
                        fragment.binding!!.containerPremiumPackage.isVisible = true

                        fragment.binding!!.rvPremiumPackage.isVisible = false
                        fragment.binding!!.shimmerPremiumPackage.isVisible = true
                        fragment.binding!!.shimmerPremiumPackage.showShimmer(true)
                    }
                    is UiSuccess<*> -> {
                        // Success swaps the shimmer for the real list.
                        fragment.binding!!.containerPremiumPackage.isVisible = true
                        fragment.binding!!.shimmerPremiumPackage.hideShimmer()
                        fragment.binding!!.shimmerPremiumPackage.isVisible = false
                        fragment.binding!!.rvPremiumPackage.isVisible = true

                        val adapter = BannerAdapter()
                        fragment.binding!!.rvPremiumPackage.apply {
                            setHasFixedSize(true)
                            setItemViewCacheSize(5)

                            // With nested scrolling off, this horizontal list does not feed scroll
                            // deltas to the vertical parent.
                            isNestedScrollingEnabled = false
                            // IntRef boxes hold the touch-down point so the lambda can compare
                            // later move events against it.
                            val x = Ref.IntRef()
                            val y = Ref.IntRef()
                            // Keep horizontal swipes inside the list instead of the scrolling parent.
                            setOnTouchListener { v: View?, event: MotionEvent ->

                                when (event.action) {
                                    MotionEvent.ACTION_DOWN -> {
                                        x.element = event.x.toInt()
                                        y.element = event.y.toInt()
                                        // At touch-down the parent is blocked from stealing the
                                        // gesture until its direction is known.
                                        v!!.parent.requestDisallowInterceptTouchEvent(true)
                                    }

                                    MotionEvent.ACTION_MOVE -> {
                                        // Example: down at (100,50) and a move to (160,70) gives
                                        // dx 60 > dy 20, so the parent stays blocked. A move to
                                        // (110,120) gives dx 10 < dy 70, so the parent may
                                        // intercept and scroll vertically.
                                        if (abs(x.element - event.x) > abs(y.element - event.y)) {
                                            v!!.parent.requestDisallowInterceptTouchEvent(true)
                                        } else {
                                            v!!.parent.requestDisallowInterceptTouchEvent(false)
                                        }
                                    }
                                }

                                // Returning false lets the RecyclerView still process the event
                                // itself.
                                false
                            }

                            val newBanners = state.items as List<PremiumBannersResponse>
                            // The diff, store and dispatch steps run in the same order as for the
                            // carousel.
                            val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(adapter.banners, newBanners))
                            adapter.banners = newBanners
                            diffResult.dispatchUpdatesTo(adapter)
                            this.adapter = adapter
                        }
                        adapter.apply {
                            // Premium banner taps come back through id 18.
                            onContentClickListener = StoreActionHandler(fragment, 18)
                        }
                    }
                }
            }
            // Ids 13 and 17 delegate to the grid binder and pass true and false as its last
            // argument; ids 14 to 16 use the row binder with their own title and layout.
            13 -> fragment.bindGridSection(p1 as UiState, fragment.getString(StringResources.text_popular_books), binding = fragment.binding!!.layoutPopularBooks, true)
            14 -> fragment.bindSection(p1 as UiState, fragment.getString(StringResources.text_today_news), binding = fragment.binding!!.layoutNewsToday)
            15 -> fragment.bindSection(p1 as UiState, fragment.getString(StringResources.text_new_magazine_in_this_month), binding = fragment.binding!!.layoutMagazineToday)
            16 -> fragment.bindSection(p1 as UiState, fragment.getString(StringResources.text_new_release_books), binding = fragment.binding!!.layoutNewReleaseBook)
            17 -> fragment.bindGridSection(
                p1 as UiState,
                fragment.getString(DiscoverSectionIds.free_books_for_you),
                binding = fragment.binding!!.layoutFreeContent, false
            )
            18 -> {
                val item = (p1 as PremiumBannersResponse)
                // The premium screen receives the item's name as contentSlug, while the analytics
                // event records name and slug separately.
                PremiumPackageActivity.start(
                    context = fragment.requireContext(), contentSlug = item.name
                )

                // The ktx logEvent builder attaches each param call to the select_content event.
                fragment.firebaseAnalyticsManager.firebaseAnalytics.logEvent("select_content") {
                    param("premium_name", item.name)
                    param("premium_slug", item.slug)
                }
            }
            19 -> {
                // Ids 19 and 20 both take a product slug string and open the product detail
                // screen.
                val productSlug = (p1 as String)
                DetailProductActivity.start(
                    source = fragment.requireActivity(),
                    slug = productSlug,
                )
            }
            20 -> {
                val productSlug = (p1 as String)
                DetailProductActivity.start(
                    source = fragment.requireActivity(),
                    slug = productSlug,
                )
            }
            else -> {
                // Every id not listed above, including 21 from the carousel, treats the argument
                // as a homepage banner.
                val event = p1 as HomepageBannersResponse
                // Only banners whose type equals the BANNER_ONLY action type open the promo detail
                // screen, with the banner passed as an extra.
                if (event.bannerType == BannerType.BANNER_ONLY.actionType) {
                    fragment.startActivity(
                        Intent(
                            fragment.context,
                            PromoDetailActivity::class.java,
                        ).putExtra("key_intent_promo_detail", event)
                    )
                }
                // The promotion event is logged for every banner tap, whether or not a screen was
                // opened.
                fragment.firebaseAnalyticsManager.firebaseAnalytics.logEvent("select_promotion") {
                    param("promotion_id", event.slug)
                    param("promotion_name", event.name)
                }
            }
        }

    }
}
