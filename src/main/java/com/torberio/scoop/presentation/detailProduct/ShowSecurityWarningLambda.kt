package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Closes the app when any runtime security check reports a problem.
suspend fun showSecurityWarningLambda(activity: DetailProductActivity) {
    // Checks run on IO; the toast and finishing happen on the caller's context.
    val warnings = withContext(Dispatchers.IO) { securityChecksLambda() }
    if (warnings.isNotEmpty()) {
        activity.showCustomToast(warnings.joinToString(","))
        // Closes the task's activities before the process is killed.
        activity.finishAffinity()
        activity.killProcessNow()
    }
}
