package com.torberio.scoop.presentation.profile.changeProfile.viewModel

import kotlinx.coroutines.runBlocking
import app.preferences.BirthDateReader
import app.preferences.FirstNameReader
import app.preferences.firstPhoneNumber
import app.preferences.firstProfileImage
import app.preferences.GenderReader

fun loadProfileCoroutine(viewModel: ChangeProfileViewModel) {


    val email = runBlocking { viewModel.userPreferences.email() }
    // Each read blocks the calling thread until that preference value is returned.
    val firstName = runBlocking { FirstNameReader(viewModel.userPreferences).read() }
    val phoneNumber = runBlocking { firstPhoneNumber(viewModel.userPreferences) }
    val profileImage = runBlocking { firstProfileImage(viewModel.userPreferences) }
    val birthDate = runBlocking { BirthDateReader(viewModel.userPreferences)() }
    val gender = runBlocking { GenderReader(viewModel.userPreferences).read() }

    // A stored birth date of "01-01-0001" counts as unset and is shown as empty.
    viewModel.userDetails.value = ChangeProfileViewModel.UserDetails(
        email = email,
        firstName = firstName,
        phoneNumber = phoneNumber,
        profileImage = profileImage,
        birthDate = birthDate.takeIf { !it.equals("01-01-0001", ignoreCase = true) }.orEmpty(),
        gender = gender
    )
}
