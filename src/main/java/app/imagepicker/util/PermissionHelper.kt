package app.imagepicker.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Runtime-permission checks of the image picker. */
object PermissionHelper {
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** A permission is asked for only when the app's manifest declares it. */
    fun isPermissionRequired(context: Context, permission: String): Boolean {
        val declared = try {
            context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return declared?.contains(permission) == true
    }
}
