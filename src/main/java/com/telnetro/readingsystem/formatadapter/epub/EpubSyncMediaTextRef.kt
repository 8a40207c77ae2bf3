/*
 * Identifies one text object of an EPUB media overlay by a path of integers, a node index, an
 * object index and a selector, and converts that reference to and from JSON. It extends
 * SyncMediaObjectRef with the type fixed to EPUB_MEDIA_OVERLAY_TEXT. serialize first lets the
 * superclass write its fields, then appends its own four. parse requires all four.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.SyncMediaObjectRef
import com.telnetro.readingsystem.base.SyncMediaObjectRefType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class EpubSyncMediaTextRef(
  val moContainerPath: List<Int>,
  val moNodeIndex: Int,
  val objectIndex: Int,
  val selector: String
) : SyncMediaObjectRef(type = SyncMediaObjectRefType.EPUB_MEDIA_OVERLAY_TEXT) {
  @Throws(IOException::class)
  override fun serialize(generator: JsonGenerator) {
    // Whatever the superclass writes comes first in the same object, which the caller opens and
    // closes.
    super.serialize(generator)
    generator.writeFieldName("moContainerPath")
    generator.writeStartArray()
    for (i in moContainerPath) {
      generator.writeNumber(i)
    }
    generator.writeEndArray()
    generator.writeFieldName("moNodeIndex")
    generator.writeNumber(moNodeIndex)
    generator.writeFieldName("objectIndex")
    generator.writeNumber(objectIndex)
    generator.writeFieldName("selector")
    generator.writeString(selector)
  }

  companion object {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): EpubSyncMediaTextRef {
      // Numbers go through Jackson's asInt, so a non-numeric value becomes 0 instead of failing.
      // Only an absent key throws.
      val moContainerPath = node.get("moContainerPath")?.map { i -> i.asInt() } ?: throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'moContainerPath'")
      val moNodeIndex = node.get("moNodeIndex")?.let { it.asInt() } ?: throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'moNodeIndex'")
      val objectIndex = node.get("objectIndex")?.let { it.asInt() } ?: throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'objectIndex'")
      val selector = node.get("selector")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'selector'")
      // parse reads only these four fields. The type comes from the constructor, not from the
      // JSON.
      return EpubSyncMediaTextRef(
        moContainerPath = moContainerPath,
        moNodeIndex = moNodeIndex,
        objectIndex = objectIndex,
        selector = selector
      )
    }
  }
}
