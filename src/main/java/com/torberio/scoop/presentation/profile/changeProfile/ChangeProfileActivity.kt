/*
 * Runs the edit-profile screen: the view model's userDetails fill the form and reset Save,
 * watchers and picker dialogs track edits, and Save goes through ProfileActionHandler. A picture
 * change starts at BackOrShowSheetHandler, passes the permission requests and one of two
 * image-picker launchers, and the chosen Uri is read here into a multipart part for the view
 * model. Update and picture results come back through LiveData to their own handler objects. The
 * two PermissionRequest fields must be assigned before their setup methods run.
 */
package com.torberio.scoop.presentation.profile.changeProfile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.changeprofile.BackOrShowSheetHandler
import app.changeprofile.FullNameWatcher
import app.changeprofile.PermissionGrantHandler
import app.changeprofile.PhoneWatcher
import app.changeprofile.PickResultHandler
import app.changeprofile.PictureUpdateResultHandler
import app.changeprofile.ProfileActionHandler
import app.changeprofile.ProfileUpdateResultHandler
import app.preferences.UserPreferences
import app.presentation.callbacks.ActionDispatcher
import app.state.RequestResult
import com.bumptech.glide.Glide
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityChangeProfileBinding
import com.torberio.scoop.databinding.BottomSheetRationalPermissionBinding
import com.torberio.scoop.presentation.login.identity.ChooseGenderDialog
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel
import com.torberio.scoop.presentation.uikit.wheeldate.WheelDateDialog
import result.EbookResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Change profile: full name, phone (a leading 0 is dropped), birth date, gender, and the picture
 * from the gallery or the camera after the runtime permission.
 */
class ChangeProfileActivity : Hilt_ChangeProfileActivity() {
    /** Set by ChangeProfileActivityInjector. */
    lateinit var userPref: UserPreferences

    val viewModel: ChangeProfileViewModel by viewModels()
    /**
     * Held as a Lazy, so onCreate and showDatePicker read it through value; the read in onCreate
     * is what inflates it.
     */
    val binding: Lazy<ActivityChangeProfileBinding> = lazy { ActivityChangeProfileBinding.inflate(layoutInflater) }

    /**
     * Gender code from the loaded details; 0 when the value is missing or not a number, and passed
     * to the gender dialog when it opens.
     */
    var genderValue = 0
    /**
     * Stays empty until the coroutine at the end of onCreate has read the user id.
     */
    var profileId = ""
    /**
     * Birth date from the loaded details; while empty the date picker gets null instead of a date.
     */
    var birthDate = ""
    /**
     * Both requests are lateinit: using one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestMediaPermission: PermissionRequest
    lateinit var requestCameraPermission: PermissionRequest

    /**
     * Registered as fields because an activity-result launcher must be registered before the
     * activity is started; the two result handlers differ only in their second argument.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickResultHandler(this, 0))
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickResultHandler(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This local shadows the Lazy property, so every lambda below captures the inflated
        // binding itself.
        val binding = binding.value
        setContentView(binding.root)
        with(binding) {
            // Save starts off.
            btnSave.enable = false
            // The full-name watcher gets its own job and value holders plus lifecycleScope, so its
            // coroutines end with the activity.
            tieFullName.addTextChangedListener(FullNameWatcher(Ref.ObjectRef<Job?>(), Ref.ObjectRef(), lifecycleScope, 500L, this, this@ChangeProfileActivity))
            tiePhone.addTextChangedListener(PhoneWatcher(Ref.ObjectRef(), this@ChangeProfileActivity, this))
            // Not focusable, so a tap opens the date picker instead of the keyboard; the gender
            // field works the same way below.
            tieBirthDate.isFocusable = false
            tieBirthDate.setOnClickListener { showDatePicker() }
            tieGender.isFocusable = false
            val onGender = ProfileActionHandler(this@ChangeProfileActivity, this, 1)
            // The selection callback is set in onCreate, before the dialog can be shown, and the
            // chosen value goes to a ProfileActionHandler built with index 1.
            ChooseGenderDialog.setOnGenderSelected(this@ChangeProfileActivity) { onGender(it) }
            tieGender.setOnClickListener {
                // Passes the current gender code to the new dialog.
                ChooseGenderDialog.newInstance(genderValue).show(supportFragmentManager, "chooseGender")
            }
            val save = ProfileActionHandler(this@ChangeProfileActivity, this, 0)
            btnSave.setOnClickListener { save(it) }
            // One handler serves both the text link and the picture itself.
            val pictureSheet = BackOrShowSheetHandler(this@ChangeProfileActivity, 1)
            tvChangeProfilePicture.setOnClickListener { pictureSheet(it) }
            ivProfilePicture.setOnClickListener { pictureSheet(it) }
        }
        // Each delivery overwrites the form fields and the stored birth date and gender.
        viewModel.userDetails.observe(this) { user ->
            birthDate = user.birthDate
            // Example: "2" becomes 2, while an empty or non-numeric value becomes 0.
            genderValue = user.gender.toIntOrNull() ?: 0
            with(binding) {
                tvEmail.text = user.email
                tieFullName.setText(user.firstName)
                tiePhone.setText(user.phoneNumber)
                tieBirthDate.setText(user.birthDate)
                // Any code other than MALE or FEMALE shows an empty label.
                tieGender.setText(
                    when (genderValue) {
                        ChooseGenderDialog.MALE -> getString(StringResources.text_gender_male)
                        ChooseGenderDialog.FEMALE -> getString(StringResources.text_gender_female)
                        else -> ""
                    }
                )
                // An empty image URL leaves the current picture untouched; otherwise Glide loads
                // it cropped to a circle.
                if (user.profileImage.isNotEmpty()) {
                    Glide.with(ivProfilePicture).load(user.profileImage).circleCrop().into(ivProfilePicture)
                }
                // Reset after the setText calls above, so Save is disabled right after each load
                // of details.
                btnSave.enable = false
            }
        }
        val updated = ProfileUpdateResultHandler(this)
        // The loading state ends first, then the result, mapped to RequestResult, goes to the
        // handler; a null result reaches it as null.
        viewModel.updateResult().observe(this) { result ->
            binding.btnSave.isLoading = false
            updated(result?.toRequestResult())
        }
        val pictureUpdated = PictureUpdateResultHandler(this)
        viewModel.pictureResult.observe(this) { pictureUpdated(it) }
        // Starts the load whose details the userDetails observer above receives.
        viewModel.loadUserDetails()
        // Runs apart from the UI code, so profileId can still be empty while the first details are
        // shown.
        lifecycleScope.launch { profileId = viewModel.userPreferences.userId().toString() }
    }

    /**
     * Success maps to Success, an error keeps its exception inside Failure, and any other kind of
     * result becomes a Failure with a new Exception.
     */
    private fun EbookResult.toRequestResult(): RequestResult = when (this) {
        is EbookResult.EbookResultSuccess<*> -> RequestResult.Success
        is EbookResult.EbookResultError -> RequestResult.Failure(this.exception)
        else -> RequestResult.Failure(Exception(""))
    }

    private fun showDatePicker() {
        // ifEmpty turns an empty birth date into null before it reaches the dialog.
        val dialog = WheelDateDialog.newInstance(birthDate.ifEmpty { null })
        val onDate = ActionDispatcher(6, this, binding.value)
        dialog.setOnDateSelected { date, readable -> onDate(date, readable) }
        dialog.show(supportFragmentManager, "wheelDate")
    }

    fun setupMediaPermissionListener() {
        // Each permission result goes to a new PermissionGrantHandler built with this activity.
        requestMediaPermission.addListener { result -> PermissionGrantHandler(result, this).run() }
    }

    fun setupCameraPermissionListener() {
        // When every requested permission is granted the picker starts through cameraLauncher;
        // otherwise the sheet explaining the permission is shown.
        requestCameraPermission.addListener { result ->
            if (result.allGranted()) {
                // createIntent gets true here and false in openGallery; the result comes back
                // through cameraLauncher's PickResultHandler.
                cameraLauncher.launch(ImagePickerActivity.createIntent(this, true))
            } else {
                showRationalForPermission()
            }
        }
    }

    fun openGallery() {
        galleryLauncher.launch(ImagePickerActivity.createIntent(this, false))
    }

    fun showRationalForPermission() {
        // A new sheet on each call; Open settings dismisses it and opens this app's details page
        // from a package Uri of packageName, while Cancel only dismisses it.
        val dialog = BottomSheetDialog(this)
        val sheet = BottomSheetRationalPermissionBinding.inflate(layoutInflater)
        dialog.setContentView(sheet.root)
        sheet.tvOpenSetting.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
        sheet.tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** Sends the picked image as the new profile picture. */
    fun updateProfilePicture(uri: Uri) {
        // Reads the whole image into memory; when the resolver returns no stream, nothing is sent.
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // Falls back to image/jpeg and jpg; e.g. image/png gives a form field named image with the
        // file name profile.png.
        val type = contentResolver.getType(uri) ?: "image/jpeg"
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "jpg"
        // toMediaTypeOrNull gives null for a type it cannot parse, which leaves the body without a
        // content type.
        val part = MultipartBody.Part.createFormData("image", "profile.$extension", bytes.toRequestBody(type.toMediaTypeOrNull()))
        viewModel.updateProfilePicture(part)
    }

    companion object {
        /**
         * Only logs the code, e.g. 0 for a cancelled pick; no state changes.
         */
        fun handleUnsuccessfulResult(result: ActivityResult) {
            Timber.d("Image pick ended with result code ${result.resultCode}")
        }
    }
}
