// Cases 17 and 18 are Room's own auto-closing database code, merged into this class: they name
// Room's private statement class and its members, which the real library keeps private (see README).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torberio.scoop.presentation.profile

import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.reader.handlers.MultiActionCallback
import com.torberio.scoop.AppDrawables
import com.torberio.scoop.StringResources
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.data.local.entity.account.AccountEntity
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.data.local.entity.transaction.CheckoutEntity
import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity
import com.torberio.scoop.databinding.ActivityChangePasswordBinding
import com.torberio.scoop.databinding.ActivityDeleteAccountBinding
import com.torberio.scoop.databinding.ActivityHistoryTransactionBinding
import com.torberio.scoop.databinding.ActivityLoginBinding
import com.torberio.scoop.databinding.ActivityOfferShowAllBinding
import com.torberio.scoop.databinding.FragmentSubscriptionBinding
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.domain.model.base.AggregationType
import com.torberio.scoop.domain.model.base.MetaResponse
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import com.torberio.scoop.domain.model.filter.ChipFilterPriceItem
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.presentation.databinding.DialogFragmentReferralCodeBinding
import com.torberio.scoop.presentation.databinding.DialogFragmentRequestContentBinding
import com.torberio.scoop.presentation.databinding.FragmentRequestContentBinding
import com.torberio.scoop.presentation.detailProduct.KeyResultHandler
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity
import com.torberio.scoop.presentation.profile.changePassword.viewModel.SubmitPasswordChange
import com.torberio.scoop.presentation.profile.delete.DeleteAccountActivity
import com.torberio.scoop.presentation.profile.historyTransaction.FilterHistoryTransactionDialog
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivity
import com.torberio.scoop.presentation.profile.historyTransaction.OrderStatusLabels
import com.torberio.scoop.presentation.profile.historyTransaction.TransactionPagingCoroutine
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivity
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentDialogFragment
import com.torberio.scoop.presentation.profile.subscription.fragment.SubscriptionFragment
import com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.GoToFootnoteLocator
import com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.ReaderFootnoteViewModel
import com.torberio.scoop.presentation.referral.ReferralCodeDialogFragment
import com.torberio.scoop.presentation.search.searchResult.bottomSheet.BottomSheetSearchSortDialogFragment
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferClickListener
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivity
import com.torberio.scoop.presentation.uikit.extension.getErrorMessage
import com.torberio.scoop.presentation.uikit.extension.setDisable
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.telnetro.core.publication.base.ContentDocumentLayout
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.Renderer
import com.telnetro.readingsystem.base.setReaderDocuments
import com.telnetro.readingsystem.renderer.SinglePageSwipeRendererOptions
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import app.db.impl.AccountDaoImpl
import app.db.impl.BookmarkDaoImpl
import app.db.impl.CheckoutPurchaseDaoImpl
import app.db.impl.HighlightAndNoteDaoImpl
import app.db.impl.HistorySearchDaoImpl
import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.util.orZero
import extensions.toFormattedCurrency
import app.collection.mapping.ChipFilterStore
import app.data.dao.ItemLibraryDaoImpl
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.resource.DrawableRes
import resources.UiStrings
import timber.log.Timber
import app.epub.getDeviceIds
import app.epub.hideKeyboard
import com.torberio.scoop.presentation.uikit.extension.showGeneralErrorBottomSheet
import java.util.concurrent.CompletableFuture

/** Runs one of several captured callbacks, chosen by [caseIndex]. */
class ProfileLambdaDispatcher(
    @JvmField val caseIndex: Int,
    @JvmField val capturedReceiver: Any?,
    @JvmField val capturedArgument: Any?,
) : (Any?) -> Any? {
    /**
     * Each case casts the captured values and the argument to fixed types, so a dispatcher built
     * with a caseIndex that doesn't match what it captured fails with ClassCastException on first
     * invoke. Any index outside 0 to 28, negatives included, falls to the else branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The owner of this merged callback is named in no file and no served library
                // (PdfSuccessCallback/AllContentListener are placeholder names used for several
                // unrelated classes): the captured callback gets the captured listener.
                @Suppress("UNCHECKED_CAST")
                val callback = capturedReceiver as (Any?) -> Any?
                val listener = capturedArgument
                callback(listener)
                Unit
            }
            1 -> {
                val adapter = capturedReceiver as ProfileOptionAdapter
                val option = capturedArgument as ProfileOption
                adapter.onItemClick(option)
                Unit
            }
            2 -> {
                val binding = capturedReceiver as ActivityHistoryTransactionBinding
                val activity = capturedArgument as HistoryTransactionActivity
                val load = arg as CombinedLoadStates
                // Loading counts if either the combined refresh or the source refresh is loading,
                // so the shimmer stays on until both settle.
                val isLoading =
                    load.refresh is LoadState.Loading || load.source.refresh is LoadState.Loading
                if (!isLoading) {
                    binding.shimmerView.stopShimmer()
                    binding.tvFilter.setVisible()
                    binding.rvHistoryTransaction.setVisible()
                    // Source errors are checked before combined append and prepend errors, and
                    // source refresh comes first, so an initial-load failure takes priority over a
                    // paging failure.
                    val errorState =
                        load.source.refresh as? LoadState.Error
                            ?: load.source.append as? LoadState.Error
                            ?: load.source.prepend as? LoadState.Error
                            ?: load.append as? LoadState.Error
                            ?: load.prepend as? LoadState.Error
                    if (errorState != null) {
                        val apiError = errorState.error as? ApiErrorException
                        // A 404 is shown as an empty list rather than as an error.
                        if (apiError?.code == 404) {
                            val isAllStatus = activity.orderStatusType == OrderStatusType.ALL_STATUS
                            // The filter chip stays visible only when a specific status is
                            // selected, so the user can still change it from the empty state.
                            binding.tvFilter.setVisibleOrGone(!isAllStatus)
                            binding.tvEmptyContent.text = activity.getString(
                                if (isAllStatus) StringResources.empty_transaction else StringResources.empty_filter_transaction,
                            )
                            binding.tvEmptyContentDesc.text = activity.getString(
                                if (isAllStatus) StringResources.empty_transaction_desc else StringResources.empty_filter_transaction_desc,
                            )
                            binding.llEmptyState.setVisible()
                            binding.rvHistoryTransaction.setGone()
                        } else {
                            val onMessage = MultiActionCallback(activity, binding, errorState, 8)
                            errorState.error.getErrorMessage { onMessage(it) }
                        }
                    }
                } else {
                    // The empty state is hidden while loading so it can't show together with the
                    // shimmer.
                    binding.shimmerView.startShimmer()
                    binding.rvHistoryTransaction.setGone()
                    binding.llEmptyState.setGone()
                }
                Unit
            }
            3 -> {
                val activity = capturedReceiver as HistoryTransactionActivity
                val dialog = capturedArgument as FilterHistoryTransactionDialog
                val status = arg as OrderStatusType
                // The status is stored before the paging coroutine is built, because the coroutine
                // is given activity.orderStatusType and must get the new value.
                activity.orderStatusType = status
                val viewModel = activity.viewModel
                val pagingCoroutine = TransactionPagingCoroutine(viewModel, activity.orderStatusType)
                viewModel.viewModelScope.launch(Dispatchers.IO) { pagingCoroutine() }
                val isAll = status == OrderStatusType.ALL_STATUS
                val title = OrderStatusLabels.getLabel(activity.orderStatusType).title
                // ALL_STATUS uses its own label and the white outline. Every other status uses its
                // label title and the grey outline.
                activity.binding.tvFilter.text = activity.getString(if (isAll) UiStrings.all_status else title)
                activity.binding.tvFilter.background = ContextCompat.getDrawable(
                    activity,
                    if (isAll) DrawableRes.bg_filter_outline_white else DrawableRes.bg_filter_outline_grey,
                )
                dialog.dismiss()
                Unit
            }
            4 -> {
                val activity = capturedReceiver as RequestContentActivity
                val binding = capturedArgument as FragmentRequestContentBinding
                val load = arg as CombinedLoadStates
                val isLoading =
                    load.refresh is LoadState.Loading || load.source.refresh is LoadState.Loading
                if (!isLoading) {
                    binding.shimmerView.stopShimmer()
                    binding.groupContent.setVisible()
                    val errorState =
                        load.source.refresh as? LoadState.Error
                            ?: load.source.append as? LoadState.Error
                            ?: load.source.prepend as? LoadState.Error
                            ?: load.append as? LoadState.Error
                            ?: load.prepend as? LoadState.Error
                    if (errorState != null) {
                        binding.groupEmptyRequest.setVisible()
                        binding.groupContent.setGone()
                        // A 404 is still passed to the error handler, together with a flag, and
                        // the empty-request group is shown for every error.
                        val is404 = (errorState.error as? ApiErrorException)?.code == 404
                        errorState.error.getErrorMessage(
                            KeyResultHandler(is404, binding, activity),
                        )
                    }
                } else {
                    // The shimmer is shown only on the first load. The flag is cleared afterwards,
                    // so later refreshes keep the current content on screen instead of blanking
                    // it.
                    if (activity.showShimmerOnLoad) {
                        binding.shimmerView.startShimmer()
                        binding.groupContent.setGone()
                        activity.showShimmerOnLoad = false
                    }
                    binding.groupEmptyRequest.setGone()
                }
                Unit
            }
            5 -> {
                val binding = capturedReceiver as DialogFragmentRequestContentBinding
                val fragment = capturedArgument as RequestContentDialogFragment
                // The click handler's result is returned unchanged, not Unit.
                RequestContentDialogFragment.handleRequestClick(binding, fragment, arg as View)
            }
            6 -> {
                val viewModel = capturedReceiver as ReaderFootnoteViewModel
                val index = capturedArgument as Int?
                val publication = arg as EpubReaderPublication
                publication.defaultLocatorUrl
                // Must be set before the renderer is created, because the renderer options read
                // this flag.
                viewModel.isReflowable =
                    publication.sourcePublication.defaultLayout == ContentDocumentLayout.REFLOWABLE

                viewModel.readerView.addRenderer(
                    Renderer.SinglePageSwipe(
                        SinglePageSwipeRendererOptions(
                            isReflowable = viewModel.isReflowable,
                        ),
                    ),
                )

                // Only one spine document is loaded. A null index falls back to the first spine
                // entry.
                viewModel.readerView.setReaderDocuments(
                    listOf(publication.spine[index ?: 0]),
                )

                // Launched after the renderer and documents are in place, so the locator has
                // something to navigate.
                val goToLocator = GoToFootnoteLocator(viewModel)
                viewModel.viewModelScope.launch { goToLocator() }
                Unit
            }
            7 -> {
                val binding = capturedReceiver as DialogFragmentReferralCodeBinding
                val fragment = capturedArgument as ReferralCodeDialogFragment
                ReferralCodeDialogFragment.handleReferralClick(binding, fragment, arg as View)
            }
            8 -> {
                val activity = capturedReceiver as ShowAllOfferActivity
                val dialog = capturedArgument as BottomSheetSearchSortDialogFragment
                val option = arg as CatalogSortOption
                val viewModel = activity.viewModel
                // The sort is stored before refresh so the reloaded pages use the new option.
                viewModel.sortOption.value = option
                activity.offerAdapter.refresh()
                dialog.dismiss()
                Unit
            }
            9 -> {
                val activity = capturedReceiver as ShowAllOfferActivity
                val binding = capturedArgument as ActivityOfferShowAllBinding
                val load = arg as CombinedLoadStates
                // Unlike the history and request screens, this treats append as loading too and
                // ignores source states.
                val isLoading =
                    load.refresh is LoadState.Loading || load.append is LoadState.Loading
                if (!isLoading) {
                    binding.rvCatalog.setVisible()
                    binding.shimmerView.stopShimmer()
                    // Append and prepend errors take priority over a refresh error.
                    val errorState =
                        load.append as? LoadState.Error
                            ?: load.prepend as? LoadState.Error
                            ?: load.refresh as? LoadState.Error
                    if (errorState != null) {
                        Timber.d("onLoadStateError: ${errorState.error.message}")
                        binding.rvCatalog.setGone()
                        binding.llEmptyState.setVisible()
                        binding.ivEmptyContent.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                AppDrawables.ic_no_internet_connection,
                            ),
                        )
                        binding.tvEmptyContent.text =
                            activity.getString(StringResources.text_something_wrong_happen_title)
                        binding.tvEmptyContentDesc.text =
                            activity.getString(StringResources.text_something_wrong_happen_description)
                        // The retry listener is replaced on every error, so only one listener is
                        // ever attached.
                        binding.btnRetry.setOnClickListener(ShowAllOfferClickListener(activity, 0))
                    }
                } else {
                    // Rows already shown stay visible while later pages append. Only the first
                    // load hides the list behind the shimmer.
                    if (activity.isFirstLoad) {
                        binding.rvCatalog.setGone()
                        binding.shimmerView.startShimmer()
                        activity.isFirstLoad = false
                    }
                    binding.llEmptyState.setGone()
                }
                Unit
            }
            10 -> {
                // ec.e_2 and its inner b_2 name a library class that no served library holds under
                // an identifiable name: the lock is any monitor and the target's action a Runnable.
                val lock = capturedReceiver as Any
                val target = capturedArgument as Runnable
                // The call is made while holding the monitor of the captured lock, so it never
                // runs at the same time as other code synchronized on that object.
                synchronized(lock) { target.run() }
                Unit
            }
            11 -> {
                val activity = capturedReceiver as LoginActivity
                val loginBinding = capturedArgument as ActivityLoginBinding
                val binding = activity.binding
                // The keyboard is hidden and focus cleared before the login call, so the fields
                // are no longer focused while the request runs.
                binding.root.hideKeyboard()
                binding.tilEmail.clearFocus()
                binding.tilPassword.clearFocus()
                // Credentials come from the captured login binding, while focus is cleared on the
                // activity's own binding.
                val email = loginBinding.tilEmail.editText?.text.toString()
                val password = loginBinding.tilPassword.editText?.text.toString()
                activity.viewModel.login(email, password)
                Unit
            }
            12 -> {
                val activity = capturedReceiver as MainActivity
                val updateInfo = capturedArgument as AppUpdateInfo
                // IMMEDIATE requests the blocking full-screen Play update flow rather than a
                // background download.
                val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                // With no update manager, the safe call skips the flow silently.
                activity.appUpdateManager?.startUpdateFlowForResult(updateInfo, activity.appUpdateLauncher, options)
                Unit
            }
            13 -> {
                // Cancellation handler of a delayed resume on a Handler dispatcher: the pending
                // block is taken off the dispatcher's handler.
                val handler = capturedReceiver as android.os.Handler
                val block = capturedArgument as Runnable
                @Suppress("UNUSED_VARIABLE")
                val throwable = arg as Throwable?
                handler.removeCallbacks(block)
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val future = capturedReceiver as CompletableFuture<Any?>
                @Suppress("UNCHECKED_CAST")
                val deferred = capturedArgument as Deferred<Any?>
                val throwable = arg as Throwable?
                // Completion handler of Deferred.asCompletableFuture: the deferred's value, or the
                // failure that ended it, completes the future.
                try {
                    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
                    future.complete(deferred.getCompleted())
                } catch (t: Throwable) {
                    future.completeExceptionally(throwable ?: t)
                }
            }
            15 -> {
                val activity = capturedReceiver as ChangePasswordActivity
                val binding = capturedArgument as ActivityChangePasswordBinding
                activity.binding.tilOldPassword.clearFocus()
                activity.binding.tilNewPassword.clearFocus()
                activity.binding.tilConfirmPassword.clearFocus()
                binding.loadingView.setVisible()
                // Save is disabled before the launch, so another tap can't start a second
                // submission while this one is in flight.
                binding.btnSave.setDisable()
                val viewModel = activity.viewModel
                // The password change runs on Dispatchers.IO, off the main thread.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SubmitPasswordChange(viewModel))
                Unit
            }
            16 -> {
                val binding = capturedReceiver as ActivityDeleteAccountBinding
                val activity = capturedArgument as DeleteAccountActivity
                binding.loadingView.setVisible()
                binding.btnDelete.setDisable()
                val viewModel = activity.viewModel
                // Device IDs are read on the calling thread and passed in, so the IO task does not
                // need the activity.
                val deviceIds = activity.getDeviceIds()
                // The loading view and disabled button are set before this launch, so the screen
                // is already locked when the task starts.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = DeleteAccountTask(viewModel, deviceIds))
                Unit
            }
            17 -> {
                // Room's AutoClosingSupportSQLiteDatabase.execSQL(sql, bindArgs) block: the only
                // two-value call of that database, so the first value is the SQL text.
                val values = capturedReceiver as String
                @Suppress("UNCHECKED_CAST")
                val whereArgs = capturedArgument as Array<Any?>
                val db = arg as SupportSQLiteDatabase
                // Returns the result of the call, so callers receive its value.
                db.execSQL(values, whereArgs)
            }
            18 -> {
                val recorded = capturedReceiver as AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteStatement
                @Suppress("UNCHECKED_CAST")
                val block = capturedArgument as (SupportSQLiteStatement) -> Any?
                val statement = (arg as SupportSQLiteDatabase).compileStatement(recorded.sql)
                // Replays each recorded binding onto the compiled statement by its bind type.
                for (idx in 1 until recorded.bindingTypes.size) {
                    when (recorded.bindingTypes[idx]) {
                        1 -> statement.bindLong(idx, recorded.longBindings[idx])
                        2 -> statement.bindDouble(idx, recorded.doubleBindings[idx])
                        // The `!!` here and on the next line requires that a position tagged 3 or
                        // 4 holds a non-null value in the string or blob bindings, or binding throws
                        // NullPointerException before block runs.
                        3 -> statement.bindString(idx, recorded.stringBindings[idx]!!)
                        4 -> statement.bindBlob(idx, recorded.blobBindings[idx]!!)
                        5 -> statement.bindNull(idx)
                    }
                }
                // Runs only after every recorded position has been applied, so block always sees a
                // fully bound statement.
                block(statement)
            }
            19 -> {
                val store = capturedReceiver as ChipFilterStore
                val filterParam = capturedArgument as SearchFilterParam
                val meta = arg as MetaResponse?
                val selection = store.mutableSelection
                // The chip filter is built only once, from the first response that arrives while
                // the selection is unset. Later responses leave an existing selection untouched,
                // so chips the user already chose are not overwritten.
                if (selection.value == null) {
                    val aggs = meta?.aggregation
                    val categories = ChipFilterStore.buildChipItems(aggs, AggregationType.CATEGORY)
                    val authors = ChipFilterStore.buildChipItems(aggs, AggregationType.AUTHOR)
                    val publishers = ChipFilterStore.buildChipItems(aggs, AggregationType.PUBLISHER)
                    val subscriptions = ChipFilterStore.buildChipItems(aggs, AggregationType.SUBS_PACKAGE)
                    val languages = ChipFilterStore.buildChipItems(aggs, AggregationType.LANGUAGE)
                    // The price aggregation is matched by a case-insensitive substring of its
                    // name. The first match supplies the ranges.
                    val hasPrice = aggs?.any { it.name.contains(AggregationType.PRICE.keyName, true) } ?: false
                    val priceRangeAgg =
                        aggs?.firstOrNull { it.name.contains(AggregationType.PRICE.keyName, true) }
                    val priceRanges =
                        priceRangeAgg?.data?.map {
                            ChipFilterPriceItem(
                                formattedName = "${it.priceFrom.toFormattedCurrency()} - ${it.priceTo.toFormattedCurrency()}",
                                priceFrom = it.priceFrom,
                                priceTo = it.priceTo,
                            )
                        } ?: emptyList()
                    val mutablePriceRanges = priceRanges.toMutableList()
                    // The free chip with 0 to 0 is added only when at least one price range
                    // exists, and always at index 0. For example, ranges [10000-50000,
                    // 50000-100000] become three chips, with "Gratis" first.
                    if (mutablePriceRanges.isNotEmpty()) {
                        mutablePriceRanges.add(
                            0,
                            ChipFilterPriceItem(
                                formattedName = "Gratis",
                                priceFrom = 0,
                                priceTo = 0,
                            ),
                        )
                    }
                    val immutablePriceRanges = mutablePriceRanges.toList()
                    selection.value =
                        SearchFilterParam(
                            filterBody =
                                SearchFilterParam.SearchBodyParam(
                                    categories = categories,
                                    vendors = publishers,
                                    authors = authors,
                                    prices = immutablePriceRanges,
                                    packages = subscriptions,
                                    languages = languages,
                                    hasPriceFilter = hasPrice,
                                ),
                            sortOrder = filterParam.sortOrder,
                        )
                    // A missing meta or totalResult becomes 0.
                    store.mutableChips.value = meta?.totalResult.orZero()
                }
                Unit
            }
            20 -> {
                val dao = capturedReceiver as ItemLibraryDaoImpl
                @Suppress("UNCHECKED_CAST")
                val items = capturedArgument as Array<ItemLibrary>
                val connection = arg as SQLiteConnection
                // The whole array is handed over in one call on the same connection.
                dao.insertAdapter.insert(connection, items)
                Unit
            }
            21 -> {
                val binding = capturedReceiver as FragmentSubscriptionBinding
                val fragment = capturedArgument as SubscriptionFragment
                val loadStates = arg as CombinedLoadStates
                // The loading view covers both the initial refresh and each page append.
                if (loadStates.refresh is LoadState.Loading || loadStates.append is LoadState.Loading) {
                    binding.viewLoading.root.visibility = View.VISIBLE
                } else {
                    binding.viewLoading.root.visibility = View.GONE
                    val errorState =
                        loadStates.append as? LoadState.Error
                            ?: loadStates.prepend as? LoadState.Error
                            ?: loadStates.refresh as? LoadState.Error
                    // A successful load shows no sheet. Otherwise the first error found, in
                    // append, prepend, refresh order, is shown with its message.
                    errorState?.let {
                        fragment.showGeneralErrorBottomSheet(
                            title = fragment.getString(StringResources.error_get_data),
                            description = "${it.error.message}",
                            layoutInflater = fragment.layoutInflater,
                        )
                    }
                }
                Unit
            }
            22 -> {
                val dao = capturedReceiver as AccountDaoImpl
                @Suppress("UNCHECKED_CAST")
                val accounts = capturedArgument as Array<AccountEntity>
                val connection = arg as SQLiteConnection
                dao.__insertAdapterOfAccountEntity.insert(connection, accounts)
                Unit
            }
            23 -> {
                val itemId = capturedReceiver as Int?
                val selectors = capturedArgument as String?
                val connection = arg as SQLiteConnection
                // Parameters are numbered from 1 in the order of the `?` placeholders: 1 is itemId
                // and 2 is selectors.
                val statement = connection.prepare("DELETE FROM bookmark WHERE itemId = ? AND selectors = ?")
                try {
                    // If null is bound to a placeholder, SQL `= NULL` is never true, so no
                    // bookmark row is deleted for that call.
                    if (itemId == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindLong(1, itemId.toLong())
                    }
                    if (selectors == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, selectors)
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            24 -> {
                val dao = capturedReceiver as BookmarkDaoImpl
                @Suppress("UNCHECKED_CAST")
                val bookmarks = capturedArgument as Array<BookmarkEntity>
                val connection = arg as SQLiteConnection
                dao.__insertAdapterOfBookmarkEntity.insert(connection, bookmarks)
                Unit
            }
            25 -> {
                val dao = capturedReceiver as BookmarkDaoImpl
                val connection = capturedArgument as SQLiteConnection
                @Suppress("UNCHECKED_CAST")
                val tmpMap = arg as LongSparseArray<MutableList<BookmarkEntity>>
                // The temporary map is passed with the connection, so the relationship fetch uses
                // that same connection.
                dao.loadBookmarksByItemIds(connection, tmpMap)
                Unit
            }
            26 -> {
                val dao = capturedReceiver as CheckoutPurchaseDaoImpl
                val checkout = capturedArgument as CheckoutEntity
                val connection = arg as SQLiteConnection
                // The single checkout entity is written through the update adapter on the given
                // connection.
                dao.__upsertAdapterOfCheckoutEntity.upsert(connection, checkout)
                Unit
            }
            27 -> {
                val dao = capturedReceiver as CheckoutPurchaseDaoImpl
                val purchase = capturedArgument as PurchaseEntity
                val connection = arg as SQLiteConnection
                // The single purchase entity is written through the update adapter on the given
                // connection.
                dao.__upsertAdapterOfPaymentHistoryEntity.upsert(connection, purchase)
                Unit
            }
            28 -> {
                val dao = capturedReceiver as HighlightAndNoteDaoImpl
                @Suppress("UNCHECKED_CAST")
                val highlights = capturedArgument as Array<HighlightAndNoteEntity>
                val connection = arg as SQLiteConnection
                dao.__insertAdapterOfHighlightAndNoteEntity.insert(connection, highlights)
                Unit
            }
            else -> {
                val dao = capturedReceiver as HistorySearchDaoImpl
                val history = capturedArgument as SearchHistoryEntity
                val connection = arg as SQLiteConnection
                // Reached for every caseIndex not matched above, not only one value.
                dao.searchHistoryAdapter.insert(connection, history)
                Unit
            }
        }
    }
}
