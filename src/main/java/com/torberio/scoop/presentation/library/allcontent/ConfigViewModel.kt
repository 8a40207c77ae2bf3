package com.torberio.scoop.presentation.library.allcontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.ConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.ConfigState

/**
 * Loads the secure configuration (salts and reader keys) through the repository, which checks the
 * stored copy and fetches it again when it is old or no longer decrypts.
 */
@HiltViewModel
class ConfigViewModel @Inject constructor(
    private val configRepository: ConfigRepository
) : ViewModel() {

    val configState = MutableLiveData<ConfigState?>()

    fun loadConfiguration(): Job = refreshConfig(false)

    fun refreshConfig(forceRefresh: Boolean): Job = viewModelScope.launch {
        configState.value = configRepository.refreshConfig(forceRefresh)
    }
}
