/*
 * Stand-in for App Check's Play Integrity provider factory (firebase-appcheck-playintegrity is not
 * served here). There is no Play Integrity service on this machine; the stand-in FirebaseAppCheck
 * makes its tokens itself.
 */
package com.google.firebase.appcheck.playintegrity

import com.google.firebase.appcheck.AppCheckProviderFactory

class PlayIntegrityAppCheckProviderFactory private constructor() : AppCheckProviderFactory {
    companion object {
        private val instance = PlayIntegrityAppCheckProviderFactory()

        @JvmStatic
        fun getInstance(): PlayIntegrityAppCheckProviderFactory = instance
    }
}
