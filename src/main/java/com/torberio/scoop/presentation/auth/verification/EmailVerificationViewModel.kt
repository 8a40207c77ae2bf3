package com.torberio.scoop.presentation.auth.verification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.UserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject

/**
 * "Check your e-mail" after registering: Resend sends the verification e-mail again, limited by
 * the server's chances and a cooldown whose end is checked against a trusted clock.
 */
@HiltViewModel
class EmailVerificationViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val userPreferences: UserPreferences,
) : ViewModel() {
    data class CooldownState(val isActive: Boolean, val millisUntilFinished: Long, val email: String)

    var email: String = ""
    val cooldownLiveData = MutableLiveData<CooldownState>()
    val chanceLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<Throwable>()

    /** Restores a running cooldown for this e-mail, or sends the verification e-mail. */
    fun checkCooldown(email: String) {
        this.email = email
        viewModelScope.launch(Dispatchers.IO) { EmailCooldownLambda(this@EmailVerificationViewModel, email)() }
    }

    fun resend() {
        viewModelScope.launch(Dispatchers.IO) { VerificationEmailSaveLambda(this@EmailVerificationViewModel, email)() }
    }

    suspend fun fetchAndSetCooldown(dueTime: String, chance: String) {
        chanceLiveData.postValue(chance)
        CooldownPostLambda(this, dueTime, email)()
    }

    /** Whether dueTime has passed by the trusted clock, and the milliseconds left if not. */
    suspend fun checkDueTime(dueTime: String): Pair<Boolean, Long> {
        val due = parseDueTime(dueTime) ?: return true to 0L
        val now = GoogleTimeLambda()()
        val left = ChronoUnit.MILLIS.between(now, due)
        return if (left <= 0) true to 0L else false to left
    }

    companion object {
        private val zone: ZoneId = ZoneId.of(GoogleTimeLambda.ASIA_JAKARTA)

        /** Reads an ISO date-time with or without offset (local times are in Jakarta time). */
        fun parseDueTime(value: String): ZonedDateTime? {
            if (value.isBlank()) return null
            runCatching { return OffsetDateTime.parse(value).toZonedDateTime() }
            runCatching { return LocalDateTime.parse(value).atZone(zone) }
            runCatching {
                return LocalDateTime.parse(value, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(zone)
            }
            return null
        }
    }
}
