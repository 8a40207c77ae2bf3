/*
 * Refers to an audio object by objectIndex, with a startMs and an optional endMs, and fixes its
 * SyncMediaObjectRef kind to AUDIO through the superclass constructor. parse requires all three
 * keys but accepts a JSON null only for endMs. serialize writes the keys after the base-class
 * fields.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public class SyncMediaAudioRef(
  public val endMs: Int?,
  public val objectIndex: Int,
  public val startMs: Int
) : SyncMediaObjectRef(SyncMediaObjectRefType.AUDIO) {

	public companion object {
		@Throws(IOException::class)
		public fun parse(node: ObjectNode): SyncMediaAudioRef {
			val propertyEndMs =
				node.get("endMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'endMs'")
			// "endMs": 1500 gives 1500, and a present null gives null. serialize writes that null
			// back as an explicit null field, so the key parse requires is still there.
			val parsedEndMs = if (propertyEndMs.isNull) null else propertyEndMs.asInt()

			val propertyObjectIndex =
				node.get("objectIndex") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'objectIndex'")
			val parsedObjectIndex = propertyObjectIndex.asInt()

			val propertyStartMs =
				node.get("startMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'startMs'")
			val parsedStartMs = propertyStartMs.asInt()

			return SyncMediaAudioRef(
				endMs = parsedEndMs,
				objectIndex = parsedObjectIndex,
				startMs = parsedStartMs
			)
		}
	}

	@Throws(IOException::class)
	override fun serialize(generator: JsonGenerator) {
		super.serialize(generator)

		if (this.endMs != null) {
			generator.writeFieldName("endMs")
			generator.writeNumber(this.endMs)
		} else {
			generator.writeNullField("endMs")
		}

		generator.writeFieldName("objectIndex")
		generator.writeNumber(this.objectIndex)

		generator.writeFieldName("startMs")
		generator.writeNumber(this.startMs)
	}

}
