package com.torberio.scoop

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.license.AudioCache
import backend.ScoopBackend
import firebase.FirebaseServerStandIn
import licenseserver.LicenseServerStandIn
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The README's start command (./start.sh), not a test: surefire's default patterns don't pick this
 * class; the script runs it with -Dtest=StartRunner. It starts the backend stand-in on this machine,
 * opens the launcher activity that the manifest names (or the activity that a given link resolves
 * to, as a device opens one), lets the main looper and the app's background work run, follows the
 * activities the app starts, optionally logs in through the app's own login screen and takes user
 * steps, then writes what the screen shows. It only drives the app from outside, as a user does, and
 * as a device does: a tap takes a view on screen before one off it, a tap on a disabled view does nothing (noted in the FILE), and a finished
 * activity's result goes back to the activity that started it for a result.
 *
 * Arguments (a file named by -Dstart.args, one a line, as ./start.sh passes them):
 * --out FILE, --link URL, --email E --password P, --step tap:<id name or text> | type:<id>=<text> |
 * back | wait:<ms>.
 */
@RunWith(StartRunner.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartRunner {

    /**
     * Starts the backend and licence server stand-ins before Robolectric creates the application, which reads their URLs,
     * and Firebase's (Installations and Remote Config), which takes the https URLs of their hosts.
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        init {
            if (System.getProperty("scoop.api.baseUrl") == null) {
                System.setProperty("scoop.api.baseUrl", ScoopBackend().start().baseUrl)
            }
            if (System.getProperty("telnetro.license.baseUrl") == null) {
                System.setProperty("telnetro.license.baseUrl", LicenseServerStandIn().start().baseUrl)
            }
            if (System.getProperty("firebase.baseUrl") == null) {
                System.setProperty("firebase.baseUrl", FirebaseServerStandIn().start().baseUrl)
            }
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<Activity>>()
    private val opened = mutableListOf<String>()
    /** An activity started for a result: the request's intent and the activity that asked. */
    private val requests = mutableMapOf<Activity, Pair<Intent, Activity>>()
    /** The results waiting for their activity to come back on top, in the order they came. */
    private val results = mutableMapOf<Activity, MutableList<() -> Unit>>()
    private val log = StringBuilder()

    @Test
    fun start() {
        val args = System.getProperty("start.args")?.let { File(it).readLines() }.orEmpty()
        fun arg(name: String) = args.indexOf(name).takeIf { it >= 0 }?.let { args.getOrNull(it + 1) }
        val steps = args.indices.filter { args[it] == "--step" }.mapNotNull { args.getOrNull(it + 1) }
        val out = File(arg("--out") ?: "start-screen.txt").absoluteFile
        val link = arg("--link")

        // A device has an ANDROID_ID (the app sends it as its device id); Robolectric's settings hold none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5c0a7e1d2b3f4a69")
        val intent = if (link != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        } else {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        }
        // The licence manager's verdicts on the reader's reading sessions, as the reader's listeners hear them.
        AudioCache.getInstance(app).licenseListeners.add { log.append("licence: ").append(it.type).append('\n') }
        try {
            launch(intent)
            settle(3000)
            val email = arg("--email")
            if (email != null) {
                login(email, arg("--password").orEmpty())
            }
            steps.forEach(::step)
        } catch (e: Throwable) {
            // What the app threw ends the run as on a device; the screen is written as it stood.
            log.append("app stopped: ").append(e).append('\n')
            e.stackTrace.take(12).forEach { log.append("  at ").append(it).append('\n') }
        }
        write(out)
    }

    /** The new user's way to a logged-in session: through the onboarding, the profile tab and the login screen. */
    private fun login(email: String, password: String) {
        if (top()?.javaClass?.simpleName == "OnBoardingActivity") {
            repeat(3) { step("tap:btnAction") }
            step("tap:checkbox")
            step("tap:tv_agree")
        }
        listOf("tap:profileFragment", "tap:btnLoginRegister", "type:tieEmail=$email", "wait:1000",
            "type:tiePassword=$password", "wait:1000", "tap:btnLogin", "wait:3000").forEach(::step)
    }

    private fun step(step: String) {
        log.append("step ").append(step).append('\n')
        val (kind, value) = step.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (kind) {
            "tap" -> {
                var view = find(value) ?: return note("no view '$value' to tap")
                // A link in a text answers a touch on it, as on a device, not a click.
                if (view is TextView && (view.text as? Spanned)?.getSpans(0, view.text.length, ClickableSpan::class.java)?.isNotEmpty() == true) {
                    val now = SystemClock.uptimeMillis()
                    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                        view.dispatchTouchEvent(MotionEvent.obtain(now, now, it, view.width / 2f, view.height / 2f, 0))
                    }
                    return settle(500)
                }
                while (!view.isClickable && view.parent is View) view = view.parent as View
                if (!view.isEnabled) return note("'$value' is disabled: the tap does nothing")
                // A finger presses the view while its click runs, as View.onTouchEvent's ACTION_UP does.
                view.isPressed = true
                view.performClick()
                view.isPressed = false
            }
            "type" -> {
                val (id, text) = value.split("=", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                val field = find(id) as? EditText ?: return note("no field '$id' to type in")
                field.requestFocus()
                field.setText(text)
            }
            "back" -> {
                val dialog = ShadowDialog.getLatestDialog()
                if (dialog != null && dialog.isShowing) dialog.onBackPressed()
                else (top() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: top()?.finish()
            }
            "wait" -> return settle(value.toLong())
            else -> return note("unknown step '$step'")
        }
        settle(500)
    }

    private fun note(message: String) {
        log.append("  ").append(message).append('\n')
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    /** Opens an activity as the system does for an intent: resolved through the manifest, on top of the task. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent, caller: Activity? = null) {
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let {
                android.content.ComponentName(it.packageName, it.name)
            }
            ?: return note("nothing resolves ${intent.data ?: intent}")
        val type = Class.forName(component.className) as Class<Activity>
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.toList().asReversed().forEach(::destroy)
        } else if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val at = stack.indexOfFirst { it.get().javaClass == type }
            if (at >= 0) stack.drop(at).asReversed().forEach(::destroy)
        }
        stack.lastOrNull()?.pause()?.stop()
        opened += type.simpleName
        val started = Robolectric.buildActivity(type, Intent(intent).setComponent(component))
        if (caller != null) requests[started.get()] = intent to caller
        stack += started.setup()
    }

    private fun destroy(controller: ActivityController<Activity>) {
        val wasTop = controller === stack.lastOrNull()
        stack.remove(controller)
        if (wasTop) controller.pause()
        controller.stop().destroy()
        val finished = controller.get()
        results.remove(finished)
        requests.remove(finished)?.let { (request, caller) ->
            val code = shadowOf(finished).resultCode
            val data = shadowOf(finished).resultIntent
            results.getOrPut(caller) { mutableListOf() } += {
                log.append("result: ").append(finished.javaClass.simpleName).append(" -> ").append(caller.javaClass.simpleName)
                    .append(" code ").append(code).append('\n')
                shadowOf(caller).receiveResult(request, code, data)
            }
        }
    }

    /** Lets the main looper (its clock moved on with real time) and background threads run; follows started and finished activities. */
    private fun settle(millis: Long) {
        var left = millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            left -= 100
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                // Robolectric logs each start twice, once with its request code (-1: no result asked for).
                val caller = top()
                val asked = caller?.let { c -> generateSequence { shadowOf(c).nextStartedActivityForResult }.firstOrNull { it.intent === next } }
                launch(next, caller.takeIf { (asked?.requestCode ?: -1) >= 0 })
                shadowOf(Looper.getMainLooper()).idle()
            }
            val finished = stack.filter { it.get().isFinishing }
            if (finished.isNotEmpty()) {
                val wasTop = finished.contains(stack.last())
                finished.asReversed().forEach(::destroy)
                // The activity back on top gets the results handed back to it before it resumes.
                if (wasTop) stack.lastOrNull()?.restart()?.also { c -> results.remove(c.get())?.forEach { it() } }?.resume()
            }
        } while (left > 0)
    }

    private fun roots(): List<View> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return listOfNotNull(dialog, top()?.window?.decorView)
    }

    private fun find(key: String): View? {
        // A finger reaches what is on screen: those views come before the ones off it (a pager's other pages).
        val views = roots().flatMap { all(it) }.filter { it.isShown }.sortedBy { !it.getGlobalVisibleRect(Rect()) }
        // An id is found by its resource name or by its binding name (btn_login or btnLogin).
        fun plain(name: String?) = name?.replace("_", "")?.lowercase()
        return views.firstOrNull { idName(it) == key }
            ?: views.firstOrNull { plain(idName(it)) == plain(key) }
            ?: views.firstOrNull { (it as? TextView)?.text?.toString()?.trim().equals(key, true) }
            ?: views.firstOrNull { it.contentDescription?.toString() == key }
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun describe(view: View, depth: Int, into: StringBuilder) {
        if (view.visibility == View.GONE) return
        into.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        idName(view)?.let { into.append(" #").append(it) }
        if (view is TextView) {
            if (view.text.isNotEmpty()) into.append(" \"").append(view.text).append('"')
            else if (!view.hint.isNullOrEmpty()) into.append(" hint=\"").append(view.hint).append('"')
        }
        if (view is WebView) into.append(" url=").append(view.url)
        view.contentDescription?.let { into.append(" desc=\"").append(it).append('"') }
        if (view is Checkable && view.isChecked) into.append(" [checked]")
        if (view.isSelected) into.append(" [selected]")
        if (!view.isEnabled) into.append(" [disabled]")
        if (view.visibility == View.INVISIBLE) into.append(" [invisible]")
        into.append(" (").append(view.left).append(',').append(view.top).append(' ')
            .append(view.width).append('x').append(view.height).append(")\n")
        (view as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { describe(g.getChildAt(it), depth + 1, into) } }
    }

    private fun write(out: File) {
        val text = StringBuilder()
        text.append("backend: ").append(System.getProperty("scoop.api.baseUrl")).append('\n')
        text.append("activities opened: ").append(opened.joinToString(" -> ")).append('\n')
        text.append("activity stack: ").append(stack.joinToString(" > ") { it.get().javaClass.simpleName }).append('\n')
        text.append(log)
        shadowOf(app).shownToasts.forEach { toast ->
            val shown = toast.view?.let { v -> all(v).filterIsInstance<TextView>().joinToString(" ") { it.text } }
                ?: ShadowToast.getTextOfLatestToast()
            text.append("toast: ").append(shown).append('\n')
        }
        val work = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(*WorkInfo.State.values())).get()
        work.forEach {
            text.append("work: ").append(it.state).append(' ').append(it.tags.sorted())
                .append(" attempts=").append(it.runAttemptCount)
            if (!it.state.isFinished) text.append(" next in ").append((it.nextScheduleTimeMillis - System.currentTimeMillis()) / 60_000).append(" min")
            text.append('\n')
        }
        shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.forEach {
            text.append("alarm: in ").append((it.triggerAtMs - System.currentTimeMillis()) / 60_000).append(" min -> ")
                .append(it.operation?.let { op -> shadowOf(op).savedIntent?.component?.className }).append('\n')
        }
        roots().asReversed().forEach { text.append("\nscreen:\n"); describe(it, 0, text) }
        out.parentFile?.mkdirs()
        out.writeText(text.toString())
        val root = top()?.window?.decorView
        if (root != null && root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { d ->
                val at = IntArray(2).also { d.getLocationOnScreen(it) }
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                d.draw(canvas)
            }
            File(out.path.removeSuffix(".txt") + ".png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("start: screen written to $out")
    }
}
