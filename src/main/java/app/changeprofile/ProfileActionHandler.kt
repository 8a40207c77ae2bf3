/*
 * Handles two profile actions, chosen by the action code given at construction. Code 0 treats the
 * argument as the Save click. When a gender is set and the profile id is known, it puts Save into
 * loading and builds the body from the activity and the fields. It then launches
 * UpdateProfileCoroutine on the IO dispatcher in the view model's scope. Any other code treats the
 * argument as the picked gender number, stores it and shows its label.
 */
package app.changeprofile

import android.view.View
import androidx.lifecycle.viewModelScope
import app.resource.StringRes
import com.torberio.scoop.data.remote.requestBody.profile.UpdateProfileBody
import com.torberio.scoop.databinding.ActivityChangeProfileBinding
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.UpdateProfileCoroutine
import com.torberio.scoop.presentation.uikit.extension.setEnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileActionHandler(
    val activity: ChangeProfileActivity,
    val binding: ActivityChangeProfileBinding,
    val action: Int
) : (Any) -> Unit {

    // 0: save the profile, otherwise: a gender was picked
    override fun invoke(param: Any) {

        when (action) {

            0 -> {
                param as View
                with(ChangeProfileActivity) {
                    // A genderValue of 0 means no gender is chosen. If either check fails, the
                    // click does nothing and the button is not set to loading.
                    if (activity.genderValue != 0 && activity.profileId.isNotEmpty()) {
                        binding.btnSave.isLoading = true
                        val viewModel = activity.viewModel
                        val body = UpdateProfileBody(
                            birthdate = activity.birthDate,
                            firstName = binding.tieFullName.text.toString(),
                            gender = activity.genderValue,
                            phoneNumber = binding.tiePhone.text.toString()
                        )
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = UpdateProfileCoroutine(viewModel, body, null)
                        )
                    }
                }
            }

            else -> {
                param as Int
                activity.genderValue = param
                binding.tilGender.editText?.setText(
                    when (param) {
                        // 1 maps to male and 2 to female. Any other number clears the field text
                        // but is still stored in genderValue.
                        1 -> activity.getString(StringRes.male)
                        2 -> activity.getString(StringRes.female)
                        else -> ""
                    }
                )
                // Picking a gender enables Save only when the name and phone fields show no error.
                if (!binding.tilFullName.isErrorEnabled && !binding.tilPhone.isErrorEnabled) {
                    binding.btnSave.setEnable()
                }
            }
        }
    }
}
