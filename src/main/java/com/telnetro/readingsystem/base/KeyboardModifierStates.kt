/*
 * Holds the on/off state of nine keyboard modifier keys and converts it to and from JSON with
 * Jackson. serialize writes the nine flags as boolean fields into an object the caller has already
 * opened. parse in the companion rebuilds an instance from an ObjectNode. Both use the same field
 * names, so a name changed on one side must be changed on the other for a round trip to work.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class KeyboardModifierStates(
  val alt: Boolean,
  val altGraph: Boolean,
  val capsLock: Boolean,
  val control: Boolean,
  val meta: Boolean,
  val numLock: Boolean,
  val os: Boolean,
  val scrollLock: Boolean,
  val shift: Boolean
) {

  /**
   * Writes only field and value pairs, never writeStartObject or writeEndObject, so the caller
   * must open the enclosing object first and close it afterwards; the field order is fixed and
   * follows the constructor order.
   */
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("alt")
    generator.writeBoolean(alt)
    generator.writeFieldName("altGraph")
    generator.writeBoolean(altGraph)
    generator.writeFieldName("capsLock")
    generator.writeBoolean(capsLock)
    generator.writeFieldName("control")
    generator.writeBoolean(control)
    generator.writeFieldName("meta")
    generator.writeBoolean(meta)
    generator.writeFieldName("numLock")
    generator.writeBoolean(numLock)
    generator.writeFieldName("os")
    generator.writeBoolean(os)
    generator.writeFieldName("scrollLock")
    generator.writeBoolean(scrollLock)
    generator.writeFieldName("shift")
    generator.writeBoolean(shift)
  }

  companion object {
    /**
     * All nine keys are required: the first missing key stops parsing with an IOException that
     * names it, so an object lacking only 'os' still fails.
     */
    fun parse(node: ObjectNode): KeyboardModifierStates {
      val altNode = node.get("alt") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'alt'")
      // asBoolean coerces the value rather than checking its type: a JSON null gives false, while
      // the text "true" or a non-zero number gives true.
      val alt = altNode.asBoolean()
      val altGraphNode = node.get("altGraph") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'altGraph'")
      val altGraph = altGraphNode.asBoolean()
      val capsLockNode = node.get("capsLock") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'capsLock'")
      val capsLock = capsLockNode.asBoolean()
      val controlNode = node.get("control") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'control'")
      val control = controlNode.asBoolean()
      val metaNode = node.get("meta") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'meta'")
      val meta = metaNode.asBoolean()
      val numLockNode = node.get("numLock") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'numLock'")
      val numLock = numLockNode.asBoolean()
      val osNode = node.get("os") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'os'")
      val os = osNode.asBoolean()
      val scrollLockNode = node.get("scrollLock") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'scrollLock'")
      val scrollLock = scrollLockNode.asBoolean()
      val shiftNode = node.get("shift") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'shift'")
      val shift = shiftNode.asBoolean()
      return KeyboardModifierStates(alt, altGraph, capsLock, control, meta, numLock, os, scrollLock, shift)
    }
  }
}
