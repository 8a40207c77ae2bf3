/*
 * Routes many unrelated listener interfaces through one class. In each callback, caseId picks the
 * branch and decides how firstArg and secondArg are cast, so a wrong pairing fails only when the
 * callback fires. The largest path, updateSessionState case 27, takes a new media3 player info,
 * folds in any pending update, merges it with the controller's current info through
 * mergePlayerInfo, stores the result, queues one listener event per changed field and then flushes
 * them together. Other branches stop swipe-refresh spinners and reload screens, or forward sort,
 * menu, shake, cancel and task continuations. Non-public library members are reached through the
 * callLibrary and libraryField helpers, and the file-level suppressions let the code name library
 * types that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.listeners

import android.content.Context
import android.view.MenuItem

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.common.MediaItem
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.PlaybackException
import androidx.media3.common.text.CueGroup
import androidx.media3.session.CommandButton
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.cancellation.CancelListener
import app.chips.ChipCheckListener
import app.mediasession.ControllerEvent
import app.mediasession.ControllerStateListener
import app.mediasession.PlayerErrorEvent
import app.mediasession.PlayerInfoEvent
import app.mediasession.PlayerInfoValueEvent
import app.mediasession.RemoteSessionTask
import androidx.media3.session.SessionCommands as SessionCommandSet
import androidx.media3.session.IMediaSession as SessionContext
import app.navigation.MenuItemSelectedListener
import app.refresh.RefreshListener
import app.tasks.Task2
import app.tasks.TaskContinuation
import app.util.callLibrary
import app.util.callLibraryStatic
import app.util.libraryField
import app.util.libraryStaticField
import app.util.setLibraryField
import androidx.media3.common.util.Util as ValueUtils

import com.zallador.talsec.security.J0_2
import com.zallador.talsec.security.e_2
import com.zallador.talsec.security.h0_2
import com.zallador.talsec.security.p0_2
import com.zallador.talsec.security.t1_2
import com.zallador.talsec.security.u0_2
import com.zallador.talsec.security.w1_2
import com.torberio.scoop.databinding.BottomSheetSearchSortBinding
import com.torberio.scoop.databinding.FragmentStoreBinding
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.library.allcontent.AllContentFragment
import com.torberio.scoop.presentation.library.catalog.CatalogItemLibraryFragment
import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivity
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivity
import com.torberio.scoop.presentation.search.searchResult.bottomSheet.BottomSheetSearchSortDialogFragment
import com.torberio.scoop.presentation.store.StoreFragment
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.databinding.tbSyncPurchases
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivity
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.internal.FetchedAppSettings
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.ImmutableList
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Dispatches several listener callbacks; [caseId] selects the behaviour and the meaning of the two arguments.
 */
class CallbackDispatcher(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : CancelListener, ChipCheckListener, RefreshListener, MenuItemSelectedListener,
    ViewIndexingTrigger.OnShakeListener, TaskContinuation, e_2.a_2, ListenerSet.Event<Player.Listener>,
    ControllerStateListener<Any>, RemoteSessionTask {
    /**
     * NavigationUI navigates to the destination whose id matches the item and returns whether it
     * did. This method does not branch, so firstArg must be a NavController for any caseId used
     * here.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, firstArg as NavController)

    /**
     * Fixes caseId to 29, with the controller first and the media item second, the order
     * handleEvent casts them in. media3-session's MediaControllerImplBase, PlayerInfo, MediaUtils
     * and their members are package-private or private: the controller and player infos are held
     * as Any and reached by reflection under the library's own names (MEDIA_SESSION below).
     */
    constructor(controller: Any, mediaItem: MediaItem, flag: Boolean) :
        this(29, controller, mediaItem)

    override fun updateSessionState(controller: Any) {
        when (caseId) {
            // Case 27: firstArg is the incoming player info and secondArg its bundling exclusions.
            // Both are vars because a pending update may replace them before the merge.
            27 -> {
                var newPlayerInfo = firstArg as Any
                var bundlingExclusions = secondArg as Any
                // A disconnected controller drops the update entirely and stores nothing as
                // pending.
                if (!controller.callLibrary<Boolean>("isConnected", emptyArray())) {
                    return
                }
                // fold a still pending update into the incoming one
                val pendingPlayerInfo = controller.libraryField<Any?>("pendingPlayerInfo")
                // The pending info takes the older slot of the merge and the incoming info the
                // newer slot. If only one of the two pending fields is set, no merge happens, but
                // both are still cleared below.
                if (pendingPlayerInfo != null) {
                    val pendingExclusions = controller.libraryField<Any?>("pendingBundlingExclusions")
                    if (pendingExclusions != null) {
                        val pendingMerge =
                            mergePlayerInfo(
                                pendingPlayerInfo,
                                pendingExclusions,
                                newPlayerInfo,
                                bundlingExclusions,
                                controller.libraryField<Player.Commands>("intersectedPlayerCommands"),
                            )
                        newPlayerInfo = pendingMerge.first as Any
                        bundlingExclusions = pendingMerge.second as Any
                    }
                }
                controller.setLibraryField("pendingPlayerInfo", null)
                controller.setLibraryField("pendingBundlingExclusions", null)
                // While masking futures are outstanding, the merged update is parked as pending
                // and no listener hears of it. A later call folds it in as above, so successive
                // updates collapse into one.
                if (!controller.libraryField<androidx.collection.ArraySet<Int>>("pendingMaskingSequencedFutureNumbers").isEmpty()) {
                    controller.setLibraryField("pendingPlayerInfo", newPlayerInfo)
                    controller.setLibraryField("pendingBundlingExclusions", bundlingExclusions)
                    return
                }
                val prevPlayerInfo = controller.libraryField<Any>("playerInfo")
                // The stored info is merged as the older side with NONE exclusions. Only the first
                // half of the returned pair is kept and stored.
                val mergeResult =
                    mergePlayerInfo(
                        prevPlayerInfo,
                        libraryStaticField<Any>("$MEDIA_SESSION.PlayerInfo\$BundlingExclusions", "NONE"),
                        newPlayerInfo,
                        bundlingExclusions,
                        controller.libraryField<Player.Commands>("intersectedPlayerCommands"),
                    )
                val playerInfo = mergeResult.first as Any
                controller.setLibraryField("playerInfo", playerInfo)
                // Each of these flags is null when the compared fields are unchanged, and
                // otherwise holds the reason to report. Here, a change in either the old or the
                // new position info yields discontinuityReason.
                val mediaItemIndexChangeFlag: Int? =
                    if (prevPlayerInfo.libraryField<Any?>("oldPositionInfo") == newPlayerInfo.libraryField<Any?>("oldPositionInfo") && prevPlayerInfo.libraryField<Any?>("newPositionInfo") == newPlayerInfo.libraryField<Any?>("newPositionInfo")) null else playerInfo.libraryField<Int>("discontinuityReason")
                // Holds mediaItemTransitionReason only when the current media item differs.
                // areEqual treats two nulls as equal.
                val positionDiscontinuityFlag: Int? =
                    if (!ValueUtils.areEqual(prevPlayerInfo.callLibrary<MediaItem?>("getCurrentMediaItem", emptyArray()), playerInfo.callLibrary<MediaItem?>("getCurrentMediaItem", emptyArray()))) playerInfo.libraryField<Int>("mediaItemTransitionReason") else null
                // Timelines are compared with equals, and a difference yields
                // timelineChangeReason.
                val repeatModeFlag: Int? =
                    if (prevPlayerInfo.libraryField<Any?>("timeline") != playerInfo.libraryField<Any?>("timeline")) playerInfo.libraryField<Int>("timelineChangeReason") else null
                // Set when either playWhenReady or its change reason differs, and it carries the
                // new reason.
                val shuffleModeFlag: Int? =
                    if (prevPlayerInfo.libraryField<Int>("playWhenReadyChangeReason") != playerInfo.libraryField<Int>("playWhenReadyChangeReason") || prevPlayerInfo.libraryField<Any?>("playWhenReady") != playerInfo.libraryField<Any?>("playWhenReady")) playerInfo.libraryField<Int>("playWhenReadyChangeReason") else null

                // Events are only queued here and delivered at flushEvents, so listeners see the
                // whole batch after playerInfo is already stored. The first queueEvent argument is
                // the event flag that ListenerSet collects for each flush.
                val listeners = controller.libraryField<ListenerSet<Player.Listener>>("listeners")
                repeatModeFlag?.let { repeatMode ->
                    listeners.queueEvent(0, PlayerInfoValueEvent(playerInfo, repeatMode, 2))
                }
                mediaItemIndexChangeFlag?.let { mediaItemIndex ->
                    listeners.queueEvent(11, PlayerInfoValueEvent(playerInfo, mediaItemIndex, 0))
                }
                val mediaItem = playerInfo.callLibrary<MediaItem?>("getCurrentMediaItem", emptyArray())
                // Reuses this class as the ListenerSet.Event: case 26 carries the media item and
                // the reason, and invoke passes them to onMediaItemTransition.
                positionDiscontinuityFlag?.let { discontinuity ->
                    listeners.queueEvent(1, CallbackDispatcher(26, mediaItem, discontinuity))
                }
                val previousError = prevPlayerInfo.libraryField<PlaybackException?>("playerError")
                val error = playerInfo.libraryField<PlaybackException?>("playerError")
                // An error change counts when the two exceptions are different objects and either
                // the old one is null or its error info differs. A cleared error (new one null)
                // queues only the first event, while a new or changed error queues both.
                if (previousError !== error && (previousError == null || !previousError.errorInfoEquals(error))) {
                    listeners.queueEvent(10, PlayerErrorEvent(error, 0))
                    if (error != null) {
                        listeners.queueEvent(10, PlayerErrorEvent(error, 1))
                    }
                }
                // The remaining checks compare each field with equals and queue one event per
                // change. Their fixed order sets the order in which listeners receive them.
                if (prevPlayerInfo.libraryField<Any?>("currentTracks") != playerInfo.libraryField<Any?>("currentTracks")) {
                    listeners.queueEvent(2, PlayerInfoEvent(playerInfo, 13))
                }
                if (prevPlayerInfo.libraryField<Any?>("mediaMetadata") != playerInfo.libraryField<Any?>("mediaMetadata")) {
                    listeners.queueEvent(14, PlayerInfoEvent(playerInfo, 14))
                }
                if (prevPlayerInfo.libraryField<Any?>("isLoading") != playerInfo.libraryField<Any?>("isLoading")) {
                    listeners.queueEvent(3, PlayerInfoEvent(playerInfo, 15))
                }
                if (prevPlayerInfo.libraryField<Any?>("playbackState") != playerInfo.libraryField<Any?>("playbackState")) {
                    listeners.queueEvent(4, PlayerInfoEvent(playerInfo, 16))
                }
                shuffleModeFlag?.let {
                    listeners.queueEvent(5, PlayerInfoValueEvent(playerInfo, it, 1))
                }
                if (prevPlayerInfo.libraryField<Any?>("playbackSuppressionReason") != playerInfo.libraryField<Any?>("playbackSuppressionReason")) {
                    listeners.queueEvent(6, PlayerInfoEvent(playerInfo, 17))
                }
                if (prevPlayerInfo.libraryField<Any?>("isPlaying") != playerInfo.libraryField<Any?>("isPlaying")) {
                    listeners.queueEvent(7, PlayerInfoEvent(playerInfo, 18))
                }
                if (prevPlayerInfo.libraryField<Any?>("playbackParameters") != playerInfo.libraryField<Any?>("playbackParameters")) {
                    listeners.queueEvent(12, PlayerInfoEvent(playerInfo, 19))
                }
                if (prevPlayerInfo.libraryField<Any?>("repeatMode") != playerInfo.libraryField<Any?>("repeatMode")) {
                    listeners.queueEvent(8, PlayerInfoEvent(playerInfo, 20))
                }
                if (prevPlayerInfo.libraryField<Any?>("shuffleModeEnabled") != playerInfo.libraryField<Any?>("shuffleModeEnabled")) {
                    listeners.queueEvent(9, PlayerInfoEvent(playerInfo, 0))
                }
                if (prevPlayerInfo.libraryField<Any?>("playlistMetadata") != playerInfo.libraryField<Any?>("playlistMetadata")) {
                    listeners.queueEvent(15, PlayerInfoEvent(playerInfo, 1))
                }
                if (prevPlayerInfo.libraryField<Any?>("volume") != playerInfo.libraryField<Any?>("volume")) {
                    listeners.queueEvent(22, PlayerInfoEvent(playerInfo, 2))
                }
                if (prevPlayerInfo.libraryField<Any?>("audioAttributes") != playerInfo.libraryField<Any?>("audioAttributes")) {
                    listeners.queueEvent(20, PlayerInfoEvent(playerInfo, 3))
                }
                // Cues are compared by their list contents rather than by the CueGroup object, and
                // a change queues two events under one flag.
                if (prevPlayerInfo.libraryField<CueGroup>("cueGroup").cues != playerInfo.libraryField<CueGroup>("cueGroup").cues) {
                    listeners.queueEvent(27, PlayerInfoEvent(playerInfo, 4))
                    listeners.queueEvent(27, PlayerInfoEvent(playerInfo, 5))
                }
                if (prevPlayerInfo.libraryField<Any?>("deviceInfo") != playerInfo.libraryField<Any?>("deviceInfo")) {
                    listeners.queueEvent(29, PlayerInfoEvent(playerInfo, 6))
                }
                // Volume and mute share one event, so a change to either or both queues it once.
                if (prevPlayerInfo.libraryField<Any?>("deviceVolume") != playerInfo.libraryField<Any?>("deviceVolume") ||
                    prevPlayerInfo.libraryField<Any?>("deviceMuted") != playerInfo.libraryField<Any?>("deviceMuted")
                ) {
                    listeners.queueEvent(30, PlayerInfoEvent(playerInfo, 7))
                }
                if (prevPlayerInfo.libraryField<Any?>("videoSize") != playerInfo.libraryField<Any?>("videoSize")) {
                    listeners.queueEvent(25, PlayerInfoEvent(playerInfo, 8))
                }
                if (prevPlayerInfo.libraryField<Any?>("seekBackIncrementMs") != playerInfo.libraryField<Any?>("seekBackIncrementMs")) {
                    listeners.queueEvent(16, PlayerInfoEvent(playerInfo, 9))
                }
                if (prevPlayerInfo.libraryField<Any?>("seekForwardIncrementMs") != playerInfo.libraryField<Any?>("seekForwardIncrementMs")) {
                    listeners.queueEvent(17, PlayerInfoEvent(playerInfo, 10))
                }
                if (prevPlayerInfo.libraryField<Any?>("maxSeekToPreviousPositionMs") != playerInfo.libraryField<Any?>("maxSeekToPreviousPositionMs")) {
                    listeners.queueEvent(18, PlayerInfoEvent(playerInfo, 11))
                }
                if (prevPlayerInfo.libraryField<Any?>("trackSelectionParameters") != playerInfo.libraryField<Any?>("trackSelectionParameters")) {
                    listeners.queueEvent(19, PlayerInfoEvent(playerInfo, 12))
                }
                // Delivers everything queued above; if no field changed, nothing is sent.
                listeners.flushEvents()
                return
            }

            else -> {
                // Default case: firstArg is the session commands and secondArg the player commands
                // granted by the session. Both casts allow null, but they are dereferenced with !!
                // once a change is seen.
                val sessionCommands = firstArg as SessionCommandSet?
                val playerCommands = secondArg as Player.Commands?
                if (!controller.callLibrary<Boolean>("isConnected", emptyArray())) {
                    return
                }
                // Each boolean is true when the stored value already equals the incoming one. Both
                // true means nothing changed, and the call returns.
                val isMediaItemChanged = ValueUtils.areEqual(controller.libraryField<Player.Commands?>("playerCommandsFromSession"), playerCommands)
                val isPlaylistMetadataChanged = ValueUtils.areEqual(controller.libraryField<SessionCommandSet?>("sessionCommands"), sessionCommands)
                if (isMediaItemChanged && isPlaylistMetadataChanged) {
                    return
                }
                // A null sessionCommands that reaches this line throws NullPointerException.
                controller.setLibraryField("sessionCommands", sessionCommands!!)
                // When the player commands differ, they are stored and intersected with
                // playerCommandsFromPlayer through the library's static method. The result is true
                // only if that intersection changed; for example, a newly granted command the
                // player lacks leaves it unchanged.
                val isMediaSessionLegacyStateNeedsUpdate = if (isMediaItemChanged) {
                    false
                } else {
                    controller.setLibraryField("playerCommandsFromSession", playerCommands!!)
                    val prevBundlingExclusionsFromMediaSession = controller.libraryField<Player.Commands>("intersectedPlayerCommands")
                    controller.setLibraryField("intersectedPlayerCommands", callLibraryStatic<Player.Commands>("$MEDIA_SESSION.MediaControllerImplBase", "createIntersectedCommandsEnsuringCommandReleaseAvailable", arrayOf(Player.Commands::class.java, Player.Commands::class.java), playerCommands, controller.libraryField<Player.Commands>("playerCommandsFromPlayer")))
                    !ValueUtils.areEqual(controller.libraryField<Player.Commands>("intersectedPlayerCommands"), prevBundlingExclusionsFromMediaSession)
                }
                // Button preferences are rebuilt from customLayoutOriginal when the session
                // commands or the intersection changed, with buttons whose commands are
                // unavailable disabled. The result is true when the new list is not equal to the
                // previous one.
                val isMediaSessionMetadataNeedsUpdate = if (isPlaylistMetadataChanged && !isMediaSessionLegacyStateNeedsUpdate) {
                    false
                } else {
                    val prevMediaMetadata = controller.libraryField<List<CommandButton>>("resolvedMediaButtonPreferences")
                    controller.setLibraryField("resolvedMediaButtonPreferences", callLibraryStatic<List<CommandButton>>("$MEDIA_SESSION.CommandButton", "copyWithUnavailableButtonsDisabled", arrayOf(List::class.java, SessionCommandSet::class.java, Player.Commands::class.java), controller.libraryField<List<CommandButton>>("customLayoutOriginal"), sessionCommands, controller.libraryField<Player.Commands>("intersectedPlayerCommands")))
                    controller.libraryField<List<CommandButton>>("resolvedMediaButtonPreferences") != prevMediaMetadata
                }
                if (isMediaSessionLegacyStateNeedsUpdate) {
                    // A changed intersection is sent at once with sendEvent rather than queued,
                    // and the event carries the controller.
                    controller.libraryField<ListenerSet<Player.Listener>>("listeners").sendEvent(13, ControllerEvent(controller, 0))
                }
                if (!isPlaylistMetadataChanged) {
                    throw NullPointerException()
                }
                if (isMediaSessionMetadataNeedsUpdate) {
                    throw NullPointerException()
                }
            }
        }
    }

    override fun handleEvent(session: SessionContext) {
        val controller = firstArg as Any
        val mediaItem = secondArg as MediaItem
        val sessionImpl = controller.libraryField<SessionContext?>("iSession")
        ImmutableList.of(mediaItem)
        throw NullPointerException()
    }

    /**
     * Cases 4 to 9 and the default stop the spinner only while the layout is refreshing, then reload. They
     * differ only in which screen reloads.
     */
    override fun refreshContent() {
        // Each case takes its screen and layout in the order its casts show. Case 8 takes the
        // activity first and the layout second, unlike the others.
        when (caseId) {
            2 -> {
                val fragment = firstArg as StoreFragment
                val binding = secondArg as FragmentStoreBinding
                // The coroutine runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.postKeepingVisibleButtonClickedEvent { buttonId ->
                        binding.tbSyncPurchases
                            .buttonId()
                            .setVisible()
                    }
                    // collectLatest cancels the handler for an older offer when a new one arrives.
                    // The sync-purchases view is shown only when the offer's productId equals, by
                    // ==, that of the offer bound to the view, so a null bound offer matches only
                    // a null productId.
                    fragment.viewModel.onBuyVerificationError.collectLatest { offer ->
                        fragment.postKeepingVisibleButtonClickedEvent { buttonId ->
                            if (offer.productId ==
                                binding.tbSyncPurchases
                                    .offer
                                    ?.productId
                            ) {
                                binding.tbSyncPurchases
                                    .buttonId()
                                    .setVisible()
                            }
                        }
                    }
                }
            }

            4 -> {
                val layout = firstArg as SwipeRefreshLayout
                val activity = secondArg as AuthorDetailActivity
                // A null adapter means no reload happens, though the spinner is still cleared.
                if (layout.isRefreshing) layout.isRefreshing = false
                activity.adapter?.refresh()
            }

            5 -> {
                val layout = firstArg as SwipeRefreshLayout
                val fragment = secondArg as AllContentFragment
                if (layout.isRefreshing) layout.isRefreshing = false
                // Reloads through the view model instead of an adapter.
                fragment.viewModel.reload()
            }

            6 -> {
                val layout = firstArg as SwipeRefreshLayout
                val fragment = secondArg as CatalogItemLibraryFragment
                if (layout.isRefreshing) layout.isRefreshing = false
                fragment.adapter?.refresh()
            }

            7 -> {
                val layout = firstArg as SwipeRefreshLayout
                val activity = secondArg as HistoryTransactionActivity
                if (layout.isRefreshing) layout.isRefreshing = false
                activity.adapter?.refresh()
            }

            8 -> {
                val activity = firstArg as RequestContentActivity
                val layout = secondArg as SwipeRefreshLayout
                // isOnRefresh is set true before the adapter refresh starts, and nothing here
                // resets it.
                activity.isOnRefresh = true
                if (layout.isRefreshing) layout.isRefreshing = false
                activity.adapter?.refresh()
            }

            9 -> {
                val layout = firstArg as SwipeRefreshLayout
                val activity = secondArg as ShowAllOfferActivity
                if (layout.isRefreshing) layout.isRefreshing = false
                // This adapter is not nullable, so refresh is called directly.
                activity.adapter.refresh()
            }

            else -> {
                val layout = firstArg as SwipeRefreshLayout
                val fragment = secondArg as MyCollectionFragment
                if (layout.isRefreshing) layout.isRefreshing = false
                // Default case: reloads the collections through the view model.
                fragment.viewModel.loadCollections()
            }
        }
    }

    override fun applySortFilters(
        group: ChipGroup,
        list: ArrayList<*>,
    ) {
        // Passes the checked chip group and the list to the dialog's static handler, together with
        // the fragment and binding held in the two arguments.
        BottomSheetSearchSortDialogFragment.onSortCheckedChanged(
            firstArg as BottomSheetSearchSortDialogFragment,
            secondArg as BottomSheetSearchSortBinding,
            group,
            list,
        )
    }

    /**
     * Serves as a ListenerSet.Event for case 26 in updateSessionState: firstArg is the current
     * media item, which may be null, and secondArg is the transition reason.
     */
    override fun invoke(listener: Player.Listener) {
        val mediaItem = firstArg as MediaItem?
        val reason = secondArg as Int
        listener.onMediaItemTransition(mediaItem, reason)
    }

    /**
     * The tracker is cancelled before the Runnable runs.
     */
    override fun onCancel() {
        (firstArg as AnimationTracker)
            .cancel()
        (secondArg as Runnable)
            .run()
    }

    override fun onShake() {
        // firstArg is the fetched app settings. When no settings are present, the shake does
        // nothing.
        val settings = firstArg as FetchedAppSettings?
        // A shake starts a codeless session only when the app's settings and the SDK allow it.
        if (settings != null && settings.codelessEventsEnabled && FacebookSdk.getCodelessSetupEnabled()) {
            // checkCodelessSession is reached through callLibrary, with secondArg as its single
            // String argument.
            CodelessManager.callLibrary<Unit?>("checkCodelessSession", arrayOf(String::class.java), secondArg as String)
        }
    }

    override fun run(): com.zallador.talsec.security.Q_2 {
        // Each case casts firstArg to the type chosen by caseId, calls that type's method with
        // secondArg and returns the result. Case 15 passes a String and every other case a
        // Context, and any caseId outside 15 to 24 goes to the last type.
        return when (caseId) {
            15 -> (firstArg as com.zallador.talsec.security.G0_2).d(secondArg as String)
            16 -> (firstArg as J0_2).d(secondArg as Context)
            17 -> (firstArg as com.zallador.talsec.security.U_2).d(secondArg as Context)
            18 -> (firstArg as com.zallador.talsec.security.W_2).d(secondArg as Context)
            19 -> (firstArg as com.zallador.talsec.security.X_2).d(secondArg as Context)
            20 -> (firstArg as com.zallador.talsec.security.a_2).d(secondArg as Context)
            21 -> (firstArg as h0_2).e(secondArg as Context)
            22 -> (firstArg as p0_2).f(secondArg as Context)
            23 -> (firstArg as t1_2).o(secondArg as Context)
            24 -> (firstArg as u0_2).d(secondArg as Context)
            else -> (firstArg as w1_2).d(secondArg as Context)
        }
    }

    /**
     * As a task continuation, cases 11 and 12 call ConfigFetchHandler methods by name with the
     * finished task. The default ignores the task parameter and uses the task held in secondArg.
     */
    override fun then(task: Task2): Any? =
        when (caseId) {
            // Case 11 passes secondArg, which may be null, as the Date argument.
            11 -> (firstArg as ConfigFetchHandler).callLibrary<Any?>("updateLastFetchStatusAndTime", arrayOf(com.google.android.gms.tasks.Task::class.java, Date::class.java), task, secondArg as Date?)
            // Case 12 passes 0L as the long argument and secondArg as the String map, which may be
            // null.
            @Suppress("UNCHECKED_CAST")
            12 -> (firstArg as ConfigFetchHandler).callLibrary<Any?>("fetchIfCacheExpiredAndNotThrottled", arrayOf(com.google.android.gms.tasks.Task::class.java, Long::class.javaPrimitiveType!!, Map::class.java), task, 0L, secondArg as HashMap<String, String>?)
            else -> (firstArg as ConfigRealtimeHttpClient)
                .startAutoFetch((secondArg as Task2).result as HttpURLConnection)
                .listenForNotifications()
        }
}

/** media3-session's package, whose PlayerInfo, MediaUtils and controller members are not public. */
private const val MEDIA_SESSION = "androidx.media3.session"

/** media3's MediaUtils.mergePlayerInfo (package-private class), under its own name. */
private fun mergePlayerInfo(
    oldInfo: Any,
    oldExclusions: Any,
    newInfo: Any,
    newExclusions: Any,
    availableCommands: Player.Commands,
): android.util.Pair<*, *> {
    // Reflective lookup needs the exact parameter classes, so the non-public PlayerInfo and
    // BundlingExclusions classes are loaded by name. The returned pair holds the merged info first
    // and the exclusions second, which is how updateSessionState reads it.
    val info = Class.forName("$MEDIA_SESSION.PlayerInfo")
    val exclusions = Class.forName("$MEDIA_SESSION.PlayerInfo\$BundlingExclusions")
    return callLibraryStatic(
        "$MEDIA_SESSION.MediaUtils", "mergePlayerInfo",
        arrayOf(info, exclusions, info, exclusions, Player.Commands::class.java),
        oldInfo, oldExclusions, newInfo, newExclusions, availableCommands,
    )
}
