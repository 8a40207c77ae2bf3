package com.torberio.scoop.presentation.store

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torberio.scoop.AppJobs
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the store's screen tests share beside [AppJobs]: reading what a screen shows and following what it opens. */
object StoreJobs {
    /** [AppJobs.until], with the main looper's clock let run too (the app's debounces and delays on the main thread). */
    fun until(done: () -> Boolean) = AppJobs.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /** The next activity the app starts (waits for it), whose simple name must be [name]. */
    fun started(name: String): Intent {
        var intent: Intent? = null
        try {
            until { shadowOf(AppJobs.app).nextStartedActivity?.also { intent = it } != null }
        } catch (e: AssertionError) {
            fail("no $name opened; last toast: ${ShadowToast.getTextOfLatestToast()}; dialog: ${ShadowDialog.getLatestDialog()?.window?.decorView?.let(::texts)}")
        }
        val type = intent!!.component!!.className.substringAfterLast('.')
        if (type != name) fail("opened $type, not $name")
        return intent!!
    }

    /** The next activity the app starts, opened as the system opens it. */
    @Suppress("UNCHECKED_CAST")
    fun next(name: String): ActivityController<Activity> = started(name).let {
        Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup()
    }

    /** Runs the app's own start call from a screen (an activity, as the app's screens call it) and opens what it started. */
    fun open(name: String, start: (Activity) -> Unit): ActivityController<Activity> {
        start(Robolectric.buildActivity(Activity::class.java).setup().get())
        return next(name)
    }

    /** Waits until [activity] shows each of [wanted]; else fails with what it shows. */
    fun untilShows(activity: Activity, vararg wanted: String) {
        try {
            until { wanted.all { shows(activity, it) } }
        } catch (e: AssertionError) {
            fail("${activity.javaClass.simpleName} shows ${texts(activity.window.decorView)}, not all of ${wanted.toList()}")
        }
    }

    /** The texts of the shown views under [view], in tree order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun shows(activity: Activity, text: String) = text in texts(activity.window.decorView)

    /** Waits until [activity] shows [text], then taps it (or its first clickable parent). */
    fun tap(activity: Activity, text: String) {
        fun find(v: View): View? = if (!v.isShown) null else if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View? = null
        until { find(activity.window.decorView).also { v = it } != null }
        while (!v!!.isClickable && v!!.parent is View) v = v!!.parent as View
        v!!.performClick()
    }
}
