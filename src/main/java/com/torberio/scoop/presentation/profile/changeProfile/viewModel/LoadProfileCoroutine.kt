/*
 * Reads the user's stored profile values one after another on the IO dispatcher and publishes them
 * together as one UserDetails on the view model's userDetails. The function itself launches a
 * coroutine in viewModelScope, so it returns before the values arrive and the work is cancelled
 * along with the view model.
 */
package com.torberio.scoop.presentation.profile.changeProfile.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.preferences.BirthDateReader
import app.preferences.FirstNameReader
import app.preferences.firstPhoneNumber
import app.preferences.firstProfileImage
import app.preferences.GenderReader

fun loadProfileCoroutine(viewModel: ChangeProfileViewModel) {


    viewModel.viewModelScope.launch {
    val email = withContext(Dispatchers.IO) { viewModel.userPreferences.email() }
    // Each read runs off the main thread and is awaited before the next one starts.
    val firstName = withContext(Dispatchers.IO) { FirstNameReader(viewModel.userPreferences).read() }
    val phoneNumber = withContext(Dispatchers.IO) { firstPhoneNumber(viewModel.userPreferences) }
    val profileImage = withContext(Dispatchers.IO) { firstProfileImage(viewModel.userPreferences) }
    val birthDate = withContext(Dispatchers.IO) { BirthDateReader(viewModel.userPreferences)() }
    val gender = withContext(Dispatchers.IO) { GenderReader(viewModel.userPreferences).read() }

    // withContext returns to viewModelScope's main dispatcher, so value can be set directly; a
    // birth date of exactly "01-01-0001" becomes an empty string, so the screen shows no date,
    // while "15-03-1990" is kept as it is.
    viewModel.userDetails.value = ChangeProfileViewModel.UserDetails(
        email = email,
        firstName = firstName,
        phoneNumber = phoneNumber,
        profileImage = profileImage,
        birthDate = birthDate.takeIf { !it.equals("01-01-0001", ignoreCase = true) }.orEmpty(),
        gender = gender
    )
    }
}
