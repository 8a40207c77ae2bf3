/*
 * Builds a paged stream of transaction history for one order status and collects it. Whenever
 * Pager needs a new PagingSource, transactionHistoryMapper supplies one filtered by orderStatus.
 * Each PagingData is then mapped with TransactionMapper on the IO dispatcher and cached in
 * viewModelScope.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import app.order.history.TransactionMapper
import app.reader.handlers.ReaderFlowCollector

import com.torberio.scoop.domain.model.order.OrderStatusType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

@Suppress("PropertyName")
class TransactionPagingCoroutine(
    private val viewModel: HistoryTransactionViewModel,
    private val orderStatus: OrderStatusType
) {
    suspend operator fun invoke() {
        // Pages hold 24 items and the first load fetches 24. The next page is requested once
        // scrolling comes within 5 items of the loaded end. mapLatest drops a mapping still in
        // progress when newer PagingData arrives.
        val history = Pager(
            config = PagingConfig(
                enablePlaceholders = false,
                pageSize = 24,
                prefetchDistance = 5,
                initialLoadSize = 24
            ),
            pagingSourceFactory = {
                viewModel.transactionHistoryMapper.supply(
                    orderState = orderStatus
                )
            }
        ).flow
            .mapLatest(TransactionMapper(viewModel.transactionHistoryMapper))
            .flowOn(Dispatchers.IO)
            .cachedIn(viewModel.viewModelScope)
        // The Pager flow does not complete, so collect suspends until its coroutine is cancelled
        // and invoke never returns on its own.
        history.collect(ReaderFlowCollector(viewModel, 11))
    }
}
