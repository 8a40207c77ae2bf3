/*
 * Manages one view annotation layer. It tracks the annotations it creates by id and sends state
 * changes to the client as AnnotationLayerOutgoingNotification messages over the
 * AnnotationChannel. Incoming click, context-menu and visibility events are passed on to the
 * registered listeners. Each annotation gets a shared callback that sends option updates for that
 * annotation. Once destroyed is true, the setters, refresh and destroy calls do nothing and the
 * create calls throw ViewAnnotationLayerDestroyedException. Events for ids that are not in the
 * map, including destroyed annotations, are dropped.
 */
package app.pdf.publication

import app.loading.AnnotationChannel
import app.loading.AnnotationLayerBridge
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification
import com.telnetro.nativebridge.message.annotationlayer.ViewAnnotationDef
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.exception.ViewAnnotationLayerDestroyedException
import com.telnetro.readingsystem.listener.OnAnnotationClickListener
import com.telnetro.readingsystem.listener.OnAnnotationContextMenuListener
import com.telnetro.readingsystem.listener.OnAnnotationIntersectsVisibleRangeChangedListener

internal class ViewAnnotationLayerImpl(
    private val channel: AnnotationChannel
) : ReaderViewAnnotationLayer, AnnotationLayerBridge {

    val layerId: Int

    init {
        // Takes the generator's current id and sets the next id to one more, so successive layers
        // get consecutive ids. For example, if nextId() returns 5, this layer is 5 and the next
        // one is 6.
        layerId = AnnotationIdGenerator.nextId().also { AnnotationIdGenerator.setNextId(it + 1) }
    }

    // Keep references to layer-owned annotations.
    private val annotationsById = HashMap<Int, ReaderViewAnnotation>()

    // Click listeners
    private val clickListeners = ArrayList<OnAnnotationClickListener>()
    /**
     * Listeners are kept in registration order and called in that order; the add methods reject
     * duplicates by equals.
     */
    private val contextMenuListeners = ArrayList<OnAnnotationContextMenuListener>()

    // Visibility listeners
    val intersectsVisibleRangeListeners = ArrayList<OnAnnotationIntersectsVisibleRangeChangedListener>()

    /**
     * Passed into every ViewAnnotationImpl this layer creates. It sends SetViewAnnotationOptions
     * for the given id only while the layer is not destroyed.
     */
    private val optionsChangeHandler: (ReaderViewAnnotationOptions, Int) -> Unit = { annotationOptions, id ->
        if (!destroyed) {
            val msg = AnnotationLayerOutgoingNotification.SetViewAnnotationOptions(layerId, id, annotationOptions)
            channel.bridgeInput.send(msg, channel.channelId)
        }
    }

    companion object {
        /**
         * One shared instance that also serves as the initial value of options.
         */
        private val defaultLayerOptions = ReaderViewAnnotationLayerOptions()
    }

    /**
     * The setter is internal, so callers outside the module cannot flip it. Once it is true, the
     * guards below stop every outgoing message except those already sent.
     */
    override var destroyed: Boolean = false
        internal set

    override var options: ReaderViewAnnotationLayerOptions = defaultLayerOptions
        set(value) {
            // Unlike the other setters, this one sends SetLayerOptions even when the new value
            // equals the current one.
            if (destroyed) return
            value == defaultLayerOptions
            field = value
            val msg = AnnotationLayerOutgoingNotification.SetLayerOptions(layerId, value)
            channel.bridgeInput.send(msg, channel.channelId)
        }

    override var defaultAnnotationOptions: ReaderViewAnnotationOptions = ReaderViewAnnotationOptions()
        set(value) {
            if (destroyed) return
            // Equal options are not re-sent, so assigning the same value twice produces a single
            // message.
            if (field != value) {
                field = value
                val msg = AnnotationLayerOutgoingNotification.SetDefaultViewAnnotationOptions(layerId, value)
                channel.bridgeInput.send(msg, channel.channelId)
            }
        }

    override var visible: Boolean = true
        set(value) {
            if (destroyed) return
            // Visibility changes are sent only on an actual toggle, e.g. true to false; setting
            // true again sends nothing.
            if (field != value) {
                field = value

                val msg = AnnotationLayerOutgoingNotification.SetVisible(layerId, value)
                channel.bridgeInput.send(msg, channel.channelId)
            }
        }

    // Listener management and event dispatching

    override fun notifyAnnotationClicked(annotationId: Int, eventData: MouseEngineEventData) {
        // An unknown id, such as one never created here or one already destroyed, is ignored
        // without error.
        val annotation = annotationsById[annotationId]
        if (annotation != null) {
            for (l in clickListeners) {
                l.onAnnotationClick(annotation, eventData)
            }
        }
    }

    /**
     * Same lookup rule as for clicks: ids missing from the map produce no callback.
     */
    override fun notifyContextMenuShown(annotationId: Int, eventData: MouseEngineEventData) {
        val annotation = annotationsById[annotationId]
        if (annotation != null) {
            for (l in contextMenuListeners) {
                l.onContextMenuShown(annotation, eventData)
            }
        }
    }

    override fun notifyIntersectsVisibleRangeChanged(annotationId: Int, isInView: Boolean) {
        val annotation = annotationsById[annotationId]
        // The flag is stored on the annotation before the listeners run, so they read the new
        // intersectsVisibleRange value. The cast holds because only ViewAnnotationImpl instances
        // enter the map.
        if (annotation != null) {
            (annotation as ViewAnnotationImpl).intersectsVisibleRange = isInView
            for (l in intersectsVisibleRangeListeners) {
                l.onAnnotationIntersectsVisibleRangeChanged(annotation)
            }
        }
    }

    override fun createAnnotation(locator: SimpleLocatorData, userData: Any?): ReaderViewAnnotation {
        if (destroyed) {
            throw ViewAnnotationLayerDestroyedException()
        }

        // userData is set only when it is non-null; otherwise the annotation keeps its own
        // default.
        val annotation = ViewAnnotationImpl(locator, layerId, optionsChangeHandler).apply {
            if (userData != null) {
                this.userData = userData
            }
        }

        // The id is registered before the create message goes out, so events for it can be matched
        // once the client answers.
        annotationsById[annotation.id] = annotation

        val defs = arrayOf(ViewAnnotationDef(annotation.id, WebClientLocation.Locator(locator)))
        val msg = AnnotationLayerOutgoingNotification.CreateViewAnnotations(layerId, defs.asList())
        channel.bridgeInput.send(msg, channel.channelId)

        return annotation
    }

    /**
     * Like createAnnotation but without userData, and with all definitions batched into one
     * message.
     */
    override fun createAnnotations(locators: List<SimpleLocatorData>): List<ReaderViewAnnotation> {
        if (destroyed) {
            throw ViewAnnotationLayerDestroyedException()
        }

        // map runs eagerly, so every annotation is in the map before any message is sent.
        val annotations = locators.map { locator ->
            ViewAnnotationImpl(locator, layerId, optionsChangeHandler).also { annotation ->
                annotationsById[annotation.id] = annotation
            }
        }

        val newAnnotationDefinitions = annotations.map { annotation ->
            ViewAnnotationDef(annotation.id, WebClientLocation.Locator(annotation.locator))
        }.toTypedArray()
        // An empty locator list returns an empty list and sends nothing.
        if (newAnnotationDefinitions.isNotEmpty()) {
            val msg = AnnotationLayerOutgoingNotification.CreateViewAnnotations(layerId, newAnnotationDefinitions.asList())
            channel.bridgeInput.send(msg, channel.channelId)
        }

        return annotations
    }

    override fun addOnAnnotationClickListener(listener: OnAnnotationClickListener) {
        // Duplicate registrations are skipped, so a listener is called at most once per event.
        if (listener in clickListeners) return
        clickListeners += listener
    }

    override fun addOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener) {
        if (listener in contextMenuListeners) return
        contextMenuListeners += listener
    }

    override fun addOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener) {
        if (listener in intersectsVisibleRangeListeners) return
        intersectsVisibleRangeListeners += listener
    }

    override fun destroyAllAnnotations() {
        // No-op if already destroyed
        if (destroyed) return

        // One message tells the client to drop every annotation on the layer; the local state is
        // then updated to match.
        val destroyViewAnnotationsMessage = AnnotationLayerOutgoingNotification.DestroyAllViewAnnotations(layerId)
        channel.bridgeInput.send(destroyViewAnnotationsMessage, channel.channelId)

        // Mark all layer-owned annotations as destroyed and clear tracking
        for (annotation in annotationsById.values) {
            // The notifier is invoked only for annotations that were in view, and only after their
            // flag is cleared, so the notification sees false.
            val onWasInView = AnnotationIntersectsNotifierChecked(this, annotation)
            (annotation as ViewAnnotationImpl).let { impl ->
                if (!impl.destroyed) {
                    impl.destroyed = true
                    if (impl.intersectsVisibleRange) {
                        impl.intersectsVisibleRange = false
                        onWasInView()
                    }
                }
            }
        }
        // The map is cleared after the loop rather than entry by entry, which avoids changing the
        // map while iterating its values.
        annotationsById.clear()
    }

    /**
     * On a destroyed layer this does nothing, even for an already destroyed annotation. Otherwise,
     * a destroyed annotation or one from another layer throws IllegalArgumentException before any
     * message is sent.
     */
    override fun destroyAnnotation(annotation: ReaderViewAnnotation) {
        // No-op if layer already destroyed
        if (destroyed) return
        if (annotation.destroyed) {
            throw IllegalArgumentException("View annotation has already been destroyed!")
        }

        // Any ReaderViewAnnotation that is not a ViewAnnotationImpl fails this cast with
        // ClassCastException.
        val impl = annotation as ViewAnnotationImpl
        val annotationId = impl.id
        // takeIf yields null when the layer ids differ, and the elvis operator turns that into the
        // exception.
        impl.layerId.takeIf { it == layerId } ?: throw IllegalArgumentException(
            "This annotation doesn't belong to this layer"
        )

        val destroyViewAnnotationMessage = AnnotationLayerOutgoingNotification.DestroyViewAnnotation(layerId, annotationId)
        channel.bridgeInput.send(destroyViewAnnotationMessage, channel.channelId)

        // Mark as destroyed
        val onWasInView = AnnotationIntersectsNotifier(this, annotation)
        // Clearing the visibility flag before calling the notifier mirrors destroyAllAnnotations,
        // so listeners see the annotation as out of view.
        if (!impl.destroyed) {
            impl.destroyed = true
            if (impl.intersectsVisibleRange) {
                impl.intersectsVisibleRange = false
                onWasInView()
            }
        }
        // Clean up
        if (annotationsById.containsKey(annotationId)) {
            // Once the id is removed, later click or visibility events for it are ignored.
            annotationsById.remove(annotationId)
        }
    }

    /**
     * Returns a copy, so callers can iterate it while annotations are created or destroyed.
     */
    override val annotations: List<ReaderViewAnnotation>
        get() = annotationsById.values.toList()

    /**
     * Asks the client to redraw this layer's annotations; this is a no-op once the layer is
     * destroyed.
     */
    override fun refreshAnnotations() {
        if (destroyed) return

        val msg = AnnotationLayerOutgoingNotification.RefreshAnnotations(layerId)
        channel.bridgeInput.send(msg, channel.channelId)
    }

    /**
     * Removal works even after the layer is destroyed; removing a listener that was never added
     * has no effect.
     */
    override fun removeOnAnnotationClickListener(listener: OnAnnotationClickListener) {
        clickListeners.remove(listener)
    }

    override fun removeOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener) {
        contextMenuListeners.remove(listener)
    }

    override fun removeOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener) {
        intersectsVisibleRangeListeners.remove(listener)
    }
}
