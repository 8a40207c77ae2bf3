/*
 * Pairs a penalty with a CSS-style selector, reads both from JSON fields and writes them back with
 * a fixed context field of descendant added on output.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomElementPenalizerOverrideRule(
    val penalty: Int,
    val selector: String,
) {

    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * copy and toString, and parse never reads a context key from input.
     */
    val context = "descendant"

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("context")
        generator.writeString(context)

        generator.writeFieldName("penalty")
        generator.writeNumber(penalty)

        generator.writeFieldName("selector")
        generator.writeString(selector)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): CustomElementPenalizerOverrideRule {
            // A missing penalty or selector throws IOException. A penalty that is present but not
            // numeric goes through Jackson's asInt, which gives 0 when no conversion applies.
            val penaltyArg = node["penalty"] ?: throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerOverrideRule: 'penalty'")
            val penaltyValue = run {
                penaltyArg.asInt()
            }

            val selectorArg = node["selector"] ?: throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerOverrideRule: 'selector'")
            val selectorValue = run {
                selectorArg.asText()
            }

            return CustomElementPenalizerOverrideRule(
                penalty = penaltyValue,
                selector = selectorValue,
            )
        }
    }
}
