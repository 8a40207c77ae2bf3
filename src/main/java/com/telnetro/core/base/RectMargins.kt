/*
 * Holds four side margins, each a Length, and converts them to and from a JSON object whose left,
 * top, right and bottom fields are nested objects. Serialize wraps each Length's own fields in
 * braces it opens and closes itself, and parse hands each nested object to Length.parse, so the
 * two stay symmetric as long as Length writes and reads the same fields.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class RectMargins(
    val left: Length,
    val top: Length,
    val right: Length,
    val bottom: Length,
) {

    /**
     * Writes the four sides in a fixed order; the outer object's braces belong to the caller.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("left");
        generator.writeStartObject();
        this.left.serialize(generator);
        generator.writeEndObject();
        generator.writeFieldName("top");
        generator.writeStartObject();
        this.top.serialize(generator);
        generator.writeEndObject();
        generator.writeFieldName("right");
        generator.writeStartObject();
        this.right.serialize(generator);
        generator.writeEndObject();
        generator.writeFieldName("bottom");
        generator.writeStartObject();
        this.bottom.serialize(generator);
        generator.writeEndObject();
    }

    companion object {
        /**
         * Each side is checked twice: a missing key and a value that is not an object both throw,
         * and the first failing side in the order left, top, right, bottom stops the parse.
         */
        fun parse(node: ObjectNode): RectMargins {
            val nodeLeft: JsonNode = node.get("left") ?: throw IOException("JsonParser: Property missing when parsing RectMargins: 'left'");
            val left: Length;
            // A JSON null or a number here is not an ObjectNode, so it is rejected rather than
            // parsed as a default.
            if (nodeLeft is ObjectNode) {
                left = Length.parse(nodeLeft);
            } else {
                throw IOException("JsonParser: Expected an object when parsing Length. Actual: ${nodeLeft}");
            }
            val nodeTop: JsonNode = node.get("top") ?: throw IOException("JsonParser: Property missing when parsing RectMargins: 'top'");
            val top: Length;
            if (nodeTop is ObjectNode) {
                top = Length.parse(nodeTop);
            } else {
                throw IOException("JsonParser: Expected an object when parsing Length. Actual: ${nodeTop}");
            }
            val nodeRight: JsonNode = node.get("right") ?: throw IOException("JsonParser: Property missing when parsing RectMargins: 'right'");
            val right: Length;
            if (nodeRight is ObjectNode) {
                right = Length.parse(nodeRight);
            } else {
                throw IOException("JsonParser: Expected an object when parsing Length. Actual: ${nodeRight}");
            }
            val nodeBottom: JsonNode = node.get("bottom") ?: throw IOException("JsonParser: Property missing when parsing RectMargins: 'bottom'");
            val bottom: Length;
            if (nodeBottom is ObjectNode) {
                bottom = Length.parse(nodeBottom);
            } else {
                throw IOException("JsonParser: Expected an object when parsing Length. Actual: ${nodeBottom}");
            }
            return RectMargins(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
            );
        }
    }
}
