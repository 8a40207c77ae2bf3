/*
 * Turns an index fixed at construction into one ServiceContainer entry, read on each invoke call.
 * The 29 explicit cases reach only 15 distinct entries, so many indices return the same thing.
 */
package app.providers

import functions.ActionCallback
import services.ServiceContainer

// Returns the lazily created container entry selected by caseIndex.
class LazyRepositoryProvider(
    @JvmField val container: ServiceContainer,
    @JvmField val caseIndex: Int
) : ActionCallback {

    override fun invoke(): Any {
        // Retargeting one case changes only that index. Other indices that name the same entry
        // keep returning it, so check every case of an entry before changing it.
        return when (caseIndex) {
            0 -> container.ebookMetadataSource.value
            1 -> container.bitMix.value
            2 -> container.pdfSuccessCallback.value
            3 -> container.notificationHelper.value
            4 -> container.firstContinuation.value
            5 -> container.imageLoader.value
            // Index 6 returns the same entry as indices 4 and 27.
            6 -> container.firstContinuation.value
            7 -> container.reconnectAction.value
            8 -> container.contextHolder.value
            9 -> container.locationContentResolver.value
            10 -> container.firstFilter.value
            11 -> container.libraryRepository.value
            12 -> container.callWithStatusMessageContinuation.value
            13 -> container.bitShift.value
            14 -> container.appResources.value
            15 -> container.reconnectAction.value
            // Indices 16 to 26 repeat entries from 0 to 13 in a shifted order. Only 17, which
            // yields preferencesHelper, is new.
            16 -> container.ebookMetadataSource.value
            17 -> container.preferencesHelper.value
            18 -> container.imageLoader.value
            19 -> container.bitMix.value
            20 -> container.pdfSuccessCallback.value
            21 -> container.notificationHelper.value
            22 -> container.contextHolder.value
            23 -> container.locationContentResolver.value
            24 -> container.firstFilter.value
            25 -> container.callWithStatusMessageContinuation.value
            26 -> container.bitShift.value
            27 -> container.firstContinuation.value
            // Any value above 28 or below 0 yields epubParser, which no explicit index reaches.
            28 -> container.reconnectAction.value
            else -> container.epubParser.value
        }
    }
}
