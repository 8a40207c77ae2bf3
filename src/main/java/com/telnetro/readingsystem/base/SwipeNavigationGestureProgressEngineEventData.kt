/*
 * Carries the progress of a swipe navigation gesture as an engine event: an animation progress,
 * raw and relative pointer deltas, and a pending NavigationAction, on top of the objectType/type
 * pair from ReaderViewEngineEventData. parse treats only objectType as optional and defaults it to
 * the swipe-progress type when the key is absent. Any other absent key makes parse throw
 * IOException. Every numeric field is read with asDouble and written with writeNumber, while the
 * pending action goes through NavigationAction's own parse and serialize.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public class SwipeNavigationGestureProgressEngineEventData(
	objectType: EngineEventDataObjectType = EngineEventDataObjectType.SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT,
	type: EngineEventDataType,
  val animationProgress: Double,
  val deltaX: Double,
  val deltaY: Double,
  val pendingNavigationAction: NavigationAction,
  val relativeDeltaClientX: Double,
  val relativeDeltaClientY: Double,
  val relativeDeltaScreenX: Double,
  val relativeDeltaScreenY: Double
) : ReaderViewEngineEventData(objectType, type) {

	public companion object {
		@Throws(IOException::class)
		public fun parse(node: ObjectNode): SwipeNavigationGestureProgressEngineEventData {
			val propertyObjectType = node.get("objectType")
			val parsedObjectType = when (propertyObjectType) {
				// A present objectType, even a JSON null, is handed to
				// EngineEventDataObjectType.parse; only a missing key uses this default.
				null -> EngineEventDataObjectType.SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT
				else -> EngineEventDataObjectType.parse(propertyObjectType)
			}

			val propertyType =
				node.get("type") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'type'")
			val parsedType = EngineEventDataType.parse(propertyType)

			val propertyAnimationProgress =
				node.get("animationProgress") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'animationProgress'")
			// asDouble widens integers, so "animationProgress": 1 reads as 1.0. For a value it
			// cannot convert, such as a non-numeric string or a JSON null, it yields 0.0 instead
			// of throwing.
			val parsedAnimationProgress = propertyAnimationProgress.asDouble()

			val propertyDeltaX =
				node.get("deltaX") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'deltaX'")
			val parsedDeltaX = propertyDeltaX.asDouble()

			val propertyDeltaY =
				node.get("deltaY") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'deltaY'")
			val parsedDeltaY = propertyDeltaY.asDouble()

			val propertyPendingNavigationAction =
				node.get("pendingNavigationAction") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'pendingNavigationAction'")
			// The raw JsonNode is passed on without an ObjectNode check, so which JSON shapes are
			// accepted is decided by NavigationAction.parse.
			val parsedPendingNavigationAction = NavigationAction.parse(propertyPendingNavigationAction)

			val propertyRelativeDeltaClientX =
				node.get("relativeDeltaClientX") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaClientX'")
			val parsedRelativeDeltaClientX = propertyRelativeDeltaClientX.asDouble()

			val propertyRelativeDeltaClientY =
				node.get("relativeDeltaClientY") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaClientY'")
			val parsedRelativeDeltaClientY = propertyRelativeDeltaClientY.asDouble()

			val propertyRelativeDeltaScreenX =
				node.get("relativeDeltaScreenX") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaScreenX'")
			val parsedRelativeDeltaScreenX = propertyRelativeDeltaScreenX.asDouble()

			val propertyRelativeDeltaScreenY =
				node.get("relativeDeltaScreenY") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaScreenY'")
			val parsedRelativeDeltaScreenY = propertyRelativeDeltaScreenY.asDouble()

			return SwipeNavigationGestureProgressEngineEventData(
				objectType = parsedObjectType,
				type = parsedType,
				animationProgress = parsedAnimationProgress,
				deltaX = parsedDeltaX,
				deltaY = parsedDeltaY,
				pendingNavigationAction = parsedPendingNavigationAction,
				relativeDeltaClientX = parsedRelativeDeltaClientX,
				relativeDeltaClientY = parsedRelativeDeltaClientY,
				relativeDeltaScreenX = parsedRelativeDeltaScreenX,
				relativeDeltaScreenY = parsedRelativeDeltaScreenY
			)
		}
	}

	@Throws(IOException::class)
	override fun serialize(generator: JsonGenerator) {
		// The base class writes its fields first; the caller must already have started the
		// enclosing object and must end it after this returns.
		super.serialize(generator)

		generator.writeFieldName("animationProgress")
		generator.writeNumber(this.animationProgress)

		generator.writeFieldName("deltaX")
		generator.writeNumber(this.deltaX)

		generator.writeFieldName("deltaY")
		generator.writeNumber(this.deltaY)

		generator.writeFieldName("pendingNavigationAction")
		// No braces are written around this call, so NavigationAction.serialize must emit a
		// complete value right after the field name.
		this.pendingNavigationAction.serialize(generator)

		generator.writeFieldName("relativeDeltaClientX")
		// The relative deltas follow the raw ones, in the same order parse reads them. The order
		// does not matter to parse, which looks each key up by name.
		generator.writeNumber(this.relativeDeltaClientX)

		generator.writeFieldName("relativeDeltaClientY")
		generator.writeNumber(this.relativeDeltaClientY)

		generator.writeFieldName("relativeDeltaScreenX")
		generator.writeNumber(this.relativeDeltaScreenX)

		generator.writeFieldName("relativeDeltaScreenY")
		generator.writeNumber(this.relativeDeltaScreenY)
	}

}
