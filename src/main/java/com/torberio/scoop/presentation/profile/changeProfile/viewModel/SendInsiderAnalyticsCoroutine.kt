/*
 * Copies a saved profile onto the current Insider user through one chain of setters: name, device
 * country, phone number, birthday, gender, age and the channel opt-ins. WhatsApp opt-in is set to
 * true early in the chain and set again at the end from whether a phone number is present.
 */
package com.torberio.scoop.presentation.profile.changeProfile.viewModel

import com.torberio.scoop.data.response.profile.UserProfileDto
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderGender
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

fun sendInsiderAnalyticsCoroutine(user: UserProfileDto) {
    Insider.Instance.currentUser
        .setName(user.firstName.toString())
        .setLocale(Locale.getDefault().country)
        .setWhatsappOptin(true)
        .setPhoneNumber(user.phoneNumber)
        .setBirthday(user.profile?.birthDate?.takeIf { it.isNotEmpty() }?.let {
            // Parses "dd-MM-yyyy" as midnight UTC; text in any other form makes parse throw
            // ParseException, which leaves this function.
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.parse(it)
        })
        .setGender(
            when (user.profile?.gender?.toIntOrNull()) {
                // Gender codes "1" and "2" map to male and female; null, non-numeric or any other
                // number gives OTHER.
                1 -> InsiderGender.MALE
                2 -> InsiderGender.FEMALE
                else -> InsiderGender.OTHER
            }
        )
        .setAge(
            user.profile?.birthDate?.takeIf { it.isNotEmpty() }?.let {
                val birthDate = LocalDate.parse(
                    it,
                    DateTimeFormatter.ofPattern(
                        "dd-MM-yyyy",
                        Locale.getDefault()
                    )
                )
                val today = LocalDate.now()
                // Period counts only completed years, so someone whose birthday is tomorrow gets
                // one year fewer; a missing or empty birth date gives 0.
                Period.between(birthDate, today).years
            } ?: 0
        )
        .setEmailOptin(true)
        .setPushOptin(true)
        .setSMSOptin((user.phoneNumber ?: "").isNotEmpty())
        .setWhatsappOptin((user.phoneNumber ?: "").isNotEmpty())
}
