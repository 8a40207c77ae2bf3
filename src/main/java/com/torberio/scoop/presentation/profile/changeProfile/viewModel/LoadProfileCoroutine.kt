package com.torberio.scoop.presentation.profile.changeProfile.viewModel

import kotlinx.coroutines.runBlocking
import preferences.birthDateReader
import preferences.firstNameReader
import preferences.firstPhoneNumber
import preferences.firstProfileImage
import preferences.genderReader

fun loadProfileCoroutine(viewModel: ChangeProfileViewModel) {


    val email = viewModel.userPreferences.email()
    // Each read blocks the calling thread until that preference value is returned.
    val firstName = runBlocking { firstNameReader(viewModel.userPreferences) }
    val phoneNumber = runBlocking { firstPhoneNumber(viewModel.userPreferences) }
    val profileImage = runBlocking { firstProfileImage(viewModel.userPreferences) }
    val birthDate = runBlocking { birthDateReader(viewModel.userPreferences) }
    val gender = runBlocking { genderReader(viewModel.userPreferences) }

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
