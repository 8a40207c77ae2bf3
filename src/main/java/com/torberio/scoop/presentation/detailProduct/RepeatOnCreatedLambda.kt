/*
 * Reruns the exit check each time the activity reaches CREATED, suspending until the lifecycle
 * ends.
 */
package com.torberio.scoop.presentation.detailProduct

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun repeatOnCreatedLambda(activity: DetailProductActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        exitConfirmationLambda(activity)
    }
}
