/*
 * Drives the store screen: loadContent, run from init and on refresh, starts one coroutine per
 * homepage section, and each one binds a repository flow to that section's LiveData. A section's
 * LiveData is set to UiLoading at the start, then ResultStateCollector handles each result. The
 * same call also refreshes the stored user name, phone and tracking properties from the account
 * flow, and runs the app-open check through AppOpenResponseCollector. Only the account job is
 * cancelled on a repeated call; earlier section coroutines keep collecting.
 */
package com.torberio.scoop.presentation.store.viewModel

import app.analytics2.AppLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.auth.LocalDataSource
import com.torberio.scoop.presentation.uikit.extension.Event
import app.data.content.DataSource
import app.state.UiIdle
import app.state.UiLoading
import app.state.UiState
import kotlinx.coroutines.flow.first
import com.torberio.scoop.domain.model.streaks.ReadingStreaksUiModel
import kotlinx.coroutines.flow.take
import result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.logging.LogLevel
import app.ui.loading.ConnectionNetworkUtils
import app.preferences.UserPreferences
import reminder.ReminderRepository
import app.streaks.ReadingStreaksUseCase
import app.collection.mapping.BlogPostsUseCase
import app.collection.mapping.ContinueReadingUseCase

/**
 * userPreferences and reminderEvent are public because the checkReminderJob extension, which
 * cannot reach private members, reads and writes them.
 */
@HiltViewModel
class StoreViewModel @Inject constructor(
    private val homepageRepository: DataSource,
    val userPreferences: UserPreferences,
    val connectionNetworkUtils: ConnectionNetworkUtils,
    val loginRepository: LocalDataSource,
    val trackingService: AppLogger,
    val blogPostUseCase: BlogPostsUseCase,
    val readingStreaksUseCase : ReadingStreaksUseCase,
    val streaksRepository : ReminderRepository,
    val continueReadingUseCase: ContinueReadingUseCase
) : ViewModel(){
    val loadingState =  MutableLiveData<Any>()
    /** Purchases whose verification failed; the store shows the sync-purchases button for them. */
    val onBuyVerificationError = kotlinx.coroutines.flow.MutableSharedFlow<com.torberio.scoop.data.local.entity.transaction.PurchaseEntity>()
    val errorMessage =  MutableLiveData<String?>()
    val reminderEvent  = MutableLiveData<Event<String>>()

    private val offlineState = MutableLiveData<Boolean>()
    private val homepageBanners = MutableLiveData<Any>()
    private val premiumBanners = MutableLiveData<Any>()
    private val popularBooks =  MutableLiveData<Any>()
    private val todayNews = MutableLiveData<Any>()
    private val magazineNewThisMonth = MutableLiveData<Any>()
    private val newReleaseBooks = MutableLiveData<Any>()
    private val freeContents = MutableLiveData<Any>()

    /**
     * Each ...View property is the same MutableLiveData instance as its private field, so whatever
     * the loaders set is what observers see.
     */
    val offlineStateView = offlineState
    val homepageBannersView = homepageBanners
    val premiumBannersView = premiumBanners
    val popularBooksView = popularBooks
    val todayNewsView = todayNews
    val magazineNewThisMonthView = magazineNewThisMonth
    val newReleaseBooksView = newReleaseBooks
    val freeContentsView = freeContents
    
    val reminderState = MutableStateFlow(ReminderUiState())
    /**
     * A read-only view of reminderState, which is itself public and mutable.
     */
    val uiState: StateFlow<ReminderUiState> = reminderState.asStateFlow()

    val blogPosts = MutableLiveData<Any?>()
    val continueReading = MutableLiveData<Any?>()
    /** The streak button's data: the user's streaks, or the logged-out default. */
    val readingStreaks = MutableLiveData<ReadingStreaksUiModel?>()
    /** The check run when the store opens: loading, then whether a reminder is due (UiSuccess(Boolean)). */
    val appOpenState = MutableStateFlow<UiState>(UiIdle())
    /**
     * Kept so that a later loadContent can cancel the previous account collection before starting
     * a new one.
     */
    private var accountJob: Job? = null

    /**
     * Returns a cold flow that does nothing until collected. flowOn applies only upstream of where
     * it is called, so onStart and onEach run in viewModelScope's main context, where setting
     * LiveData.value is allowed.
     */
    private fun bindFlowToLiveData(flow: Flow<ApiResult<*>>, liveData: MutableLiveData<Any>): Flow<ApiResult<*>> {
        return flow
            .onStart { liveData.value = loading() }
            .onEach { ResultStateCollector(liveData).collect(it) }
    }

    private fun loading() = UiLoading
    /**
     * Loading starts as soon as the ViewModel is built, so every injected dependency must be
     * usable by then.
     */
    init {
        loadContent()
    }

    /** Loads every section again (the pull to refresh). */
    fun loadContent(){
        // Read once per load; nothing shown here updates it when connectivity later changes.
        offlineState.value = !connectionNetworkUtils.isConnected()
        if (userPreferences.isLoggedIn) {
            viewModelScope.launch (Dispatchers.IO){
              syncUserSession()
            }
        }
        // Each section runs in its own coroutine, so a slow one does not hold back the others. The
        // empty collect() is what starts the chain, and the results are written by onEach.
        viewModelScope.launch {
            bindFlowToLiveData(
                homepageRepository.getHomepageBanners().flowOn(Dispatchers.IO),
                homepageBanners
            ).collect()
        }
        viewModelScope.launch {
            bindFlowToLiveData(
                homepageRepository.getPremiumBanners().flowOn(Dispatchers.IO),
                premiumBanners
            ).collect()
        }
        viewModelScope.launch {
            bindFlowToLiveData(
                homepageRepository.getPopularBooks().flowOn(Dispatchers.IO),
                popularBooks
            ).collect()
        }
        viewModelScope.launch {
            bindFlowToLiveData(
                homepageRepository.getTodayNews().flowOn(Dispatchers.IO),
                todayNews
            ).collect()
        }
        viewModelScope.launch {
            bindFlowToLiveData(
                homepageRepository.getMagazineNewThisMonth().flowOn(Dispatchers.IO),
                magazineNewThisMonth
            ).collect()
        }
        viewModelScope.launch {
            bindFlowToLiveData(
                homepageRepository.getNewReleaseBooks().flowOn(Dispatchers.IO),
                newReleaseBooks
            ).collect()
        }
        viewModelScope.launch {
            bindFlowToLiveData(
                homepageRepository.getFreeContents().flowOn(Dispatchers.IO),
                freeContents
            ).collect()
        }
        // The stored profile fields are written blocking: off the main thread.
        accountJob?.cancel()
        accountJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val userId = userPreferences.userId()
                if (userId != 0){
                    // The block runs again for every emission of the account flow, not just once.
                    loginRepository.getUserAccount(userId).collect {
                      // The account row holds only the user id: the names and phone are the
                      // profile's, as the login stored them.
                      val firstName = userPreferences.firstName.first()
                      val lastName = userPreferences.lastName.first()
                      // With firstName "Ana" and an empty lastName this yields "Ana " and trim
                      // makes it "Ana". If both names are empty, the result is "".
                      userPreferences.userName = buildString {
                          append(firstName)
                          append(" ")
                          append(lastName)
                      }.trim()
                      userPreferences.userPhone = userPreferences.phoneNumber.first()
                      trackingService.setUserProperties(it)
                    }
                }
            }catch (e:Exception){
                // Cancellation is rethrown so that accountJob?.cancel() stops the coroutine
                // instead of being logged as an error.
                if (e is CancellationException) throw e
                trackingService.firebaseLogEvent(LogLevel.ERROR, e.message)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO with the ViewModel itself passed in.
            AppOpenResponseCollector(this@StoreViewModel).collect()
        }
        // Runs right after the launches above start, not after they finish.
        loadStoreExtras()
    }

    /** Keeps the signed-in user's local account row: one is created when none is stored yet. */
    private suspend fun syncUserSession() {
        // take(1) passes only the first account emission to StoreViewModelCollector and then ends
        // the collection, unlike the account job, which keeps observing.
        loginRepository.getUserAccount(userPreferences.userId()).take(1).collect(StoreViewModelCollector(this, 0))
    }
}
