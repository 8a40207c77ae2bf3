/*
 * One class that serves several callback interfaces over one shared items list, with kind choosing
 * behaviour where a method branches. As a tab binder it labels tab positions from items, and as a
 * file-download callback it passes items and the finished file on to ModelManager.TaskHandler.b.
 */
package library.onboarding

import androidx.media3.common.g0_2
import androidx.media3.session.b_2
import androidx.media3.session.c_2
import androidx.media3.session.d_2
import app.events.ValueCallback
import app.media.MediaListener
import app.media.SessionHolder
import app.session.ListChangeListener
import app.session.ListFactory
import app.session.ListListener
import app.session.SessionContext
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.e_2
import com.google.common.collect.ImmutableList
import java.io.File
import java.util.Objects

class TabTitleBinder(
    private val items: List<Any>,
    // selects which of the shared behaviours this instance performs
    private val kind: Int,
) : e_2,
    ValueCallback<Any?>,
    ListChangeListener,
    ListListener,
    FileDownloadTask.Callback {
    /**
     * This form ignores its first argument and always sets kind to 2.
     */
    constructor(ignoredKind: Int, items: ImmutableList<Any>) : this(items, 2)
    /**
     * The holder is unused; this form sets kind to 5.
     */
    constructor(holder: SessionHolder, items: List<Any>) : this(items, 5)

    override fun a(
        tab: TabLayout.a_2,
        position: Int,
    ) {
        // Each item must be a CharSequence, or the cast throws ClassCastException.
        tab.a(items[position] as CharSequence)
    }

    override fun b(session: b_2) {
        val i = c_2.VERSION_INT
        val b: Boolean = session.b()
        // When session.b() reports false the session is left untouched.
        if (!b) {
            return
        }
        val previous = session.k
        val list = items
        // The session keeps an immutable copy, so later changes to items do not reach j.
        val copyOf = ImmutableList.copyOf(list)
        session.j = copyOf
        val list2 = items
        // k is rebuilt from items together with the session's own l and o values.
        val updated = ListFactory.create(list2, session.l, session.o)
        session.k = updated
        val ignore: Boolean = Objects.equals(updated, previous)
        throw NullPointerException()
    }

    override fun c(
        target: d_2,
        context: SessionContext,
        i: Int,
    ): Any? {
        when (kind) {
            3 -> {
                val i = androidx.media3.session.e_2.VERSION_INT
                target.javaClass
                throw NullPointerException()
            }
            else -> {
                val i = androidx.media3.session.e_2.VERSION_INT
                target.javaClass
                throw NullPointerException()
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> {
                (listener as g0_2).X(items)
            }
            else -> {
                (listener as MediaListener).javaClass
            }
        }
    }

    override fun onComplete(file: File) {
        ModelManager.TaskHandler.b(items, file)
    }
}
