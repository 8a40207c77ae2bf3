/*
 * Routes view clicks and paging load-state updates to screen-specific actions through one
 * function-typed class. The integer opcode chosen at construction selects the branch, and receiver
 * and data are the two values captured for that branch. The argument passed on each call is read
 * only by branches that need it: a clicked View, a CombinedLoadStates, a navigation result, a
 * referral code String, or a candidate element. Each branch casts receiver and data to the exact
 * types it expects, so pairing an opcode with the wrong values throws ClassCastException when the
 * callback fires. Most branches return Unit, opcode 0 returns a Boolean, and the delegating
 * branches return whatever their delegate returns.
 */
package app.ui.callbacks

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.torberio.scoop.StringResources
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.databinding.ActivityCheckoutBinding
import com.torberio.scoop.databinding.ActivityDetailProductBinding
import com.torberio.scoop.databinding.ActivityForgotPasswordBinding
import com.torberio.scoop.databinding.ActivityRegisterBinding
import com.torberio.scoop.databinding.ActivityResetPasswordBinding
import com.torberio.scoop.domain.model.blog.GramediaBlogPost
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.domain.model.category.CategoryTopic
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.ParentCollectionUiModel
import com.torberio.scoop.domain.model.detail.AuthorVendorDetail
import com.torberio.scoop.domain.model.discovery.DiscoverItem
import com.torberio.scoop.presentation.auth.ForgotPasswordCoroutine
import com.torberio.scoop.presentation.auth.SendEmailCoroutine
import com.torberio.scoop.presentation.auth.forgotpassword.ForgotPasswordActivity
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordActivity
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordCoroutine
import com.torberio.scoop.presentation.auth.register.RegisterActivity
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.checkout.CheckoutActivity
import com.torberio.scoop.presentation.checkout.CheckoutReferralCoroutine
import com.torberio.scoop.presentation.checkout.CheckoutRetryAction
import com.torberio.scoop.presentation.coupon.CouponRedemptionDialogFragment
import com.torberio.scoop.presentation.databinding.DialogFragmentCouponRedemptionBinding
import com.torberio.scoop.presentation.databinding.DialogFragmentFilterLibraryBinding
import com.torberio.scoop.presentation.databinding.DialogTimePickerBinding
import com.torberio.scoop.presentation.databinding.FragmentCatalogItemLibraryBinding
import com.torberio.scoop.presentation.databinding.FragmentItemPremiumPackageBinding
import com.torberio.scoop.presentation.databinding.FragmentLibraryNewBinding
import com.torberio.scoop.presentation.databinding.ViewInstagramStoryBinding
import com.torberio.scoop.presentation.databinding.ViewShareStreaksStoryBinding
import com.torberio.scoop.presentation.detailProduct.DetailActionHandler
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.detailProduct.DownloadItemCoroutine
import com.torberio.scoop.presentation.detailProduct.ReadItemCoroutine
import com.torberio.scoop.presentation.discovery.category.CategoryTopicAdapter
import com.torberio.scoop.presentation.library.catalog.CatalogItemLibraryFragment
import com.torberio.scoop.presentation.library.dialog.ItemChoiceCollectionBottomSheet
import com.torberio.scoop.presentation.library.filter.FilterLibraryBottomSheetDialog
import com.torberio.scoop.presentation.library.main.NewLibraryFragment
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.premiums.ItemPremiumPackageFragment
import com.torberio.scoop.presentation.premiums.PackageClickHandler
import com.torberio.scoop.presentation.referral.ReferralCodeDialogFragment
import com.torberio.scoop.presentation.share.ItemShareBottomSheet
import com.torberio.scoop.presentation.share.ShareQuoteDialog
import com.torberio.scoop.presentation.streaks.ReadingStreaksBottomSheetDialog
import com.torberio.scoop.presentation.uikit.LoadingButtonView
import com.torberio.scoop.presentation.uikit.bottomsheet.TimePickerBottomSheetDialog
import com.torberio.scoop.presentation.uikit.extension.copyToClipboard
import com.torberio.scoop.presentation.uikit.extension.getErrorMessage
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setDisable
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setInvisible
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import app.catalog.ui.CatalogAdapter
import app.catalog.viewholder.CatalogHorizontalCardViewHolder
import app.catalog.viewholder.DiscoverCategoryViewHolder
import app.catalog.viewholder.DiscoverIconTypeViewHolder
import app.catalog.viewholder.CatalogVerticalCardViewHolder
import app.ui.listadapters.BlogPostAdapter
import app.order.history.DispatchingSupplier
import app.callbacks.SwitchCallback
import dispatch.DispatchRunnable as PostedRunnable
import app.resource.StringRes
import app.util.isNullOrZero
import app.epub.CommonUtils
import app.epub.hideKeyboard
import app.epub.showGeneralErrorBottomSheet
import collection.ParentCollectionAdapter
import reader.publication.getActiveTableOfContent
import reader.search.SearchResultAdapter
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared callback for click and paging load-state listeners; [opcode] selects the action,
 * [receiver] and [data] are the two captured values.
 */
class ViewActionDispatcher(
    val opcode: Int,
    val receiver: Any?,
    val data: Any?
) : (Any?) -> Any {

    /**
     * Builds an opcode 26 instance with the flag as receiver and the activity as data, which is
     * the reverse of the order a caller might expect from the parameter list.
     */
    constructor(activity: DetailProductActivity, flag: Ref.BooleanRef) : this(26, flag, activity)

    /**
     * Opcodes 0 to 28 have their own branches, and any other value, including negatives, falls
     * through to the premium package load-state branch. A branch that does not need p1 ignores it.
     */
    override fun invoke(p1: Any?): Any {
        return when (opcode) {
            // Returns false exactly once: the first call where p1 equals data while the flag is
            // still unset. Every other call returns true. As a filter predicate over a, b, b with
            // data b, it yields true, false, true, so only the first b is dropped.
            0 -> { // Matches the first element equal to data only once
                val fired = receiver as Ref.BooleanRef
                // The flag lives in a shared Ref, so the "already matched" state survives across
                // calls and is seen by any other instance holding the same Ref.
                if (!fired.element && p1 == data) {
                    fired.element = true
                    false
                } else {
                    true
                }
            }
            1 -> { // Shows the table-of-contents title for the current position
                val adapter = receiver as SearchResultAdapter
                val container = data as TextView
                val responses = p1 as FetchNavigationItemReferencesResult
                // Only the first reference in range decides the title. Its navigation item id is
                // looked up in the adapter's active table of contents.
                val list = responses.itemsInRange
                val title: String?
                if (!list.isEmpty()) {
                    // Unreachable for an ordinary non-empty list. If it did happen, the branch
                    // would return before touching the container, leaving the previous title on
                    // screen.
                    val first = list.firstOrNull() ?: return Unit
                    title = adapter.navigation?.getActiveTableOfContent(first.navigationItemId)
                } else {
                    title = CommonUtils.emptyString()
                }
                // A null or blank title hides the container instead of showing an empty row. The
                // text is still assigned, so a null title also clears any old text.
                val hide = title == null || title.isBlank()
                container.visibility = if (hide) View.GONE else View.VISIBLE
                container.text = title
                Unit
            }
            2 -> { // RegisterActivity email submit
                val binding = receiver as ActivityRegisterBinding
                val activity = data as RegisterActivity
                // Hiding the keyboard and clearing focus before reading the field makes the email
                // the final typed value and takes the input away from the user while the request
                // runs.
                binding.root.hideKeyboard()
                binding.tilEmail.clearFocus()
                val email = binding.tilEmail.editText?.text.toString()
                val viewModel = activity.authViewModel
                // Unlike the password and checkout branches, no dispatcher is passed, so the
                // coroutine starts in viewModelScope's own context.
                viewModel.viewModelScope.launch(block = SendEmailCoroutine(viewModel, email, null))
                Unit
            }
            3 -> {
                val holder = receiver as DiscoverCategoryViewHolder
                val item = data as DiscoverItem
                // A click on a holder with no listener is ignored. bindingAdapterPosition is read
                // at click time, so it reflects the holder's current position, not the position it
                // had when it was bound.
                holder.listener?.invoke(item, holder.bindingAdapterPosition)
                Unit
            }
            4 -> {
                val holder = receiver as CatalogHorizontalCardViewHolder
                val item = data as DiscoverItem
                // Only the slug is forwarded, unlike opcode 5, which also forwards the name and
                // image.
                holder.listener?.invoke(item.slug)
                Unit
            }
            5 -> {
                val holder = receiver as DiscoverIconTypeViewHolder
                val item = data as DiscoverItem
                // The icon-type card passes name, slug and image in that order, and the listener
                // relies on this positional order.
                holder.listener?.invoke(item.name, item.slug, item.image)
                Unit
            }
            6 -> {
                val holder = receiver as CatalogVerticalCardViewHolder
                val item = data as DiscoverItem
                holder.listener?.invoke(item.slug)
                Unit
            }
            7 -> {
                val holder = receiver as CatalogAdapter.GridViewHolder
                val item = data as CatalogItemUiModel
                // Grid and list holders forward the whole catalog model instead of a slug, so the
                // listener receives every field of the clicked item.
                holder.clickListener?.invoke(item)
                Unit
            }
            8 -> {
                val holder = receiver as CatalogAdapter.ListViewHolder
                val item = data as CatalogItemUiModel
                holder.clickListener?.invoke(item)
                Unit
            }
            9 -> { // "Show more" on a collection section
                val holder = receiver as ParentCollectionAdapter.ParentViewHolder
                val item = data as ParentCollectionUiModel
                val l = holder.listener
                if (l != null) {
                    // With no listener set, the "show all" tap does nothing.
                    l.onShowAllClick(item)
                }
                Unit
            }
            // Delegating branches pass the clicked view as the third argument and return the
            // delegate's result unchanged.
            10 -> ItemShareBottomSheet.onInstagramStoryClick(
                receiver as ItemShareBottomSheet, data as ViewInstagramStoryBinding, p1 as View
            )
            11 -> ShareQuoteDialog.onShareClick(receiver as ShareQuoteDialog, data as String, p1 as View)
            12 -> ItemChoiceCollectionBottomSheet.onItemClick(
                receiver as ItemChoiceCollectionBottomSheet, data as ItemCollectionUiModel, p1 as View
            )
            13 -> FilterLibraryBottomSheetDialog.onApplyClick(
                receiver as DialogFragmentFilterLibraryBinding, data as FilterLibraryBottomSheetDialog, p1 as View
            )
            14 -> { // Moves the library pager to the next page
                val receiver2 = receiver as FragmentLibraryNewBinding
                val fragment = data as NewLibraryFragment
                // Advances relative to the fragment's own currentPage counter rather than the
                // pager's current item, so that counter must be kept in step with page changes.
                // The true argument animates the scroll.
                receiver2.viewPager.setCurrentItem(fragment.currentPage + 1, true)
                Unit
            }
            15 -> {
                val holder = receiver as BlogPostAdapter.ViewHolder
                val post = data as GramediaBlogPost
                // Forwards the bound post to the holder's listener, or does nothing when none is
                // set.
                holder.clickListener?.invoke(post)
                Unit
            }
            // Receiver and data are in dialog-then-binding order here, while opcodes 13 and 24
            // take binding-then-fragment order.
            16 -> ReadingStreaksBottomSheetDialog.onShareStreaksClick(
                receiver as ReadingStreaksBottomSheetDialog, data as ViewShareStreaksStoryBinding, p1 as View
            )
            17 -> { // Forwards the click only while the button is enabled and not loading
                val view = receiver as LoadingButtonView
                @Suppress("UNCHECKED_CAST")
                val listener = data as (View) -> Unit
                val clicked = p1 as View
                // Clicks that arrive while the button is loading or disabled are dropped silently.
                // The cast to a View listener is unchecked, so a wrongly typed data value fails
                // only when the listener is called.
                if (!view.isLoading && view.enable) {
                    listener(clicked)
                }
                Unit
            }
            // Opcode 18 calls the dialog's own member function, while the other delegating
            // branches call a function on the companion type.
            18 -> (receiver as TimePickerBottomSheetDialog).onSaveClick(
                data as DialogTimePickerBinding, p1 as View
            )
            19 -> { // ForgotPasswordActivity send button
                val binding = receiver as ActivityForgotPasswordBinding
                val activity = data as ForgotPasswordActivity
                binding.tilEmail.clearFocus()
                // The loading view is shown and the send button disabled before the request
                // starts, so repeated taps cannot queue duplicate sends. This branch never
                // re-enables the button.
                binding.loadingView.setVisible()
                binding.btnSend.isEnabled = false
                val email = binding.tilEmail.editText?.text.toString()
                val viewModel = activity.authViewModel
                // Runs the forgot-password request on the IO dispatcher with the email read from
                // the field.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ForgotPasswordCoroutine(viewModel, email, null))
                Unit
            }
            20 -> { // ResetPasswordActivity save button
                val activity = receiver as ResetPasswordActivity
                val binding = data as ActivityResetPasswordBinding
                // Focus is cleared through the activity's own binding, which must be non-null or
                // this throws. The loading view and button come from the binding passed as data.
                activity.binding!!.tilNewPassword.clearFocus()
                activity.binding!!.tilConfirmPassword.clearFocus()
                binding.loadingView.setVisible()
                binding.btnSave.setDisable()
                val viewModel = activity.viewModel
                val token = activity.token
                // Only the view model and the activity's token are handed to the coroutine. The
                // password fields are not read in this branch.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ResetPasswordCoroutine(viewModel, token, null))
                Unit
            }
            21 -> { // AuthorDetailActivity copy link
                val activity = receiver as AuthorDetailActivity
                val detail = data as AuthorVendorDetail
                // Copies the author or vendor share URL to the clipboard. The empty-input case is
                // left to copyToClipboard.
                activity.copyToClipboard(detail.shareUrl)
                Unit
            }
            22 -> { // CheckoutActivity apply referral code
                val activity = receiver as CheckoutActivity
                val binding = data as ActivityCheckoutBinding
                // A referral code can only be applied against a selected offer. Without one, a
                // retryable error sheet is shown and no request is made.
                val offer = activity.selectedOfferDetail
                if (offer == null) {
                    val s = activity.getString(StringRes.error_get_offer)
                    val inflater = activity.layoutInflater
                    activity.showGeneralErrorBottomSheet(
                        s,
                        layoutInflater = inflater,
                        hasAction = true, onAction = CheckoutRetryAction(activity, 1)::invoke
                    )
                } else {
                    // The code is read from the displayed referral text view, not from an input
                    // dialog.
                    val referralCode = binding.tvReferralCode.text.toString()
                    val viewModel = activity.viewModel
                    // The lambda invokes the coroutine object with the launched scope, so it runs
                    // on IO with the offer captured at click time.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        CheckoutReferralCoroutine(viewModel, offer, referralCode).invoke(this)
                    }
                }
                Unit
            }
            23 -> { // CheckoutActivity referral apply success
                val activity = receiver as CheckoutActivity
                val dialog = data as ReferralCodeDialogFragment
                // p1 carries the referral code that was accepted, so this branch must be invoked
                // with a String.
                val code = p1 as String
                activity.showCustomToast(activity.getString(StringRes.referral_success))
                // The success toast is shown first, then the code is applied. The dialog is
                // dismissed last.
                activity.applyReferralCode(code, true)
                // dismissAllowingStateLoss avoids the exception a plain dismiss would throw if the
                // activity state has already been saved.
                dialog.dismissAllowingStateLoss()
                Unit
            }
            24 -> CouponRedemptionDialogFragment.onRedeemClick(
                receiver as DialogFragmentCouponRedemptionBinding, data as CouponRedemptionDialogFragment, p1 as View
            )
            25 -> { // DetailProductActivity buy / download / read button
                val binding = receiver as ActivityDetailProductBinding
                val activity = data as DetailProductActivity
                // The action is chosen by comparing the button's current label with localized
                // strings, so whatever sets the label also decides which action runs. A label
                // matching none of them makes the tap do nothing.
                val btnText = binding.btnBuy.text
                when {
                    btnText == activity.getString(StringResources.text_buy_now) -> {
                        activity.runAction(DetailActionHandler(activity, 3))
                    }
                    btnText == activity.getString(StringResources.text_btn_download) -> {
                        // Downloading needs a logged-in session. Otherwise the login screen opens
                        // and nothing is downloaded.
                        if (activity.session.isLoggedIn()) {
                            val viewModel = activity.detailViewModel
                            viewModel.viewModelScope.launch(Dispatchers.IO, block = DownloadItemCoroutine(viewModel, null))
                        } else {
                            LoginActivity.start(activity)
                        }
                    }
                    btnText == activity.getString(StringResources.text_btn_read) -> {
                        val viewModel = activity.detailViewModel
                        // Reading does not check the session here. setReading(false) runs right
                        // after the launch, without waiting for the coroutine to finish.
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = ReadItemCoroutine(viewModel, null))
                        activity.setReading(false)
                    }
                }
                Unit
            }
            26 -> {
                val flag = receiver as Ref.BooleanRef
                val activity = data as DetailProductActivity
                // Hands the same flag and activity to the runnable that the activity runs.
                activity.runAction(DispatchingSupplier(4, flag, activity))
                Unit
            }
            27 -> {
                val holder = receiver as CategoryTopicAdapter.CategoryTopicViewHolder
                val topic = data as CategoryTopic
                // Forwards the bound topic to the holder's listener, or does nothing when none is
                // set.
                holder.listener?.invoke(topic)
                Unit
            }
            28 -> { // CatalogItemLibraryFragment load state listener
                val fragment = receiver as CatalogItemLibraryFragment
                val binding = data as FragmentCatalogItemLibraryBinding
                val loadStates = p1 as CombinedLoadStates
                // Only the source refresh state drives the shimmer and content visibility. Append
                // and prepend states are checked only for errors below.
                when (loadStates.source.refresh) {
                    is LoadState.Loading -> {
                        // The shimmer replaces the content only on the first load, so later
                        // refreshes keep the current list, filter label and list-mode toggle
                        // visible.
                        if (fragment.isFirstLoad) {
                            binding.shimmerCatalog.startShimmer()
                            binding.layoutContentRefresh.setGone()
                            binding.tvFilterCatalog.setGone()
                            binding.ivListMode.setGone()
                        }
                        binding.llEmptyState.setGone()
                    }
                    is LoadState.NotLoading -> {
                        binding.layoutContentRefresh.setVisible()
                        binding.tvFilterCatalog.setVisible()
                        binding.ivListMode.setVisible()
                        binding.shimmerCatalog.stopShimmer()
                        // A finished refresh with a null or zero item count is reported as a 404
                        // "item is empty" error, which lets showError render the empty state.
                        val isEmpty = fragment.adapter?.itemCount.isNullOrZero()
                        if (isEmpty) fragment.showError(ApiErrorException(404, "item is empty"))
                    }
                    else -> {}
                }
                // The first Error found wins, checked in this order: source refresh, source
                // append, source prepend, then the combined append and prepend. The combined
                // refresh state is not consulted.
                val error =
                    ((loadStates.source.refresh as? LoadState.Error)
                        ?: (loadStates.source.append as? LoadState.Error)
                        ?: (loadStates.source.prepend as? LoadState.Error)
                        ?: (loadStates.append as? LoadState.Error)
                        ?: (loadStates.prepend as? LoadState.Error))
                if (error != null) {
                    binding.shimmerCatalog.stopShimmer()
                    // With no items on screen, any load error is shown as the 404 empty case. For
                    // example, a network failure on refresh with zero items shows "empty", not the
                    // network message.
                    fragment.showError(
                        if (fragment.adapter?.itemCount.isNullOrZero()) ApiErrorException(404, "item is empty") else error.error
                    )
                }
                Unit
            }
            else -> { // ItemPremiumPackageFragment load state listener
                val binding = receiver as FragmentItemPremiumPackageBinding
                val fragment = data as ItemPremiumPackageFragment
                val loadStates = p1 as CombinedLoadStates
                // The shimmer runs while either the combined or the source refresh is loading. Any
                // other state counts as finished.
                if (loadStates.refresh is LoadState.Loading || loadStates.source.refresh is LoadState.Loading) {
                    binding.shimmerCatalog.startShimmer()
                    binding.llEmptyState.setGone()
                } else {
                    binding.shimmerCatalog.stopShimmer()
                    binding.rvPremiums.setVisible()
                    // The flag is cleared right after posting, so the posted work runs once per
                    // search. Posting to the list defers it until the current frame's pending work
                    // has run.
                    if (fragment.searchItemViewModel.searchActive) {
                        fragment.binding!!.rvPremiums.post(PostedRunnable(fragment, 26))
                        fragment.searchItemViewModel.searchActive = false
                    }
                    val error =
                        ((loadStates.source.refresh as? LoadState.Error)
                            ?: (loadStates.source.append as? LoadState.Error)
                            ?: (loadStates.source.prepend as? LoadState.Error)
                            ?: (loadStates.append as? LoadState.Error)
                            ?: (loadStates.prepend as? LoadState.Error))
                    if (error != null) {
                        // Invisible, not gone, keeps the list's layout space while the empty-state
                        // panel is shown over it.
                        binding.rvPremiums.setInvisible()
                        binding.llEmptyState.setVisible()
                        val isEmpty404 = (error.error as? ApiErrorException)?.code == 404
                        val isEmptyAdapter = fragment.packageListAdapter?.itemCount.isNullOrZero()
                        // A 404 from the API or an empty adapter is treated as "no search
                        // results", and the current query is shown in the title. For example, a
                        // query with zero results shows the not-found text with that query and the
                        // change-search button.
                        if (isEmptyAdapter || isEmpty404) {
                            val query = fragment.searchItemViewModel.queryState.value
                            binding.tvEmptyContent.text = fragment.getString(StringRes.search_catalog_not_found_title, query)
                            binding.tvEmptyContentDesc.text = fragment.getString(StringRes.search_other_keyword)
                            binding.btnChangeSearch.setAnimatedOnClickListener(PackageClickHandler(fragment, 1))
                        } else {
                            // Any other error goes through getErrorMessage with a callback bound
                            // to this binding, which handles displaying the message.
                            error.error.getErrorMessage(SwitchCallback(binding, 18)::invoke)
                        }
                    }
                }
                Unit
            }
        }
    }
}
