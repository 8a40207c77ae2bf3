package com.torberio.scoop.data.utils.workManager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.checkout.PaymentService
import app.preferences.UserPreferences

/**
 * WorkManager's factory of the app's workers, which take the payment service and the preferences
 * besides their context; any other worker is left to WorkManager's default factory.
 */
class CustomWorkerFactory(
    private val paymentService: PaymentService,
    private val userPreferences: UserPreferences
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        SyncAnyPurchaseWorker::class.java.name ->
            SyncAnyPurchaseWorker(appContext, workerParameters, paymentService, userPreferences)
        PendingPurchaseWorker::class.java.name ->
            PendingPurchaseWorker(appContext, workerParameters, paymentService, userPreferences)
        SplashUpdateWorker::class.java.name ->
            SplashUpdateWorker(appContext, workerParameters, userPreferences)
        else -> null
    }
}
