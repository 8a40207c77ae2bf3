/*
 * Converts manifest property names between JSON strings and enum constants. `parse` looks up a
 * node's text in a table that maps each constant's `value` to that constant, and throws
 * IOException when nothing matches. `serialize` writes `value` back, so parsing serialized output
 * gives the same constant. The values are camelCase while the constant names are upper snake case,
 * so lookup by constant name, as `valueOf` does, would not match this JSON.
 */
package com.telnetro.core.publication.wp

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class WpManifestValidationErrorProperty(val value: String) {

    ABRIDGED("abridged"),
    ACCESS_MODE("accessMode"),
    ACCESS_MODE_SUFFICIENT("accessModeSufficient"),
    ACCESSIBILITY_FEATURE("accessibilityFeature"),
    ACCESSIBILITY_HAZARD("accessibilityHazard"),
    ACCESSIBILITY_SUMMARY("accessibilitySummary"),
    ARTIST("artist"),
    AUTHOR("author"),
    COLORIST("colorist"),
    CONFORMS_TO("conformsTo"),
    CONTRIBUTOR("contributor"),
    CREATOR("creator"),
    DATE_MODIFIED("dateModified"),
    DATE_PUBLISHED("datePublished"),
    DIRECTION("direction"),
    DURATION("duration"),
    EDITOR("editor"),
    ID("id"),
    ILLUSTRATOR("illustrator"),
    IN_LANGUAGE("inLanguage"),
    INKER("inker"),
    LETTERER("letterer"),
    LINKS("links"),
    NAME("name"),
    PENCILER("penciler"),
    PUBLISHER("publisher"),
    READ_BY("readBy"),
    READING_ORDER("readingOrder"),
    READING_PROGRESSION("readingProgression"),
    RESOURCES("resources"),
    TRANSLATOR("translator"),
    TYPE("type"),
    UNIQUE_RESOURCES("uniqueResources"),
    URL("url");

    companion object {

        /**
         * The match is exact and case-sensitive: "accessMode" resolves to ACCESS_MODE, but
         * "AccessMode" or "ACCESS_MODE" throws.
         */
        fun parse(node: JsonNode): WpManifestValidationErrorProperty {
            val result = valueMapper[node.asText()]
            if (result != null) {
                return result
            } else {
                // The message embeds the node's JSON form, so a text node shows with its quotes.
                throw IOException("JsonParser: Unexpected enum value for WpManifestValidationErrorProperty: '${node}'")
            }

        }

        /**
         * The table is built on first use. Each constant's value is distinct, so no entry
         * overwrites another.
         */
        private val valueMapper by lazy {

            val baseMap = HashMap<String, WpManifestValidationErrorProperty>()
            for (enum in WpManifestValidationErrorProperty.values()) {
                baseMap[enum.value] = enum
            }

            baseMap

        }

    }

    /**
     * Writes only a bare string; the caller must already have written a field name or be inside an
     * array.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

}
