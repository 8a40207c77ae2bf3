/*
 * Stand-in for Firebase App Check's Kotlin entry and provider factory (firebase-appcheck is not
 * served here): Firebase.appCheck is the one FirebaseAppCheck, and a provider factory is what
 * installAppCheckProviderFactory takes.
 */
package com.google.firebase.appcheck

import com.google.firebase.Firebase

val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()

interface AppCheckProviderFactory

/**
 * Installs the attestation provider; the stand-in FirebaseAppCheck makes its tokens itself, so the
 * provider and the refresh flag change nothing here.
 */
@Suppress("UNUSED_PARAMETER")
fun FirebaseAppCheck.installAppCheckProviderFactory(factory: AppCheckProviderFactory, isTokenAutoRefreshEnabled: Boolean) {
}
