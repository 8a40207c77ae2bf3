/*
 * Defines the notifications sent out over the native bridge about a reader publication, one nested
 * class per message, each with a fixed type string. Every class turns itself into JSON through
 * serialize on a Jackson JsonGenerator and rebuilds itself from an ObjectNode through its
 * companion parse. In serialize, the base message's output always comes first and the class's own
 * fields follow. Each parse looks up one JSON key per constructor argument, in constructor order.
 * A missing key makes it throw an IOException that names the class and the key.
 */
package com.telnetro.nativebridge.message.readerpublication

import serialization.JsonWriterHelpers.LocationFieldWriter
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Each subclass passes its fixed type string to NativeBridgeMessage, and in serialize it calls
 * super.serialize before writing its own fields, so whatever the base writes always comes first.
 */
sealed class ReaderPublicationOutgoingNotification(type: String) : NativeBridgeMessage(type) {
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)
  }

  /**
   * Carries only the id of the sync media timeline, written as a single numeric field.
   */
  class DestroySyncMediaTimeline(
    public val syncMediaTimelineId: Int,
  ) : ReaderPublicationOutgoingNotification("IReaderPublicationDestroySyncMediaTimelineNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("syncMediaTimelineId")
      generator.writeNumber(syncMediaTimelineId)
    }

    companion object {
      /**
       * The JSON key is taken from the Kotlin property name, while serialize writes a literal
       * string, so renaming the property silently changes the key that parse expects. asInt
       * follows Jackson coercion: "7" parses to 7, and non-numeric text parses to 0.
       */
      fun parse(node: ObjectNode) = DestroySyncMediaTimeline(DestroySyncMediaTimeline::syncMediaTimelineId.name.let { propertyName ->
        val value = node.get(propertyName) ?: return@let throw IOException(
            "JsonParser: Property missing when parsing ${DestroySyncMediaTimeline::class.java.simpleName}: '${propertyName}'"
        )
        value.asInt()
      })
    }
  }

  class SetEpubOptions(
    public val publicationId: Int,
    public val options: EpubReaderPublicationOptions,
  ) : ReaderPublicationOutgoingNotification("IReaderPublicationSetEpubOptionsNotification") {
    /**
     * Writes the publicationId field name, then passes the id and the next field name "options" to
     * LocationFieldWriter.writeInt. After that, the options object writes its own content, and
     * writeEndObject is called.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("publicationId")
      LocationFieldWriter.writeInt(generator, publicationId, "options")
      options.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      fun parse(node: ObjectNode) = SetEpubOptions(SetEpubOptions::publicationId.name.let { propertyName ->
        val value = node.get(propertyName) ?: return@let throw IOException(
            "JsonParser: Property missing when parsing ${SetEpubOptions::class.java.simpleName}: '${propertyName}'"
        )
        value.asInt()
      }, SetEpubOptions::options.name.let { propertyName ->
        val value = node.get(propertyName) ?: return@let throw IOException(
            "JsonParser: Property missing when parsing ${SetEpubOptions::class.java.simpleName}: '${propertyName}'"
        )
        // The options value must be a JSON object. A string, array or null throws an IOException
        // whose message names EpubReaderPublicationOptions, found through the companion's
        // enclosing class.
        if (value !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ${EpubReaderPublicationOptions.Companion::class.java.enclosingClass.simpleName}. Actual: ${value}") else EpubReaderPublicationOptions.parse(value)
      })
    }
  }

  /**
   * Has the same shape and write order as SetEpubOptions, but the options object is
   * PdfReaderPublicationOptions.
   */
  class SetPdfOptions(
    public val publicationId: Int,
    public val options: PdfReaderPublicationOptions,
  ) : ReaderPublicationOutgoingNotification("IReaderPublicationSetPdfOptionsNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("publicationId")
      LocationFieldWriter.writeInt(generator, publicationId, "options")
      options.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      fun parse(node: ObjectNode) = SetPdfOptions(SetPdfOptions::publicationId.name.let { propertyName ->
        val value = node.get(propertyName) ?: return@let throw IOException(
            "JsonParser: Property missing when parsing ${SetPdfOptions::class.java.simpleName}: '${propertyName}'"
        )
        value.asInt()
      }, SetPdfOptions::options.name.let { propertyName ->
        val value = node.get(propertyName) ?: return@let throw IOException(
            "JsonParser: Property missing when parsing ${SetPdfOptions::class.java.simpleName}: '${propertyName}'"
        )
        // Only an ObjectNode is passed to PdfReaderPublicationOptions.parse; any other node type
        // is rejected with an IOException.
        if (value !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ${PdfReaderPublicationOptions.Companion::class.java.enclosingClass.simpleName}. Actual: ${value}") else PdfReaderPublicationOptions.parse(value)
      })
    }
  }

  /**
   * Identifies a storage item by publication, storage area and key, and the key may be null.
   */
  class StorageRemoveItem(
    public val publicationId: Int,
    public val storageAreaType: ReaderPublicationStorageAreaType,
    public val key: String?,
  ) : ReaderPublicationOutgoingNotification("IReaderPublicationStorageRemoveItemNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("publicationId")
      generator.writeNumber(publicationId)
      generator.writeFieldName("storageAreaType")
      // The storage area type writes its own value, and ReaderPublicationStorageAreaType.parse
      // reads it back in parse below.
      storageAreaType.serialize(generator)
      val localKey = key
      if (localKey != null) {
        generator.writeFieldName("key")
        generator.writeString(localKey)
      } else {
        // A null key is written as an explicit "key": null rather than left out, because parse
        // requires the key to be present. For example, key = null serializes to "key": null and
        // parses back to null.
        generator.writeNullField("key")
      }
    }

    companion object {
      fun parse(node: ObjectNode) = StorageRemoveItem(StorageRemoveItem::publicationId.name.let { propertyName ->
        val value = node.get(propertyName) ?: return@let throw IOException(
            "JsonParser: Property missing when parsing ${StorageRemoveItem::class.java.simpleName}: '${propertyName}'"
        )
        value.asInt()
      }, StorageRemoveItem::storageAreaType.name.let { propertyName ->
        val value = node.get(propertyName) ?: return@let throw IOException(
            "JsonParser: Property missing when parsing ${StorageRemoveItem::class.java.simpleName}: '${propertyName}'"
        )
        ReaderPublicationStorageAreaType.parse(value)
      }, StorageRemoveItem::key.name.let { propertyName ->
        val value = node.get(propertyName) ?: return@let throw IOException(
            "JsonParser: Property missing when parsing ${StorageRemoveItem::class.java.simpleName}: '${propertyName}'"
        )
        // JSON null becomes Kotlin null. Any other node goes through asText, so a number such as 5
        // becomes the string "5".
        if (value.isNull) null else value.asText()
      })
    }
  }

  /**
   * Both values are plain ints, and no range check is made, so zero or negative limits pass
   * through unchanged in both directions.
   */
  class StorageSetLimit(
    public val publicationId: Int,
    public val sizeLimit: Int,
  ) : ReaderPublicationOutgoingNotification("IReaderPublicationStorageSetLimitNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("publicationId")
      generator.writeNumber(publicationId)
      generator.writeFieldName("sizeLimit")
      generator.writeNumber(sizeLimit)
    }

    companion object {
      /**
       * Each field must be present. A field that is present but not numeric becomes 0 through
       * asInt instead of failing.
       */
      fun parse(node: ObjectNode) = StorageSetLimit(StorageSetLimit::publicationId.name.let { propertyName ->
        val value = node.get(propertyName) ?: return@let throw IOException(
            "JsonParser: Property missing when parsing ${StorageSetLimit::class.java.simpleName}: '${propertyName}'"
        )
        value.asInt()
      }, StorageSetLimit::sizeLimit.name.let { propertyName ->
        val value = node.get(propertyName) ?: return@let throw IOException(
            "JsonParser: Property missing when parsing ${StorageSetLimit::class.java.simpleName}: '${propertyName}'"
        )
        value.asInt()
      })
    }
  }
}
