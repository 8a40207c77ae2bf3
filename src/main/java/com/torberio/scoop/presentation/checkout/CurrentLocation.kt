package com.torberio.scoop.presentation.checkout

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's city for the checkout's geo block. Nothing locates the device, so it stays the city
 * of the block's fixed coordinates.
 */
object CurrentLocation {
    val currentCityFlow = MutableStateFlow("Jakarta")
}
