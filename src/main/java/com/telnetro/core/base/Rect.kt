/*
 * Holds a rectangle's position and size as doubles and converts it to and from the four fields x,
 * y, width and height of a JSON object.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class Rect(
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double,
) {

    /**
     * Writes only the four fields, so the caller must have started the object and must end it
     * afterwards.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("x");
        generator.writeNumber(this.x);
        generator.writeFieldName("y");
        generator.writeNumber(this.y);
        generator.writeFieldName("width");
        generator.writeNumber(this.width);
        generator.writeFieldName("height");
        generator.writeNumber(this.height);
    }

    companion object {
        /**
         * Each key must be present or an IOException names it; asDouble turns numeric text such as
         * "2.5" into 2.5 and yields 0.0 for a value it cannot convert, so only a missing key
         * fails.
         */
        fun parse(node: ObjectNode): Rect {
            val nodeX: JsonNode = node.get("x") ?: throw IOException("JsonParser: Property missing when parsing Rect: 'x'");
            val x: Double = nodeX.asDouble();
            val nodeY: JsonNode = node.get("y") ?: throw IOException("JsonParser: Property missing when parsing Rect: 'y'");
            val y: Double = nodeY.asDouble();
            val nodeWidth: JsonNode = node.get("width") ?: throw IOException("JsonParser: Property missing when parsing Rect: 'width'");
            val width: Double = nodeWidth.asDouble();
            val nodeHeight: JsonNode = node.get("height") ?: throw IOException("JsonParser: Property missing when parsing Rect: 'height'");
            val height: Double = nodeHeight.asDouble();
            return Rect(
                x = x,
                y = y,
                width = width,
                height = height,
            );
        }
    }
}
