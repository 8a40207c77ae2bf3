/*
 * Pairs one directive kind with the source strings it allows, and converts it to and from JSON.
 * Unlike the enclosing options, both properties are required. serialize always writes them, and
 * parse throws IOException if either one is absent.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * EPUB remote resource whitelist directive.
 * @property directive Remote resource whitelisting directive type.
 * @property sources Remote URIs to whitelist.
 */
data class EpubRemoteResourceWhitelistDirective(
  val directive: EpubRemoteResourceWhitelistDirectiveDirective,
  val sources: List<String>
) {
  /**
   * Writes fields only. EpubRemoteResourceOptions opens and closes the object around each
   * directive.
   */
  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("directive")
    directive.serialize(generator)
    generator.writeFieldName("sources")
    generator.writeStartArray()
    for (i in sources) {
      generator.writeString(i)
    }
    generator.writeEndArray()
  }

  companion object {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): EpubRemoteResourceWhitelistDirective {
      val directive = node.get("directive")?.let { EpubRemoteResourceWhitelistDirectiveDirective.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing EpubRemoteResourceWhitelistDirective: 'directive'")
      // Each element is read with asText, so a non-string entry becomes its text form instead of
      // failing.
      val sources = node.get("sources")?.map { i -> i.asText() } ?: throw IOException("JsonParser: Property missing when parsing EpubRemoteResourceWhitelistDirective: 'sources'")
      return EpubRemoteResourceWhitelistDirective(
        directive = directive,
        sources = sources
      )
    }
  }
}
