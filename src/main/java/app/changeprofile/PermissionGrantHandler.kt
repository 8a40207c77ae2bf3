/*
 * Acts on a permission result. When every requested permission is granted it opens the gallery,
 * and when all are denied it shows the rationale; a mixed result does nothing.
 */
package app.changeprofile

import app.epub.showRationalForPermission
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allDenied
import com.fondesa.kpermissions.allGranted

class PermissionGrantHandler(
    val permissions: List<PermissionStatus>,
    val activity: ChangeProfileActivity
) {
    fun run() {
        if (permissions.allGranted()) {
            activity.openGallery()
        } else if (permissions.allDenied()) {
            activity.showRationalForPermission()
        }
    }
}
