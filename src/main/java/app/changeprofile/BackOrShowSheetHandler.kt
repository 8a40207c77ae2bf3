/*
 * Handles a click on the change-profile screen in one of two ways, fixed by the action code given
 * at construction. One way sends a back press through the activity's dispatcher. The other builds
 * a bottom sheet with gallery, camera and cancel entries and shows it. Gallery and camera taps are
 * handed to PermissionSourceListener with source codes 0 and 1.
 */
package app.changeprofile

import android.view.View
import com.torberio.scoop.databinding.BottomSheetPermissionBinding
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class BackOrShowSheetHandler(
    val activity: ChangeProfileActivity,
    val action: Int
): (Any) -> Unit{

    // 0: go back, otherwise: show the picture source sheet
    override fun invoke(param: Any) {

        // The cast throws ClassCastException if the argument is not a View, though the View is not
        // used afterwards.
        param as View

        when (action) {
           0 -> with(ChangeProfileActivity) { activity.onBackPressedDispatcher.onBackPressed() }
           else -> {
               with(ChangeProfileActivity){
                   val bottomSheetDialog = BottomSheetDialog(activity)
                   val bottomSheetView = BottomSheetPermissionBinding.inflate(activity.layoutInflater)
                   bottomSheetDialog.setContentView(bottomSheetView.root)

                   /** SET LISTENER */
                   bottomSheetView.tvGallery.setOnClickListener(PermissionSourceListener(bottomSheetDialog, activity, 0))
                   bottomSheetView.tvCamera.setOnClickListener(PermissionSourceListener(bottomSheetDialog, activity, 1))
                   bottomSheetView.tvCancel.setOnClickListener { bottomSheetDialog.dismiss() }

                   bottomSheetDialog.show()
               }
           }
        }
    }
}
