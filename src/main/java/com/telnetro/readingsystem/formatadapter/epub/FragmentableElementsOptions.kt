package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Defines the options which elements matches for automatic fragmentation */
data class FragmentableElementsOptions(
    /**
    * If true, all elements will be fragmentable unless they are blacklisted by `blacklistSelectors` or `blacklistStyles`
    *
    * If false, all elements will by default **not** be fragmentable unless they are whitelisted by `whitelistSelectors`
    * */
    val allowByDefault: Boolean,
    /** A list of CSS selectors that should be blacklisted */
    val blacklistSelectors: List<String> = emptyList(),
    /** Array of rules that matches elements that should be blacklisted */
    val blacklistStyles: List<FragmentableElementsOptionStyleRule> = emptyList(),
    /** A list of CSS selectors that should be whitelisted */
    val whitelistSelectors: List<String> = emptyList()
){
    /**
     * Writes fields only, and the caller supplies the enclosing object. All three lists are
     * written even when empty, so parse reads them back unchanged.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("allowByDefault")
        generator.writeBoolean(this.allowByDefault)
        generator.writeFieldName("blacklistSelectors")
        generator.writeStartArray()
        for (item in this.blacklistSelectors) {
            generator.writeString(item)
        }
        generator.writeEndArray()
        generator.writeFieldName("blacklistStyles")
        generator.writeStartArray()
        for (item in this.blacklistStyles) {
            // The rule's serialize writes only fields, so each list entry needs its own braces
            // around it.
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("whitelistSelectors")
        generator.writeStartArray()
        for (item in this.whitelistSelectors) {
            generator.writeString(item)
        }
        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FragmentableElementsOptions {
            // This is the only required key, and a missing one throws. Each list below defaults to
            // empty when its key is absent.
            val allowByDefault = (node["allowByDefault"])?.asBoolean()
                ?: throw IOException("JsonParser: Property missing when parsing FragmentableElementsOptions: 'allowByDefault'");
            val blacklistSelectors = (node["blacklistSelectors"])?.map { it.asText() } ?: emptyList()
            val blacklistStyles = (node["blacklistStyles"])?.map {
                // Entries that are not objects are rejected here because
                // FragmentableElementsOptionStyleRule.parse accepts only an ObjectNode.
                if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing FragmentableElementsOptionStyleRule. Actual: ${it}")
                }
                FragmentableElementsOptionStyleRule.parse(it)
            } ?: emptyList()
            val whitelistSelectors = (node["whitelistSelectors"])?.map { it.asText() } ?: emptyList()

            return FragmentableElementsOptions(
                allowByDefault = allowByDefault,
                blacklistSelectors = blacklistSelectors,
                blacklistStyles = blacklistStyles,
                whitelistSelectors = whitelistSelectors,
            )
        }
    }
}
