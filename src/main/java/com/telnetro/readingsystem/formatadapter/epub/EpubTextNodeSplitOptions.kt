package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for how long text nodes are split up in publication content.
 * @property enableTextSplit Enables long text node splitting. Default is `false`.
 * @property maxTextNodeLength If `enableTextSplit` is enabled, any text node in publication content will be split up if longer than `maxTextNodeLength`.
 * Default is `5000`.
 */
data class EpubTextNodeSplitOptions(
  val enableTextSplit: Boolean = false,
  val maxTextNodeLength: Int = 5000
) {
  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("enableTextSplit")
    generator.writeBoolean(enableTextSplit)
    generator.writeFieldName("maxTextNodeLength")
    generator.writeNumber(maxTextNodeLength)
  }

  companion object {
    /**
     * Unlike the other parsers, this one never throws for missing properties. For example,
     * {"enableTextSplit": true} gives maxTextNodeLength 5000.
     */
    fun parse(node: ObjectNode): EpubTextNodeSplitOptions {
      val enableTextSplit = node.get("enableTextSplit")?.let { it.asBoolean() } ?: false
      // Falls back to 5000, matching the constructor default. A non-numeric value reads as 0
      // through asInt.
      val maxTextNodeLength = node.get("maxTextNodeLength")?.let { it.asInt() } ?: 5000
      return EpubTextNodeSplitOptions(
        enableTextSplit = enableTextSplit,
        maxTextNodeLength = maxTextNodeLength
      )
    }
  }
}
