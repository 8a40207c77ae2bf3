/*
 * Shows the order history through a TransactionHistoryAdapter whose callbacks open a detail sheet,
 * copy an order number or ask the view model to check a payment. The view model's loading, error
 * and event LiveData each go to their own observer object, its UI state is collected while the
 * activity is started, and a new filter comes back from FilterHistoryTransactionDialog through
 * ProfileLambdaDispatcher. Members the helpers use are public, and the private isFromSuccess is
 * reached through the companion accessor.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.listeners.CallbackDispatcher
import app.ui.click.ClickListener
import com.torberio.scoop.databinding.ActivityHistoryTransactionBinding
import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.profile.historyTransaction.detail.DetailHistoryTransactionDialog
import com.torberio.scoop.presentation.uikit.extension.copyToClipboard
import kotlinx.coroutines.launch

/** The user's orders: a status filter, pull to refresh, an empty state, detail and payment check. */
class HistoryTransactionActivity : Hilt_HistoryTransactionActivity() {
    val viewModel: HistoryTransactionViewModel by viewModels()
    val binding by lazy { HistoryTransactionCallback(this, 1).invoke() as ActivityHistoryTransactionBinding }
    @JvmField
    var historyAdapter: TransactionHistoryAdapter? = null
    /**
     * adapter and pagingAdapter are two names for the same historyAdapter, which is null until
     * onCreate sets it.
     */
    val adapter get() = historyAdapter
    val pagingAdapter get() = historyAdapter
    /**
     * The current filter, ALL_STATUS at start; the filter dialog opens with it checked.
     */
    var orderStatusType = OrderStatusType.ALL_STATUS
    /**
     * Computed once, on first read.
     */
    private val isFromSuccess by lazy { HistoryTransactionCallback(this, 2).invoke() as Boolean }
    /**
     * False until scrollToTopWhenChanged has run once.
     */
    private var scrollToTop = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The back callback is tied to this activity's lifecycle, so it is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, HistoryTransactionBackCallback(this))
        // Callbacks are set before the adapter is attached to the list.
        val adapter = TransactionHistoryAdapter().apply {
            onTransactionClicked = { DetailHistoryTransactionDialog.newInstance(it).show(supportFragmentManager, "detail") }
            onCopyOrderNumber = { copyToClipboard(it) }
            onVerifyTransaction = { viewModel.checkPayment(it) }
        }
        historyAdapter = adapter
        with(binding) {
            rvHistoryTransaction.adapter = adapter
            ivBack.setOnClickListener(ClickListener(this@HistoryTransactionActivity, 24))
            swipeRefresh.setOnRefreshListener(CallbackDispatcher(7, swipeRefresh, this@HistoryTransactionActivity))
            tvFilter.setOnClickListener { showFilter() }
            btnStartShopping.setOnClickListener {
                MainActivity.start(this@HistoryTransactionActivity)
                finish()
            }
        }
        val loadStates = ProfileLambdaDispatcher(2, binding, this)
        adapter.addLoadStateListener { loadStates(it) }
        val loadingObserver = LoadingStateObserver(this)
        viewModel.loading.observe(this) { loadingObserver(it) }
        val toast = ToastMessageObserver(this)
        viewModel.error.observe(this) { toast(it) }
        val validated = ValidateSuccessObserver(this)
        viewModel.event.observe(this) { validated(it) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { UiStateCollector(this@HistoryTransactionActivity).collect() }
        }
        // First load, with the current filter.
        viewModel.loadTransactions(orderStatusType)
    }

    private fun showFilter() {
        val dialog = FilterHistoryTransactionDialog.newInstance(orderStatusType)
        val onStatus = ProfileLambdaDispatcher(3, this, dialog)
        // The selection goes to a dispatcher that holds both this activity and the dialog.
        dialog.onStatusSelected = { onStatus(it) }
        dialog.show(supportFragmentManager, "filter")
    }

    /** A new filter's first page is shown from the top. */
    fun scrollToTopWhenChanged() {
        // The first call only arms the flag, so the first list keeps its position; every later
        // call scrolls to position 0.
        if (scrollToTop) binding.rvHistoryTransaction.scrollToPosition(0)
        scrollToTop = true
    }

    companion object {
        fun start(activity: Activity, restart: Boolean) {
            // restart is also stored as the fromCheckout extra; with CLEAR_TOP, an instance
            // already in the task has every activity above it cleared.
            val intent = Intent(activity, HistoryTransactionActivity::class.java).putExtra("fromCheckout", restart)
            if (restart) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun `_access$isFromSuccess`(activity: HistoryTransactionActivity): Boolean = activity.isFromSuccess
    }
}
