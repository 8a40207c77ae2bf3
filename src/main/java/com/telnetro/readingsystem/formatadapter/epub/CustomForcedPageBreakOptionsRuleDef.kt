/*
 * Holds one forced page break rule, a break mode paired with a selector string, and maps it to and
 * from JSON fields. Both properties are required when parsing, and a missing key throws
 * IOException, with breakMode checked first.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class CustomForcedPageBreakOptionsRuleDef(
  public val breakMode: ForcedBreakMode,
  public val selector: String,
) {
    public companion object {
      public fun parse(node: ObjectNode): CustomForcedPageBreakOptionsRuleDef {
        return CustomForcedPageBreakOptionsRuleDef(
          breakMode =
          node["breakMode"]?.let { ForcedBreakMode.parse(it) }
            ?: throw IOException(
              "JsonParser: Property missing when parsing CustomForcedPageBreakOptionsRuleDef: 'breakMode'"
            ),
          selector =
          node["selector"]?.asText()
            ?: throw IOException(
              "JsonParser: Property missing when parsing CustomForcedPageBreakOptionsRuleDef: 'selector'"
            ),
        )
      }
    }

  /**
   * Emits two bare fields, and the caller wraps them in an object.
   */
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("breakMode")
    this.breakMode.serialize(generator)

    generator.writeFieldName("selector")
    generator.writeString(this.selector)
  }
}
