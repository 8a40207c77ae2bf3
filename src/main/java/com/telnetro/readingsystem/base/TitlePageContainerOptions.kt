/*
 * Carries five optional strings keyed by layout mode (scroll, single page, and the center, left
 * and right positions of a spread) and converts them to and from JSON. serialize writes every
 * field into an object the caller has already opened, emitting an explicit null for each unset
 * field. parse maps both absent and null fields back to null, so a value that is written and read
 * again comes back equal.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class TitlePageContainerOptions(
    val scroll: String? = null,
    val singlePage: String? = null,
    val spreadCenter: String? = null,
    val spreadLeft: String? = null,
    val spreadRight: String? = null,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Writing null instead of skipping the field keeps all five keys present in the output,
        // unlike the optional duration in TransformAnimationOptions.
        if (this.scroll != null) {
            generator.writeFieldName("scroll")
            generator.writeString(this.scroll)
        } else {
            generator.writeNullField("scroll")
        }

        if (this.singlePage != null) {
            generator.writeFieldName("singlePage")
            generator.writeString(this.singlePage)
        } else {
            generator.writeNullField("singlePage")
        }

        if (this.spreadCenter != null) {
            generator.writeFieldName("spreadCenter")
            generator.writeString(this.spreadCenter)
        } else {
            generator.writeNullField("spreadCenter")
        }

        if (this.spreadLeft != null) {
            generator.writeFieldName("spreadLeft")
            generator.writeString(this.spreadLeft)
        } else {
            generator.writeNullField("spreadLeft")
        }

        if (this.spreadRight != null) {
            generator.writeFieldName("spreadRight")
            generator.writeString(this.spreadRight)
        } else {
            generator.writeNullField("spreadRight")
        }
    }

    companion object {
        fun parse(node: ObjectNode): TitlePageContainerOptions {
            val scrollNode = node.get("scroll")
            // A missing key and a JSON null both give null; the isNull check matters because
            // asText on a null node returns the text "null".
            val scroll = if (scrollNode == null || scrollNode.isNull) {
                null
            } else {
                // Non-text values are converted with asText, so a number such as 3 is stored as
                // the string "3".
                scrollNode.asText()
            }

            val singlePageNode = node.get("singlePage")
            val singlePage = if (singlePageNode == null || singlePageNode.isNull) {
                null
            } else {
                singlePageNode.asText()
            }

            val spreadCenterNode = node.get("spreadCenter")
            val spreadCenter = if (spreadCenterNode == null || spreadCenterNode.isNull) {
                null
            } else {
                spreadCenterNode.asText()
            }

            val spreadLeftNode = node.get("spreadLeft")
            val spreadLeft = if (spreadLeftNode == null || spreadLeftNode.isNull) {
                null
            } else {
                spreadLeftNode.asText()
            }

            val spreadRightNode = node.get("spreadRight")
            val spreadRight = if (spreadRightNode == null || spreadRightNode.isNull) {
                null
            } else {
                spreadRightNode.asText()
            }

            // parse declares no IOException because no field is required and no value is rejected.
            return TitlePageContainerOptions(
                scroll = scroll,
                singlePage = singlePage,
                spreadCenter = spreadCenter,
                spreadLeft = spreadLeft,
                spreadRight = spreadRight
            )
        }
    }
}
