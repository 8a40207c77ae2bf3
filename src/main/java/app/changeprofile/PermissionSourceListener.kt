/*
 * Handles a tap on the gallery or camera entry of the picture-source sheet, chosen by the source
 * code given at construction. Either way it first dismisses the sheet. It then builds a permission
 * request and stores it on the activity, starts the activity's matching listener setup in its
 * lifecycle scope, and sends the request.
 */
package app.changeprofile

import android.Manifest
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

class PermissionSourceListener(
    val bottomSheetDialog: BottomSheetDialog,
    val activity: ChangeProfileActivity,
    val permissionSource: Int
): View.OnClickListener {

    // 0: gallery, otherwise: camera
    override fun onClick(view: View) {

        when(permissionSource){
            0 -> {
                with(ChangeProfileActivity) {

                    bottomSheetDialog.dismiss()

                    //=== Request media permission ===
                    activity.requestMediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        // On API 33 and above, image access is requested through
                        // READ_MEDIA_IMAGES; older releases use READ_EXTERNAL_STORAGE.
                        activity.permissionsBuilder(Manifest.permission.READ_MEDIA_IMAGES).build()
                    }else{
                        activity.permissionsBuilder(Manifest.permission.READ_EXTERNAL_STORAGE).build()
                    }

                    // The request is stored on the activity before the setup coroutine is launched
                    // and before send(), so every later read of the field refers to this same
                    // request object.
                    activity.lifecycleScope.launch { activity.setupMediaPermissionListener() }
                    activity.requestMediaPermission.send()
                }
            }

            else -> {

                with(ChangeProfileActivity){

                    bottomSheetDialog.dismiss()

                    //=== Request camera permission ===
                    activity.requestCameraPermission = activity.permissionsBuilder(Manifest.permission.CAMERA).build()

                    activity.lifecycleScope.launch { activity.setupCameraPermissionListener() }
                    activity.requestCameraPermission.send()
                }
            }
        }
    }
}
