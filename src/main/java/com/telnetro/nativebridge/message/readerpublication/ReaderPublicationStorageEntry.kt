/*
 * Holds a single key/value pair of publication storage as two strings. serialize writes the two
 * fields in order, and parse reads them back, throwing an IOException if either is missing.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ReaderPublicationStorageEntry(
  public val key: String,
  public val value: String,
) {
  /**
   * Writes field names only, with no start or end object, so the caller must already have an
   * object open and must close it afterwards.
   */
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("key")
    generator.writeString(key)
    generator.writeFieldName("value")
    generator.writeString(value)
  }

  companion object {
    /**
     * The key is read before the value. Non-text nodes are turned into strings by asText and are
     * not rejected.
     */
    fun parse(node: ObjectNode) = ReaderPublicationStorageEntry(ReaderPublicationStorageEntry::key.name.let { propertyName ->
      val value = node.get(propertyName) ?: return@let throw IOException(
          "JsonParser: Property missing when parsing ${ReaderPublicationStorageEntry::class.java.simpleName}: '${propertyName}'"
      )
      value.asText()
    }, ReaderPublicationStorageEntry::value.name.let { propertyName ->
      val value = node.get(propertyName) ?: return@let throw IOException(
          "JsonParser: Property missing when parsing ${ReaderPublicationStorageEntry::class.java.simpleName}: '${propertyName}'"
      )
      value.asText()
    })
  }
}
