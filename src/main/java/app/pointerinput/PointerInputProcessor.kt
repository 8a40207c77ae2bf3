/*
 * Turns a Compose PointerInputEvent into per-pointer changes and dispatches them down the
 * LayoutNode tree under root. A library change producer, reached by name, builds the changes. New
 * presses, and every pointer of a hover event, are hit-tested against root, and the hits are added
 * to pointerStateTracker. The tracker then dispatches along its hit paths, and the result reports
 * whether anything received the event and whether any movement was consumed. reset drops the
 * producer's history and cancels all tracked paths, and the processing flag blocks both calls
 * while a process call is running.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.pointerinput

import androidx.compose.ui.input.pointer.HitPathTracker as PointerStateTracker
import androidx.compose.ui.input.pointer.Node
import androidx.compose.ui.input.pointer.PointerInputEvent
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.PositionCalculator
import androidx.compose.ui.input.pointer.ProcessResult
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChangedIgnoreConsumed
import androidx.compose.ui.node.HitTestResult
import androidx.compose.ui.node.LayoutNode
import androidx.collection.LongSparseArray
import androidx.compose.ui.input.pointer.InternalPointerEvent
import app.util.callLibrary
import app.util.libraryField
import app.util.newLibraryInstance

internal class PointerInputProcessor(private val root: LayoutNode) {

    /**
     * True while input is being processed.
     */
    private var processing = false

    /**
     * Tracks the hit paths that the changes are dispatched to.
     */
    private val pointerStateTracker = PointerStateTracker(root.nodes.innerCoordinator)

    /**
     * Produces the pointer changes of each event: compose's PointerInputChangeEventProducer, a
     * class of its own file, held as Any and reached under its own names.
     */
    private val hitPathTracker: Any = newLibraryInstance("androidx.compose.ui.input.pointer.PointerInputChangeEventProducer")

    /**
     * For hit test results
     */
    private val hitTestResult = HitTestResult()

    /**
     * Process a pointer input event.
     */
    fun process(
        pointerEvent: PointerInputEvent,
        positionCalculator: PositionCalculator,
        isInBounds: Boolean = true
    ): ProcessResult {
        // A call made while another process call is still running returns (false, false) and
        // leaves all tracker state untouched.
        if (processing) {
            // Reentrant calls are ignored.
            return ProcessResult(false, false)
        }
        processing = true

        // The finally block clears the flag even when producing or dispatching throws, so later
        // events are not all rejected as reentrant.
        try {
            // Despite its name, hitPaths is the InternalPointerEvent that the producer built,
            // whose changes map each pointer id to its change.
            val hitPaths = hitPathTracker.callLibrary<InternalPointerEvent>("produce", arrayOf(PointerInputEvent::class.java, PositionCalculator::class.java), pointerEvent, positionCalculator)
            val pointers = hitPaths.changes

            // The event is a hover event when no pointer is or was pressed.
            var isHover = true
            // For example, a lone pointer that was pressed last event and released now has
            // previousPressed true, so the event is not a hover.
            for (i in 0 until pointers.size()) {
                val pointer = pointers.valueAt(i)
                if (pointer.pressed || pointer.previousPressed) {
                    isHover = false
                    break
                }
            }

            for (i in 0 until pointers.size()) {
                val pointer = pointers.valueAt(i)
                // Pointers that are already down keep the path they got at their down, while a
                // hover event re-hit-tests every pointer on each event.
                if (isHover || pointer.changedToDownIgnoreConsumed()) {
                    root.hitTest(
                        pointerPosition = pointer.position,
                        hitTestResult = hitTestResult,
                        isTouchEvent = pointer.type == PointerType.Touch
                    )

                    if (hitTestResult.isNotEmpty()) {
                        pointerStateTracker.addHitPath(pointer.id, hitTestResult, pointer.changedToDownIgnoreConsumed())

                        // The single hitTestResult is reused, so it is cleared after each pointer
                        // before the next hit test.
                        hitTestResult.clear()
                    }
                }
            }

            // Remove nodes that are no longer attached.
            pointerStateTracker.root.removeDetachedPointerInputModifierNodes()

            // The return value is true if the changes reached a pointer input modifier.
            val dispatchedToAPointerInputModifier = pointerStateTracker.dispatchChanges(
                activeHitPaths = hitPaths,
                isInBounds = isInBounds
            )
            var anyMovementConsumed = false
            // When the event suppresses movement consumption, anyMovementConsumed stays false.
            if (!hitPaths.suppressMovementConsumption) {
                for (i in 0 until pointers.size()) {
                    val pointer = pointers.valueAt(i)
                    // A pointer counts only if its position actually changed and its change was
                    // consumed.
                    if (pointer.positionChangedIgnoreConsumed() && pointer.isConsumed) {
                        anyMovementConsumed = true
                        break
                    }
                }
            }
            return ProcessResult(dispatchedToAPointerInputModifier, anyMovementConsumed)
        } finally {
            processing = false
        }
    }

    /**
     * reset does nothing while processing. Otherwise it forgets the producer's previous pointer
     * data, so the next event starts without history, then sends a cancel to each top-level node
     * before removing them all.
     */
    fun reset() {
        if (!processing) {
            hitPathTracker.libraryField<LongSparseArray<*>>("previousPointerInputData").clear()
            val children = pointerStateTracker.root.children
            val size = children.size
            val content = children.content
            // The loop stops at size rather than content.size, since a MutableVector's backing
            // array can hold more slots than it has elements.
            for (i in 0 until size) {
                (content[i] as Node).dispatchCancel()
            }
            pointerStateTracker.root.children.clear()
        }
    }
}
