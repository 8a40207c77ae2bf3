/*
 * Robolectric tests that drive the account screens reached from the profile menu's account entry:
 * editing the profile, changing the password, and deleting the account. Each test signs in, opens
 * a screen either through the Intent its menu row sends (fromMenu) or through an explicit Intent,
 * types into fields or taps views, and then polls with AppJobs.until. The polling waits for a
 * change in the backend's account record, a toast, a dialog, or the session's stored access token.
 * The class shares AppJobs.backend and AppJobs.app across all tests, and each test first runs
 * AppJobs.behindTheRootCheck.
 */
package com.torberio.scoop.presentation.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.AppJobs
import com.torberio.scoop.R
import com.torberio.scoop.StartRunner
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.remote.responses.wrapper.EmptyDataResponse
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.login.identity.ChooseGenderDialog
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.profile.AccountScreens.fromMenu
import com.torberio.scoop.presentation.profile.AccountScreens.idle
import com.torberio.scoop.presentation.profile.AccountScreens.find
import com.torberio.scoop.presentation.profile.AccountScreens.open
import com.torberio.scoop.presentation.profile.AccountScreens.started
import com.torberio.scoop.presentation.profile.AccountScreens.tap
import com.torberio.scoop.presentation.profile.AccountScreens.toasted
import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileResultCollector
import com.torberio.scoop.presentation.profile.delete.DeleteAccountActivity
import com.torberio.scoop.presentation.uikit.wheeldate.WheelDateDialog
import com.torberio.scoop.presentation.uikit.wheeldate.WheelDatePicker
import com.github.drjacky.imagepicker.ImagePickerActivity
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import result.ApiResult
import retrofit2.Response

/** Jobs 9 and 10: change profile, change password and its success screen, delete the account; from the profile sub-menu "my account". */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AccountSettingsJobsTest {
    /**
     * Runs once before any test in the class, so whatever AppJobs.backend's getter sets up is
     * ready before the first screen opens.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Only the property read matters here; its value is discarded.
            AppJobs.backend
        }
    }

    /**
     * Runs before every test, ahead of any screen being opened.
     */
    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    /**
     * Getters rather than stored fields, so every access reads the current AppJobs value instead
     * of one captured when the instance was made.
     */
    private val backend get() = AppJobs.backend
    private val app get() = AppJobs.app

    @Test
    fun `change profile saves the picture from the gallery, the name, the phone without its 0, the birth date and the gender, and reopens with them`() {
        // Signs in with this test's own e-mail, and the backend's account record is later looked
        // up by that same e-mail.
        AccountScreens.signInNew("ubah@example.com")
        val screen = open<ChangeProfileActivity>(fromMenu(ProfileMenus.account, StringResources.text_edit_profile))
        val view = screen.binding.value
        // Waits for both the e-mail field and profileId, because the profile must have loaded
        // before the picture or fields are changed.
        AppJobs.until { view.tvEmail.text.toString() == "ubah@example.com" && screen.profileId.isNotEmpty() }

        // The image permission is granted up front, so tapping Gallery goes on to the picker
        // instead of stopping at a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tap(view.tvChangeProfilePicture)
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvGallery)!!)
        // Takes the next activity the screen started for a result; the class check shows that
        // Gallery launched the image picker.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, picker.intent.component!!.className)
        // Writes a real 64-byte file with bytes 0 to 63, so the returned Uri points at readable
        // content.
        val picture = File(screen.cacheDir, "face.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Delivers RESULT_OK with the file Uri to the screen, as the picker would on return.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The upload has reached the backend once the record's pictureBytes is set; the success
        // toast is then awaited separately.
        AppJobs.until { backend.account("ubah@example.com")!!.pictureBytes != null }
        AppJobs.until { toasted(app.getString(StringResources.text_update_profile_picture_success)) }

        view.tieFullName.setText("Ayu Baru")
        view.tiePhone.setText("081234567890")
        // idle() runs pending main-looper work, including the fields' delayed handling of typed
        // text.
        idle()
        // The entered 12-digit number starting with 0 is kept as 11 digits, without the leading 0.
        assertEquals("81234567890", view.tiePhone.text.toString())
        tap(view.tieGender)
        val genders = AccountScreens.shown<ChooseGenderDialog>(screen).requireView()
        tap(genders.find(R.id.layoutFemale))
        tap(genders.find(R.id.btn_save))
        tap(view.tieBirthDate)
        val date = AccountScreens.shown<WheelDateDialog>(screen).requireView()
        // Sets the wheel's day, month and year directly rather than scrolling; month 4 is expected
        // back as the two-digit 04 in the saved date.
        date.find<WheelDatePicker>(R.id.wheelDatePicker).apply { selectedDay = 12; selectedMonth = 4; selectedYear = 1995 }
        tap(date.find(R.id.btn_save))
        assertEquals(app.getString(R.string.female), view.tieGender.text.toString())
        assertTrue(view.tieBirthDate.text!!.isNotEmpty())
        tap(view.btnSave)
        AppJobs.until { toasted(app.getString(StringResources.text_update_profile_success)) }
        with(backend.account("ubah@example.com")!!) {
            // All four fields are compared as one list, so a failure shows every value at once;
            // choosing layoutFemale is expected to store gender as the string "2".
            assertEquals(listOf("Ayu Baru", "81234567890", "2", "12-04-1995"), listOf(firstName, phoneNumber, gender, birthDate))
        }
        // Saving finishes the screen; reopening it from the menu checks that the saved values are
        // loaded back from the backend.
        AppJobs.until { screen.isFinishing }
        val again = open<ChangeProfileActivity>(fromMenu(ProfileMenus.account, StringResources.text_edit_profile)).binding.value
        AppJobs.until { again.tieFullName.text.toString() == "Ayu Baru" }
        assertEquals(listOf("81234567890", "12-04-1995"), listOf(again.tiePhone.text.toString(), again.tieBirthDate.text.toString()))
    }

    @Test
    fun `the birth date wheel shows its middle row full size and the rows away from it smaller, also as it scrolls`() {
        AppJobs.signIn()
        val screen = open<ChangeProfileActivity>(Intent(app, ChangeProfileActivity::class.java))
        val view = screen.binding.value
        AppJobs.until { view.tieFullName.text.toString().isNotEmpty() }
        tap(view.tieBirthDate)
        val days = AccountScreens.shown<WheelDateDialog>(screen).requireView().find<RecyclerView>(R.id.rv_day)
        // Sorts the visible day rows by how far each row's vertical centre lies from the list's
        // centre. For example, with a list height of 200, a row spanning 90 to 110 has distance 0
        // and comes first, and the farthest row comes last.
        val byDistance = days.children.sortedBy { abs((it.top + it.bottom) / 2f - days.height / 2f) }.toList()
        assertEquals(1f, byDistance.first().scaleY, 0.05f)
        assertTrue(byDistance.last().scaleY < 0.9f)

        // Scrolling five row heights checks that the scaling is recomputed while scrolling, not
        // only at the first layout.
        days.scrollBy(0, byDistance.first().height * 5)
        val middle = days.children.minBy { abs((it.top + it.bottom) / 2f - days.height / 2f) }
        assertEquals(1f, middle.scaleY, 0.05f)
    }

    @Test
    fun `an emptied name shows its message and Save stays off`() {
        AppJobs.signIn()
        val screen = open<ChangeProfileActivity>(Intent(app, ChangeProfileActivity::class.java))
        val view = screen.binding.value
        AppJobs.until { view.tieFullName.text.toString().isNotEmpty() }
        view.tieFullName.setText("")
        idle()
        assertEquals(app.getString(StringResources.error_name_cannot_empty), view.tilFullName.error)
        // The button's own enable flag is checked here, not View.isEnabled.
        assertFalse(view.btnSave.enable)
    }

    @Test
    fun `an emptied name set again within the wait still shows its message`() {
        AppJobs.signIn()
        val view = open<ChangeProfileActivity>(Intent(app, ChangeProfileActivity::class.java)).binding.value
        AppJobs.until { view.tieFullName.text.toString().isNotEmpty() }
        view.tieFullName.setText("")
        // Sets the same empty text again before the wait is over; the final idle() then shows that
        // the repeated value is not dropped.
        idle(200)
        view.tieFullName.setText("")
        idle()
        assertEquals(app.getString(StringResources.error_name_cannot_empty), view.tilFullName.error)
    }

    @Test
    fun `a too short phone number shows its message and Save stays off, also once a gender is picked`() {
        AppJobs.signIn()
        val screen = open<ChangeProfileActivity>(Intent(app, ChangeProfileActivity::class.java))
        val view = screen.binding.value
        AppJobs.until { view.tieFullName.text.toString().isNotEmpty() }
        // A valid number is set first, so the following short one is a real change of the field's
        // text.
        view.tiePhone.setText("81234567890")
        idle()
        view.tiePhone.setText("812345")
        idle()
        assertEquals(app.getString(StringResources.error_phone_number), view.tilPhone.error)
        tap(view.tieGender)
        val genders = AccountScreens.shown<ChooseGenderDialog>(screen).requireView()
        tap(genders.find(R.id.layoutFemale))
        tap(genders.find(R.id.btn_save))
        // Picking a gender must not turn Save on while the phone field still holds its error.
        assertFalse(view.btnSave.enable)
    }

    @Test
    fun `a gender saved in the sheet after the screen is recreated still reaches the screen`() {
        AppJobs.signIn()
        // Built with a controller so the same activity can be recreated partway through the test.
        val controller = Robolectric.buildActivity(ChangeProfileActivity::class.java).setup()
        AppJobs.until { controller.get().binding.value.tieFullName.text.toString().isNotEmpty() }
        tap(controller.get().binding.value.tieGender)
        // Only confirms that the gender sheet is showing before recreation.
        AccountScreens.shown<ChooseGenderDialog>(controller.get())
        // recreate() destroys the activity and builds a new one, and the sheet comes back on the
        // new instance. The saved gender must then land in the new screen's binding, not the old
        // one.
        val screen = controller.recreate().get()
        val genders = AccountScreens.shown<ChooseGenderDialog>(screen).requireView()
        tap(genders.find(R.id.layoutFemale))
        tap(genders.find(R.id.btn_save))
        assertEquals(app.getString(R.string.female), screen.binding.value.tieGender.text.toString())
    }

    @Test
    fun `change password saves the new one, its success screen wipes the session and goes back to login`() {
        AccountScreens.signInNew("sandi@example.com")
        // Keeps the stored hash so the test can show that the change really replaced it.
        val before = backend.account("sandi@example.com")!!.passwordHash
        val screen = open<ChangePasswordActivity>(fromMenu(ProfileMenus.account, StringResources.text_change_password_title))
        with(screen.binding) {
            tieOldPassword.setText("Rahasia#123")
            idle()
            tieNewPassword.setText("Baru#4567")
            idle()
            tieConfirmPassword.setText("Baru#4567")
            idle()
            // Save turns on only once all three fields have been handled, which is why the test
            // idles after each one.
            assertTrue(btnSave.isEnabled)
            tap(btnSave)
        }
        // started() yields the next started Intent, which here is the password success screen.
        val success = started()
        assertNotEquals(before, backend.account("sandi@example.com")!!.passwordHash)
        AppJobs.until { toasted(app.getString(StringResources.text_change_password_success_title)) }

        val done = open<Activity>(success)
        // The success screen clears the stored access token, and the test polls until the token is
        // empty.
        AppJobs.until { runBlocking { AccountScreens.session().accessToken.first() }.isEmpty() }
        tap(done.find(R.id.btnBackToLogin))
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun `change password still takes each field when the same text is set again within the wait`() {
        AppJobs.signIn()
        val screen = open<ChangePasswordActivity>(Intent(app, ChangePasswordActivity::class.java))
        with(screen.binding) {
            // Each field gets the same text twice with a partial wait in between, and Save must
            // still end up on.
            for ((field, text) in listOf(tieOldPassword to "Rahasia#123", tieNewPassword to "Baru#4567", tieConfirmPassword to "Baru#4567")) {
                field.setText(text)
                idle(200)
                field.setText(text)
                idle()
            }
            assertTrue(btnSave.isEnabled)
        }
    }

    @Test
    fun `a new password equal to the old one keeps Save off, and a wrong old password gets the server's message`() {
        AccountScreens.signInNew("lupa@example.com")
        val screen = open<ChangePasswordActivity>(Intent(app, ChangePasswordActivity::class.java))
        with(screen.binding) {
            for (field in listOf(tieOldPassword, tieNewPassword, tieConfirmPassword)) {
                // With old, new and confirm all the same, Save stays off because the new password
                // equals the old one.
                field.setText("Baru#4567")
                idle()
            }
            assertFalse(btnSave.isEnabled)
            tieOldPassword.setText("Salah#1234")
            idle()
            for (field in listOf(tieNewPassword, tieConfirmPassword)) {
                field.setText("Lain#4567")
                idle()
            }
            // A different old password makes the form valid locally; only the server then rejects
            // it.
            assertTrue(btnSave.isEnabled)
            tap(btnSave)
        }
        // Before the error dialog exists, the chain yields the string "null", so the loop keeps
        // polling until the server's message appears in the dialog title.
        AppJobs.until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvErrorTitle)?.text.toString() == "Old password is wrong" }
    }

    @Test
    fun `delete account, once agreed, ends the account at the stand-in and starts the app over`() {
        AccountScreens.signInNew("hapus@example.com")
        val screen = open<DeleteAccountActivity>(fromMenu(ProfileMenus.account, StringResources.text_delete_account))
        with(screen.binding) {
            // The delete button stays off until the confirmation checkbox is ticked.
            assertFalse(btnDelete.isEnabled)
            checkbox.performClick()
            assertTrue(btnDelete.isEnabled)
            tap(btnDelete)
        }
        // The account record disappears from the backend once the delete request has been handled.
        AppJobs.until { backend.account("hapus@example.com") == null }
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        AppJobs.until { toasted(app.getString(StringResources.text_delete_account_success)) }
        // The session's token is cleared after deletion.
        assertEquals("", runBlocking { AccountScreens.session().accessToken.first() })
    }

    @Test
    fun `delete account answered with a status code other than 200 keeps the session and reports no success`() {
        AccountScreens.signInNew("tetap@example.com")
        val screen = open<DeleteAccountActivity>(fromMenu(ProfileMenus.account, StringResources.text_delete_account))
        // Feeds a Success result whose body carries code 400 straight into
        // ChangeProfileResultCollector over the screen's viewModel, without any network call. The
        // test then expects no success toast, a screen that is not finishing, and a session token
        // that is kept.
        runBlocking {
            flowOf(ApiResult.Success(Response.success(EmptyDataResponse("Account not deleted", 400))))
                .collect(ChangeProfileResultCollector(screen.viewModel))
        }
        idle()
        assertFalse(toasted(app.getString(StringResources.text_delete_account_success)))
        assertFalse(screen.isFinishing)
        assertNotEquals("", runBlocking { AccountScreens.session().accessToken.first() })
    }
}
