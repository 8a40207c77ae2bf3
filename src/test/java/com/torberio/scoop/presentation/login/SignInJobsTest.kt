/*
 * Drives the sign-in screens through Robolectric against AppJobs.backend: log in, the device
 * limit's OTP, first-login identity, favourite categories, register and verification, forgot and
 * reset password, the profile tab and log out. Flows are chained by tapping a view, taking the
 * started intent with next() and building it with open(), which checks the target class. until
 * moves the main looper's clock on each poll, so debounced validation and countdowns fire.
 * Accounts are created directly through UserService with codes read from backend.outbox. The
 * backend is shared by the whole class, so each test that creates an account uses its own e-mail.
 */
package com.torberio.scoop.presentation.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClients
import app.preferences.UserPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.dao.ItemLibraryDao
import com.torberio.scoop.data.request.auth.EmailRequest
import com.torberio.scoop.data.request.auth.LoginUserRequest
import com.torberio.scoop.data.request.auth.ResetPasswordRequest
import com.torberio.scoop.data.service.UserService
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.presentation.auth.forgotpassword.ForgotPasswordActivity
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordActivity
import com.torberio.scoop.presentation.auth.register.RegisterActivity
import com.torberio.scoop.presentation.auth.verification.EmailVerificationActivity
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryActivity
import com.torberio.scoop.presentation.login.identity.UserIdentityActivity
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.otp.OtpVerificationActivity
import com.torberio.scoop.presentation.profile.ProfileFragment
import com.torberio.scoop.presentation.profile.ProfileSubMenuActivity
import com.torberio.scoop.presentation.uikit.LoadingButtonView
import java.time.Duration
import java.time.LocalDate
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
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
import app.owned.UserPreferences as LocalUserPreferences

/**
 * Issue 15's jobs 1-8 (log in, the device limit's OTP, first-login identity and categories,
 * register and e-mail verification, forgot and reset password, the profile tab, log out) through
 * the screens as the app opens them, against the backend stand-in.
 */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class SignInJobsTest {
    companion object {
        const val READER = "pembaca@store.example"
        const val PASSWORD = "rahasia123"
        const val DEVICE = "5c0a7e1d2b3f4a69" // the ANDROID_ID that AppJobs gives the device

        /**
         * Reads AppJobs.backend once before the first test, so whatever its getter sets up is done
         * before any screen is opened.
         */
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppJobs.backend
        }
    }

    private val app = AppJobs.app
    /**
     * A getter, so each use reads AppJobs.backend afresh rather than a copy taken when the test
     * instance was built.
     */
    private val backend get() = AppJobs.backend

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    // ---------------------------------------------------------------- what a user sees and taps

    /** AppJobs.until with the main looper's clock moving on with real time, as the screens' debounces need. */
    private fun until(done: () -> Boolean) = AppJobs.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    /**
     * Resolves a view id by its resource name at run time. An unknown name gives 0, and the
     * callers' findViewById(...)!! then fails.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    /**
     * Depth first, in child order. Hidden and empty TextViews count too, and views that aren't
     * TextViews add nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Every toast the app has shown so far, each as its texts joined by spaces. Toasts without a
     * custom view drop out. Callers test with "in", so a match anywhere in the list passes.
     */
    private fun toasts() = shadowOf(app).shownToasts.mapNotNull { it.view?.let(::texts)?.joinToString(" ") }

    private fun dialogTexts(): List<String> {
        // Waits until the latest dialog is showing before reading it, so a dialog still on its way
        // isn't missed.
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        return texts(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    /** The view of the dialog fragment shown under [tag]. */
    private fun FragmentActivity.sheet(tag: String): View {
        // Waits until the tag names a DialogFragment whose view exists, since the sheet is added
        // through a fragment transaction after the tap.
        until { (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    private fun FragmentActivity.information() = sheet("information-dialog-tag")

    /** A finger's tap: a disabled view takes none, and a view of no size can't be hit. */
    private fun tap(view: View) {
        // Unlike performClick, which calls the listener even on a disabled view, a dispatched
        // touch clicks only an enabled view. That is how the sixth category chip is shown to
        // refuse.
        assertTrue(view.isShown && view.width > 0 && view.height > 0)
        // The event goes straight to the view, so the coordinates are in its own space: its
        // centre, at half the width and height.
        fun touch(action: Int) = MotionEvent.obtain(0, 0, action, view.width / 2f, view.height / 2f, 0).also { view.dispatchTouchEvent(it) }
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        // The click runs from work posted on the up event, so the looper is idled before the
        // caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The session as the app keeps it (its DataStore, through the graph). */
    private fun session(): UserPreferences {
        val graph = app.generatedComponent()
        return UserPreferences((graph.javaClass.getMethod("localUserPreferenceDataSource").apply { isAccessible = true }.invoke(graph) as LocalUserPreferences).dataStore)
    }

    private fun next(): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call of next() takes the
        // following started activity.
        until { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T {
        // With the default intent this assertion always holds. It matters for intents taken from
        // next(), where it checks the screen the app chose.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun RecyclerView.row(index: Int): View {
        // Waits until the list has laid out at least index + 1 rows.
        until { childCount > index }
        return getChildAt(index)
    }

    private fun profileTab(main: MainActivity): ProfileFragment {
        // Selecting the bottom navigation item swaps the nav host's primary fragment. The loop
        // waits until that fragment is a ProfileFragment with its view created.
        main.findViewById<BottomNavigationView>(id("bottom_nav"))!!.selectedItemId = id("profileFragment")
        var tab: ProfileFragment? = null
        until {
            val host = main.supportFragmentManager.findFragmentById(id("nav_host_fragment"))!!
            tab = host.childFragmentManager.primaryNavigationFragment as? ProfileFragment
            tab?.view != null
        }
        return tab!!
    }

    private fun LoginActivity.logIn(email: String, password: String) = with(binding) {
        tieEmail.setText(email)
        tiePassword.setText(password)
        // The button is enabled only after the debounced validation of both fields, so clicking
        // earlier would do nothing.
        until { btnLogin.isEnabled }
        btnLogin.performClick()
    }

    /** A verified account at the stand-in (registered, its password set from the mail), signed in on [devices]. */
    private fun newAccount(email: String, vararg devices: String) {
        // A client with a pass-through interceptor and no session, so registration and login go
        // straight to the backend.
        val users = ApiClients.retrofit(
            ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), Interceptor { it.proceed(it.request()) }),
            backend.baseUrl,
        ).create(UserService::class.java)
        runBlocking {
            users.registerUser(EmailRequest(email))
            // The latest "verify:" mail carries the code; resetting the password with it both
            // verifies the account and sets PASSWORD.
            val code = backend.outbox.getValue(email).last().removePrefix("verify:")
            users.resetUserPassword(ResetPasswordRequest("device-0", PASSWORD, PASSWORD, code))
            // Each device logs in once. overTheLimit relies on these two prior logins to make the
            // screen's login hit the limit.
            devices.forEach { users.loginUser(LoginUserRequest(email, PASSWORD, it)) }
        }
    }

    // ---------------------------------------------------------------- 1 log in

    @Test
    fun `login from the profile tab validates, masks, loads, and returns with the user shown`() {
        profileTab(open(MainActivity::class.java)).binding.btnLoginRegister.performClick()
        val login = open(LoginActivity::class.java, next())
        with(login.binding) {
            tieEmail.setText("pembaca@store")
            // An address without a top-level domain shows the e-mail error once the debounce has
            // run.
            until { tilEmail.error == app.getString(StringResources.error_email) }
            tieEmail.setText(READER)
            // Seven characters, one short of the eight the error asks for, so the button stays
            // disabled.
            tiePassword.setText("rahasia")
            until { tilPassword.error == app.getString(StringResources.text_minimum_8_character) }
            assertFalse(btnLogin.isEnabled)

            assertTrue(tiePassword.transformationMethod is PasswordTransformationMethod)
            // The end icon toggles masking: the first click shows the password and the second
            // masks it again.
            tilPassword.findViewById<View>(id("text_input_end_icon"))!!.performClick()
            assertFalse(tiePassword.transformationMethod is PasswordTransformationMethod)
            tilPassword.findViewById<View>(id("text_input_end_icon"))!!.performClick()
            assertTrue(tiePassword.transformationMethod is PasswordTransformationMethod)

            login.logIn(READER, PASSWORD)
            // Checked right after the click, so the loading view is shown while the request is
            // still pending.
            assertTrue(loadingView.isShown)
        }
        until { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // A new MainActivity reads the session the login stored and shows the user in the profile
        // tab.
        val tab = profileTab(open(MainActivity::class.java))
        until { tab.binding.tvProfileEmail.text.toString() == READER }
        assertEquals("Ayu", tab.binding.tvProfileName.text.toString())
    }

    @Test
    fun `a wrong password shows the stand-in's message`() {
        open(LoginActivity::class.java).logIn(READER, "salah-sandi")
        // The dialog shows the message text the backend returns for the failed login.
        assertTrue("Wrong email or password" in dialogTexts())
    }

    @Test
    fun `login still checks the e-mail when the same text is set again within the wait`() {
        with(open(LoginActivity::class.java).binding) {
            tieEmail.setText("pembaca@store")
            until { tilEmail.error == app.getString(StringResources.error_email) }
            tieEmail.setText(READER)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            tieEmail.setText(READER)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertFalse(tilEmail.isErrorEnabled)
        }
    }

    // ---------------------------------------------------------------- 2 the device limit and its OTP

    /** Logs [email] in over its device limit and takes the sheet's offer to free a device: the OTP screen. */
    private fun overTheLimit(email: String): OtpVerificationActivity {
        newAccount(email, "phone-a", "phone-b")
        open(LoginActivity::class.java).logIn(email, PASSWORD)
        assertTrue("Device limit reached" in dialogTexts())
        // The dialog's right-hand action takes the offer to free a device, which starts the OTP
        // screen.
        ShadowDialog.getLatestDialog().findViewById<View>(id("btn_right_action"))!!.performClick()
        return open(OtpVerificationActivity::class.java, next())
    }

    @Test
    fun `over the device limit the e-mailed OTP frees the account's devices`() {
        val otp = overTheLimit("penuh@example.com")
        with(otp.binding) {
            // The first OTP was mailed on opening: attempt 1 of 3.
            assertTrue(tvNotes.text.endsWith("(1/3)"))
            assertTrue(tvCounting.isShown)
            assertFalse(llResendCode.isEnabled)
            // After the minute's countdown a resend mails a new code, the account's second attempt.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            tvResending.performClick()
            until { tvNotes.text.endsWith("(2/3)") }
            // The code from the latest "otp:" mail. Filling the pin field submits it with no
            // further tap.
            pinFieldOtp.setText(backend.outbox.getValue("penuh@example.com").last().removePrefix("otp:"))
        }
        until { otp.isFinishing }
        assertTrue("All devices signed out" in toasts())
        assertTrue(backend.account("penuh@example.com")!!.devices.isEmpty())
    }

    @Test
    fun `a wrong OTP shows the invalid-code message, keeps the screen and frees nothing`() {
        val otp = overTheLimit("salah-otp@example.com")
        otp.binding.pinFieldOtp.setText("111111")
        until { app.getString(StringResources.invalid_otp_code) in toasts() }
        assertFalse(otp.isFinishing)
        // Both devices from newAccount are still registered, so the wrong code freed nothing.
        assertEquals(2, backend.account("salah-otp@example.com")!!.devices.size)
    }

    // ---------------------------------------------------------------- 3 first-login identity

    @Test
    fun `a first login asks for birth date and gender, saves them, and goes on to the categories`() {
        newAccount("baru@example.com")
        open(LoginActivity::class.java).logIn("baru@example.com", PASSWORD)
        val identity = open(UserIdentityActivity::class.java, next())
        with(identity) {
            findViewById<TextInputLayout>(id("til_birt_day"))!!.editText!!.performClick()
            // Saves the date wheel as it opens; the test only checks that some birth date was
            // stored.
            sheet("wheelDate").findViewById<View>(id("btn_save"))!!.performClick()
            findViewById<TextInputLayout>(id("til_gender"))!!.editText!!.performClick()
            val gender = sheet("chooseGender")
            gender.findViewById<View>(id("layoutFemale"))!!.performClick()
            gender.findViewById<View>(id("btn_save"))!!.performClick()
            val save = findViewById<LoadingButtonView>(id("btn_save"))!!
            until { save.enable }
            save.performClick()
        }
        assertEquals(FavoriteCategoryActivity::class.java.name, next().component!!.className)
        val account = backend.account("baru@example.com")!!
        // The backend stores the female choice as "2".
        assertEquals("2", account.gender)
        assertTrue(account.birthDate.isNotEmpty())
    }

    @Test
    fun `Later on the identity screen goes on to the categories`() {
        // Signed in first, so the identity screen opens with a session.
        AppJobs.signIn()
        val identity = open(UserIdentityActivity::class.java)
        identity.findViewById<View>(id("tv_later"))!!.performClick()
        assertEquals(FavoriteCategoryActivity::class.java.name, next().component!!.className)
        assertTrue(identity.isFinishing)
    }

    // ---------------------------------------------------------------- 4 favourite categories

    @Test
    fun `at most five favourite categories can be picked, and Save stores them`() {
        AppJobs.signIn()
        val screen = open(FavoriteCategoryActivity::class.java)
        val group = screen.binding!!.groupCategory
        // Waits for the backend's six categories to be laid out as chips.
        until { group.childCount == 6 }
        val chips = (0 until 6).map { group.getChildAt(it) as Chip }
        // Tapping all six: the first five get checked, after which the sixth is disabled and the
        // touch leaves it unchecked.
        chips.forEach(::tap)
        assertEquals(5, group.checkedChipIds.size)
        assertFalse(chips[5].isChecked || chips[5].isEnabled)
        screen.binding!!.btnSave.performClick()
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        // The stored favourites are the five checked chips' ids, in order, so chip ids are
        // expected to equal category ids.
        assertEquals(chips.take(5).map { it.id }, backend.account(READER)!!.favoriteCategories)
    }

    // ---------------------------------------------------------------- 5 register and e-mail verification

    private fun register(email: String): RegisterActivity {
        val login = open(LoginActivity::class.java)
        // The register link is tapped by touch, so it must be shown, enabled and laid out.
        tap(login.binding.tvRegister)
        val register = open(RegisterActivity::class.java, next())
        register.binding.tieEmail.setText(email)
        until { register.binding.btnRegister.isEnabled }
        register.binding.btnRegister.performClick()
        return register
    }

    @Test
    fun `register confirms the e-mail, mails the link, and the verification screen counts chances and cools down`() {
        val register = register("dewi@example.com")
        // Registering first asks, in the information sheet, whether to use this e-mail.
        val confirm = register.information()
        assertTrue(app.getString(StringResources.use_this_email_title) in texts(confirm))
        confirm.findViewById<View>(id("btn_right_action"))!!.performClick()

        val verification = open(EmailVerificationActivity::class.java, next())
        with(verification.binding) {
            assertEquals("dewi@example.com", tvEmailNotes.text.toString())
            // One verification mail came from registering and one from opening this screen, giving
            // chance 2 of 3, as the two "verify:" mails below confirm.
            until { tvChance.text.toString() == "(2/3)" }
            // The send button's text shows a countdown with ":" while it is cooling down.
            until { btnSend.text.contains(":") }
            assertFalse(btnSend.enable)
        }
        assertEquals(2, backend.outbox.getValue("dewi@example.com").count { it.startsWith("verify:") })
        // Opened again, it keeps the cooldown and sends nothing.
        val again = open(EmailVerificationActivity::class.java, Intent(app, EmailVerificationActivity::class.java)
            .putExtra(EmailVerificationActivity.EXTRA_EMAIL, "dewi@example.com"))
        until { again.binding.tvChance.text.toString() == "(2/3)" && !again.binding.btnSend.enable }
        // Reopening sent nothing: the outbox still holds only the two mails.
        assertEquals(2, backend.outbox.getValue("dewi@example.com").size)
        // Registered again before it is verified, the e-mail goes straight to its verification.
        register("dewi@example.com")
        // Registering the unverified e-mail again skips the confirmation sheet and opens its
        // verification screen.
        assertEquals(EmailVerificationActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun `a registered e-mail shows that it is already registered`() {
        val shown = texts(register(READER).information())
        assertTrue(shown.toString(), app.getString(StringResources.email_already_registered) in shown)
    }

    // ---------------------------------------------------------------- 6 forgot and reset password

    private fun forgot(email: String): ForgotPasswordActivity {
        open(LoginActivity::class.java).binding.tvForgotPassword.performClick()
        val forgot = open(ForgotPasswordActivity::class.java, next())
        forgot.binding.tieEmail.setText(email)
        until { forgot.binding.btnSend.isEnabled }
        forgot.binding.btnSend.performClick()
        return forgot
    }

    @Test
    fun `forgot password mails a link whose reset screen saves the new password`() {
        newAccount("lupa@example.com")
        val before = backend.account("lupa@example.com")!!.passwordHash
        forgot("lupa@example.com")
        val success = next()
        assertEquals("SuccessSendEmailActivity", success.component!!.className.substringAfterLast('.'))
        // The latest "reset:" mail carries the token for the deep link.
        val token = backend.outbox.getValue("lupa@example.com").last().removePrefix("reset:")

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://books.store.example/id/reset-password/$token"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        @Suppress("UNCHECKED_CAST")
        val deeplink = Class.forName(app.packageManager.resolveActivity(link, 0)!!.activityInfo.name) as Class<Activity>
        Robolectric.buildActivity(deeplink, link).setup()
        val reset = open(ResetPasswordActivity::class.java, next())
        with(reset.binding) {
            tieNewPassword.setText("Baru#5678")
            tieConfirmPassword.setText("Baru#567")
            // The confirmation differs by one character. After the debounce has had its second,
            // Save must stay disabled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertFalse(btnSave.isEnabled)
            tieConfirmPassword.setText("Baru#5678")
            until { btnSave.isEnabled }
            btnSave.performClick()
        }
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
        assertTrue(app.getString(StringResources.reset_password_success) in toasts())
        // The stored hash changed, so the backend saved the new password.
        assertNotEquals(before, backend.account("lupa@example.com")!!.passwordHash)
    }

    @Test
    fun `forgot password for an unknown e-mail shows the stand-in's message`() {
        forgot("tidak-ada@example.com")
        // The backend's message for an unknown e-mail arrives as a toast.
        until { "Email not registered" in toasts() }
    }

    @Test
    fun `forgot password still checks the e-mail when the same text is set again within the wait`() {
        open(LoginActivity::class.java).binding.tvForgotPassword.performClick()
        val forgot = open(ForgotPasswordActivity::class.java, next())
        with(forgot.binding) {
            tieEmail.setText("lupa@example.com")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            tieEmail.setText("lupa@example.com")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(btnSend.isEnabled)
        }
    }

    @Test
    fun `reset password still takes both fields when the same text is set again within the wait`() {
        with(open(ResetPasswordActivity::class.java).binding) {
            // Each field gets the same text twice, 200 ms apart, then a second's wait. Both must
            // still count as filled for Save to enable.
            for (field in listOf(tieNewPassword, tieConfirmPassword)) {
                field.setText("Baru#5678")
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                field.setText("Baru#5678")
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            assertTrue(btnSave.isEnabled)
        }
    }

    // ---------------------------------------------------------------- 7 the profile tab and its sub-menu

    @Test
    fun `the profile tab shows the user, streak, package and version, and the account sub-menu deletes the previews`() {
        AppJobs.signIn()
        val account = backend.account(READER)!!
        val tab = profileTab(open(MainActivity::class.java))
        with(tab.binding) {
            until { tvProfileEmail.text.toString() == READER }
            assertEquals("Ayu", tvProfileName.text.toString())
            assertFalse(btnLoginRegister.isShown)
            assertEquals("3.9.8", tvVersion.text.toString()) // the manifest's versionName
            var streak = 0
            // Counts consecutive days back from today that appear in streakDates. With today and
            // yesterday listed but not the day before, streak is 2; if today is missing, it is 0.
            while (LocalDate.now().minusDays(streak.toLong()).toString() in account.streakDates) streak++
            assertEquals(streak.toString(), tvStreakCount.text.toString())
            // The subscribe prompt is shown exactly when the account has no premium package.
            assertEquals(account.premiums.isEmpty(), tvSubscribe.isShown)
            assertTrue(app.getString(StringResources.text_my_account) in texts(rvProfileMenu.row(0)))
            rvProfileMenu.row(0).performClick()
        }

        // Two previews read on this device.
        val graph = app.generatedComponent()
        // The Dagger component keeps the DAO behind a provider field, read here by reflection.
        val field = graph.javaClass.getDeclaredField("provideItemLibraryDaoProvider").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val items = (field.get(graph) as Provider<ItemLibraryDao>).get()
        val now = LocalDate.now().toString()
        // Two preview rows for this user, inserted on Dispatchers.IO off the test's main thread,
        // for the sub-menu to find.
        runBlocking(Dispatchers.IO) {
            items.insertDownloadItem(ItemLibrary(itemId = 1101, createdAt = now, userId = account.id, isPreviewFile = true),
                ItemLibrary(itemId = 1102, createdAt = now, userId = account.id, isPreviewFile = true))
        }

        val menu = open(ProfileSubMenuActivity::class.java, next())
        with(menu.binding) {
            assertTrue(app.getString(StringResources.text_logout) in texts(rvMenuAction.row(3)))
            until { clPreview.isShown }
            // The description is formatted with 2, the number of preview rows inserted above.
            assertEquals(app.getString(StringResources.content_preview_data, 2), tvPreviewDesc.text.toString())
            btnDeletePreview.performClick()
        }
        // The information sheet asks for confirmation; its right-hand action deletes the previews.
        menu.information().findViewById<View>(id("btn_right_action"))!!.performClick()
        until { menu.isFinishing }
        assertTrue(runBlocking(Dispatchers.IO) { items.getAllIsPreviewFiles(account.id) }.isEmpty())
    }

    // ---------------------------------------------------------------- 8 log out, and the forced one

    @Test
    fun `log out from the account sub-menu ends the session here and at the stand-in`() {
        AppJobs.signIn()
        // Registers this device with the account, so its removal by the log out can be checked at
        // the backend.
        backend.account(READER)!!.devices += DEVICE
        val tab = profileTab(open(MainActivity::class.java))
        tab.binding.rvProfileMenu.row(0).performClick()
        val menu = open(ProfileSubMenuActivity::class.java, next())
        // Row 3 is the log out entry, as the profile test checks.
        menu.binding.rvMenuAction.row(3).performClick()
        menu.information().findViewById<View>(id("btn_right_action"))!!.performClick()
        until { menu.isFinishing }
        assertTrue(app.getString(StringResources.text_success_logout) in toasts())
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        // The log out removed this device from the backend's list as well as clearing the local
        // session.
        assertFalse(DEVICE in backend.account(READER)!!.devices)
        assertFalse(session().isLoggedIn)
        val after = profileTab(open(MainActivity::class.java))
        until { after.binding.llNotLoggedIn.isShown }
    }

    @Test
    fun `a refused token refresh signs the user out`() {
        AppJobs.signIn()
        // Another phone freed every device of the account, and this device's token has expired.
        backend.account(READER)!!.devices.clear()
        backend.expireAccessTokens()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        profileTab(main.get())
        until { !session().isLoggedIn }
        // The tab that is already open must switch to the signed-out view by itself; profileTab
        // only reselects the same tab.
        until { profileTab(main.get()).binding.llNotLoggedIn.isShown } // without another visit
    }
}
