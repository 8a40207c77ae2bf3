/*
 * Requests one runtime permission. When the check already reports it granted, getSynchronousResult
 * answers true without launching anything. Otherwise, createIntent puts the single permission in a
 * one-element array on the permissions request action, and parseResult turns the returned grant
 * results into a Boolean.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] to request access to a single runtime permission.
 */
class RequestPermissionsContract : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent {
        val permissions = arrayOf(input)
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
    }

    override fun getSynchronousResult(context: Context, input: String):
            SynchronousResult<Boolean>? {
        if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            return SynchronousResult(true)
        }
        // Returning null rather than a false result tells the caller to launch the request instead
        // of taking an answer now.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // Any granted entry gives true, so a one-permission request maps straight to its own
        // grant; a missing array or no granted entry gives false.
        return grantResults?.any { it == PackageManager.PERMISSION_GRANTED } == true
    }
}
