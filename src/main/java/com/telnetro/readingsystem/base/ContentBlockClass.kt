/*
 * Converts content block kinds to and from JSON strings. serialize writes a constant's string
 * value, and parse looks up the node's text in a lazily built value-to-constant map.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class ContentBlockClass(public val`value`: String) {
  CONTAINER("CONTAINER"),
  MEDIA("MEDIA"),
  TEXT("TEXT");

  @JvmName("serialize")
  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    generator.writeString(value)
  }

  public companion object {
    private val valueMapper: Map<String, ContentBlockClass> by lazy {
    	val result = HashMap<String, ContentBlockClass>()
    	for (enumValue in ContentBlockClass.values()) {
    		result[enumValue.`value`] = enumValue
    	}
    	result
    }

    @JvmName("parse")
    @Throws(IOException::class)
    public fun parse(node: JsonNode): ContentBlockClass {
      // The lookup is exact and case-sensitive, so any text that matches no constant's value
      // throws the IOException below.
      val result = valueMapper[node.asText()]
      if (result == null) {
        throw IOException("JsonParser: Unexpected enum value for ContentBlockClass: '${node}'")
      }
    
      return result
    }
  }
}
