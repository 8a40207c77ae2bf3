/*
 * Resolves a construction-time index to one ServiceContainer entry each time invoke is called
 * through ActionCallback. The later cases overlap with earlier indices and with entries that
 * LazyRepositoryProvider also returns.
 */
package app.providers

import functions.ActionCallback
import services.ServiceContainer

// Returns the lazily created container entry selected by caseIndex.
class LazyServiceProvider(
    @JvmField val container: ServiceContainer,
    @JvmField val caseIndex: Int
) : ActionCallback {

    override fun invoke(): Any {
        // Indices 0 to 20 each name a different entry.
        return when (caseIndex) {
            0 -> container.deleteItemAction.value
            1 -> container.audioTimelineImpl.value
            2 -> container.collectionRepository.value
            3 -> container.getOwnedPremiumsContinuation.value
            4 -> container.cachedChunk.value
            5 -> container.sessionStore.value
            6 -> container.checkoutState.value
            7 -> container.orderStatusStyles.value
            8 -> container.timelineMapper.value
            9 -> container.getCollectionDetailContinuation.value
            10 -> container.collectLatestFlow.value
            11 -> container.downloadPending.value
            12 -> container.bitOps.value
            13 -> container.loadingCoroutine.value
            14 -> container.configRepository.value
            15 -> container.errorDisplayCoroutine.value
            16 -> container.getItemsByTypesContinuation.value
            17 -> container.analyticsSyncManager.value
            18 -> container.getStatusItemContinuation.value
            19 -> container.getCollectionSummaryContinuation.value
            20 -> container.downloadResponseCollector.value
            // Indices 21 and 22 return the same entries as indices 0 and 2.
            21 -> container.deleteItemAction.value
            22 -> container.collectionRepository.value
            23 -> container.stringResolver.value
            // Indices 24 to 28 return the same container entries as LazyRepositoryProvider indices
            // 22 to 26.
            24 -> container.contextHolder.value
            25 -> container.locationContentResolver.value
            26 -> container.firstFilter.value
            27 -> container.callWithStatusMessageContinuation.value
            // Any value outside 0 to 28, such as 29 or -1, yields preferencesHelper.
            28 -> container.bitShift.value
            else -> container.preferencesHelper.value
        }
    }
}
