package com.torberio.scoop.presentation.checkout

import app.repository.DataRepositoryImpl

/**
 * Coroutine body that returns the result of [DataRepositoryImpl.getStoredCount].
 */
class ConnectBillingLambda(private val viewModel: NewCheckoutViewModel) {
    suspend operator fun invoke(): Any? {
        // Nothing here catches the ClassCastException thrown when userRepository is another
        // implementation. It reaches the caller.
        val dataRepo = viewModel.userRepository as DataRepositoryImpl
        return dataRepo.getStoredCount()
    }
}
