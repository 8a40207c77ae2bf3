package com.torberio.scoop.presentation.store.viewModel

import app.analytics2.AppLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.auth.LocalDataSource
import com.torberio.scoop.presentation.uikit.extension.Event
import app.data.content.DataSource
import app.state.UiLoading
import result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.LogLevel
import app.ui.loading.ConnectionNetworkUtils
import app.preferences.UserPreferences
import reminder.ReminderRepository
import app.streaks.ReadingStreaksUseCase
import app.collection.mapping.BlogPostsUseCase
import app.collection.mapping.ContinueReadingUseCase

/**
 * Loads every store section on creation. Each section has its own LiveData holding a loading,
 * result or error response.
 */
@HiltViewModel
class StoreViewModel @Inject constructor(
    private val homepageRepository: DataSource,
    val userPreferences: UserPreferences,
    val connectionNetworkUtils: ConnectionNetworkUtils,
    private val loginRepository: LocalDataSource,
    private val trackingService: AppLogger,
    private val blogPostUseCase: BlogPostsUseCase,
    private val readingStreaksUseCase : ReadingStreaksUseCase,
    private val streaksRepository : ReminderRepository,
    private val continueReadingUseCase: ContinueReadingUseCase
) : ViewModel(){
    val loadingState =  MutableLiveData<Any>()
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

    val offlineStateView = offlineState
    val homepageBannersView = homepageBanners
    val premiumBannersView = premiumBanners
    val popularBooksView = popularBooks
    val todayNewsView = todayNews
    val magazineNewThisMonthView = magazineNewThisMonth
    val newReleaseBooksView = newReleaseBooks
    val freeContentsView = freeContents
    
    val reminderState = MutableStateFlow(ReminderUiState())
    val uiState: StateFlow<ReminderUiState> = reminderState.asStateFlow()

    val blogPosts = MutableLiveData<Any?>()
    val continueReading = MutableLiveData<Any?>()

    /**
     * Sets loading() before the first upstream value, then forwards each value. These writes use
     * setValue, so the returned flow must be collected on the main thread; callers move only the
     * upstream to IO with flowOn.
     */
    private fun bindFlowToLiveData(flow: Flow<ApiResult>, liveData: MutableLiveData<Any>): Flow<ApiResult> {
        return flow
            .onStart { liveData.value = loading() }
            .onEach { ResultStateCollector(liveData).collect(it) }
    }

    private fun loading() = UiLoading
    /**
     * Loading runs once per instance, so a configuration change reuses the loaded data instead of
     * fetching it again.
     */
    init {
        loadContent()
    }

    private fun loadContent(){
        // Checked once at creation; later connectivity changes do not update this value.
        offlineState.value = !connectionNetworkUtils.isConnected()
        if (userPreferences.isLoggedIn) {
            viewModelScope.launch (Dispatchers.IO){
              syncUserSession()
            }
        }
        // Each section collects in its own coroutine, so a slow section does not hold back the
        // others.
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
        viewModelScope.launch {
            try {
                // A user id of 0 skips the account lookup.
                if (userPreferences.userId != 0){
                    loginRepository.getUserAccount(userPreferences.userId).collect {
                      userPreferences.firstName = it?.firstName ?: ""
                      userPreferences.lastName = it?.lastName ?: ""
                      // Trimming drops the space when one part is empty, so a missing last name
                      // gives just the first name, and both missing give "".
                      userPreferences.userName = buildString {
                          append(it?.firstName.orEmpty())
                          append(" ")
                          append(it?.lastName.orEmpty())
                      }.trim()
                      userPreferences.userPhone = it?.phoneNumber ?: ""
                      trackingService.setUserProperties(it)
                    }
                }
            }catch (e:Exception){
                // Failures are logged and not rethrown; the stored profile fields keep their last
                // values.
                trackingService.firebaseLogEvent(LogLevel.ERROR, e.message)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            AppOpenResponseCollector(this@StoreViewModel).collect()
        }
    }
}
