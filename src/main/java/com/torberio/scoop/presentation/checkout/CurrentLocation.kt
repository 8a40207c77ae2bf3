package com.torberio.scoop.presentation.checkout

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Where the user is, for the checkout's geo block. Nothing locates the device, so it stays empty.
 */
object CurrentLocation {
    val currentCityFlow = MutableStateFlow("")
}
