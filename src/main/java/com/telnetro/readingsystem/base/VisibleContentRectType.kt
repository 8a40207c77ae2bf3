/*
 * Enumerates the two kinds of visible content rectangle with their JSON integer codes; serialize
 * writes the code and parse maps it back through a lazily built lookup.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class VisibleContentRectType(public val value: Int) {
  LINE_BOX(1),
  ELEMENT(2);

  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeNumber(this.value)
  }

  companion object {
    private val valueMapper by lazy { VisibleContentRectType.values().associateBy(VisibleContentRectType::value) }

    @Throws(IOException::class)
    fun parse(node: JsonNode): VisibleContentRectType {
      // An unknown code, such as 3, throws.
      val value = valueMapper[node.asInt()] ?: throw IOException("JsonParser: Unexpected enum value for VisibleContentRectType: '$node'")
      return value
    }
  }
}
