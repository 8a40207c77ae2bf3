/*
 * Encodes and decodes the JSON requests that ask a reading system engine to load a PDF, load an
 * EPUB from a numbered data source or through a resource provider, or create a sync media player.
 * Each subclass passes a fixed type string up to NativeBridgeMessage and writes its own fields
 * with a Jackson JsonGenerator after the base serialize has run. A companion parse rebuilds the
 * same subclass from an ObjectNode using the same keys. Nested option objects are opened and
 * closed here, so their own serialize methods write only their fields. Parsing throws IOException
 * when a required key is absent or a nested value is not a JSON object.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.core.publication.pdf.PdfPublicationOptions
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so every request kind is declared inside this class, and each one passes its own fixed
 * type string to the base message.
 */
sealed class ReadingSystemEngineOutgoingRequest(type: String) : NativeBridgeMessage(type) {
  /**
   * Adds nothing to the base output. Subclasses call it first so the base's fields come before
   * their own.
   */
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)
  }

  /**
   * Request to load a PDF from a data source given by number and byte size, together with session,
   * publication and reader options, all of them required.
   */
  class LoadPdf(
    val dataSourceId: Int,
    val dataSourceSize: Long,
    val readingSessionOptions: ReadingSessionOptions,
    val pdfPublicationOptions: PdfPublicationOptions,
    val pdfReaderPublicationOptions: PdfReaderPublicationOptions
  ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadPdfRequest") {
    /**
     * Writes name/value pairs into an object the caller has already started, so it never opens or
     * closes the outer object itself. The keys written here must match the ones parse reads back.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("dataSourceId")
      generator.writeNumber(this.dataSourceId)
      generator.writeFieldName("dataSourceSize")
      generator.writeNumber(this.dataSourceSize)
      generator.writeFieldName("readingSessionOptions")
      // Each nested options object is wrapped in start/end calls here, because the option classes'
      // serialize methods write only the inner fields. Dropping either call would leave the JSON
      // unbalanced.
      generator.writeStartObject()
      this.readingSessionOptions.serialize(generator)
      generator.writeEndObject()
      generator.writeFieldName("pdfPublicationOptions")
      generator.writeStartObject()
      this.pdfPublicationOptions.serialize(generator)
      generator.writeEndObject()
      generator.writeFieldName("pdfReaderPublicationOptions")
      generator.writeStartObject()
      this.pdfReaderPublicationOptions.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      /**
       * Reads only the named keys, so extra keys and key order in the node do not matter. Each
       * required key that is absent makes it throw an IOException naming that property.
       */
      fun parse(node: ObjectNode): LoadPdf {
        // node.get returns null only when the key is absent. A present value is coerced by
        // Jackson: the text "42" gives 42, while a JSON null or non-numeric text gives 0 rather
        // than an error.
        val dataSourceId = node.get("dataSourceId")?.asInt()
          ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: \'dataSourceId\'")
        val dataSourceSize = node.get("dataSourceSize")?.asLong()
          ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: \'dataSourceSize\'")
        // A present value that is not an object, such as the string "x" or a JSON null, fails the
        // type check and throws before the missing-property branch is reached.
        val readingSessionOptions = node.get("readingSessionOptions")?.let {
          if (it is ObjectNode) {
            ReadingSessionOptions.parse(it)
          } else {
            throw IOException("JsonParser: Expected an object when parsing ReadingSessionOptions. Actual: $it")
          }
        } ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: \'readingSessionOptions\'")
        val pdfPublicationOptions = node.get("pdfPublicationOptions")?.let {
          if (it is ObjectNode) {
            PdfPublicationOptions.parse(it)
          } else {
            throw IOException("JsonParser: Expected an object when parsing PdfPublicationOptions. Actual: $it")
          }
        } ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: \'pdfPublicationOptions\'")
        val pdfReaderPublicationOptions = node.get("pdfReaderPublicationOptions")?.let {
          if (it is ObjectNode) {
            PdfReaderPublicationOptions.parse(it)
          } else {
            throw IOException("JsonParser: Expected an object when parsing PdfReaderPublicationOptions. Actual: $it")
          }
        } ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: \'pdfReaderPublicationOptions\'")
        return LoadPdf(dataSourceId, dataSourceSize, readingSessionOptions, pdfPublicationOptions, pdfReaderPublicationOptions)
      }
    }
  }

  /**
   * Request to load an EPUB from a numbered data source. zipResourceProviderOptions is the only
   * optional field and defaults to null.
   */
  class LoadEpub(
    val dataSourceId: Int,
    val dataSourceSize: Long,
    val encryptionMethodNames: List<String>,
    val epubReaderPublicationOptions: EpubReaderPublicationOptions,
    val readingSessionOptions: ReadingSessionOptions,
    val zipResourceProviderOptions: ZipResourceProviderOptions? = null
  ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadEpubRequest") {
    /**
     * Field order differs from LoadPdf, but parse looks keys up by name, so the order carries no
     * meaning on the reading side.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("dataSourceId")
      generator.writeNumber(this.dataSourceId)
      generator.writeFieldName("dataSourceSize")
      generator.writeNumber(this.dataSourceSize)
      generator.writeFieldName("encryptionMethodNames")
      generator.writeStartArray()
      // Names are written in list order. An empty list still yields an empty array, which parse
      // reads back as an empty list rather than as a missing property.
      for (value in this.encryptionMethodNames) {
        generator.writeString(value)
      }
      generator.writeEndArray()
      generator.writeFieldName("epubReaderPublicationOptions")
      generator.writeStartObject()
      this.epubReaderPublicationOptions.serialize(generator)
      generator.writeEndObject()
      generator.writeFieldName("readingSessionOptions")
      generator.writeStartObject()
      this.readingSessionOptions.serialize(generator)
      generator.writeEndObject()
      // When the options are null the key is left out entirely, and parse turns that absence back
      // into null.
      this.zipResourceProviderOptions?.let { it ->
        generator.writeFieldName("zipResourceProviderOptions")
        generator.writeStartObject()
        it.serialize(generator)
        generator.writeEndObject()
      }
    }

    companion object {
      fun parse(node: ObjectNode): LoadEpub {
        val dataSourceId = node.get("dataSourceId")?.asInt()
          ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: \'dataSourceId\'")
        val dataSourceSize = node.get("dataSourceSize")?.asLong()
          ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: \'dataSourceSize\'")
        // JsonNode is iterable over its elements, so an array such as ["a", "b"] becomes a list of
        // two strings, and a scalar value has no elements and gives an empty list. Each element
        // goes through asText, so a number 5 becomes "5".
        val encryptionMethodNames = node.get("encryptionMethodNames")?.map { it.asText() }
          ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: \'encryptionMethodNames\'")
        val epubReaderPublicationOptions = node.get("epubReaderPublicationOptions")?.let {
          if (it is ObjectNode) {
            EpubReaderPublicationOptions.parse(it)
          } else {
            throw IOException("JsonParser: Expected an object when parsing EpubReaderPublicationOptions. Actual: $it")
          }
        } ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: \'epubReaderPublicationOptions\'")
        val readingSessionOptions = node.get("readingSessionOptions")?.let {
          if (it is ObjectNode) {
            ReadingSessionOptions.parse(it)
          } else {
            throw IOException("JsonParser: Expected an object when parsing ReadingSessionOptions. Actual: $it")
          }
        } ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: \'readingSessionOptions\'")
        // Unlike the other nested options there is no elvis throw here, so an absent key yields
        // null. A key present with JSON null is a NullNode, however, and still throws the
        // not-an-object error.
        val zipResourceProviderOptions = node.get("zipResourceProviderOptions")?.let {
          if (it is ObjectNode) {
            ZipResourceProviderOptions.parse(it)
          } else {
            throw IOException("JsonParser: Expected an object when parsing ZipResourceProviderOptions. Actual: $it")
          }
        }
        return LoadEpub(dataSourceId, dataSourceSize, encryptionMethodNames, epubReaderPublicationOptions, readingSessionOptions, zipResourceProviderOptions)
      }
    }
  }

  /**
   * Loads an EPUB through a resource provider instead of a numbered data source, so there are no
   * id or size fields. All five fields are required.
   */
  class LoadEpubWithResourceProvider(
    val epubReaderPublicationOptions: EpubReaderPublicationOptions,
    val readingSessionOptions: ReadingSessionOptions,
    val resourceProviderOptions: NativeResourceProviderOptions,
    val ocfHashSignature: String,
    val enableBuiltinEncryptionMethods: Boolean
  ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadEpubWithResourceProviderRequest") {
    /**
     * The three nested options come first, each wrapped in its own object. The string and boolean
     * follow as bare values.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("epubReaderPublicationOptions")
      generator.writeStartObject()
      this.epubReaderPublicationOptions.serialize(generator)
      generator.writeEndObject()
      generator.writeFieldName("readingSessionOptions")
      generator.writeStartObject()
      this.readingSessionOptions.serialize(generator)
      generator.writeEndObject()
      generator.writeFieldName("resourceProviderOptions")
      generator.writeStartObject()
      this.resourceProviderOptions.serialize(generator)
      generator.writeEndObject()
      generator.writeFieldName("ocfHashSignature")
      generator.writeString(this.ocfHashSignature)
      generator.writeFieldName("enableBuiltinEncryptionMethods")
      generator.writeBoolean(this.enableBuiltinEncryptionMethods)
    }

    companion object {
      /**
       * Same pattern as the other parsers: an absent key throws a missing-property IOException,
       * and a nested value that is not an object throws a type IOException.
       */
      fun parse(node: ObjectNode): LoadEpubWithResourceProvider {
        val epubReaderPublicationOptions = node.get("epubReaderPublicationOptions")?.let {
          if (it is ObjectNode) {
            EpubReaderPublicationOptions.parse(it)
          } else {
            throw IOException("JsonParser: Expected an object when parsing EpubReaderPublicationOptions. Actual: $it")
          }
        } ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: \'epubReaderPublicationOptions\'")
        val readingSessionOptions = node.get("readingSessionOptions")?.let {
          if (it is ObjectNode) {
            ReadingSessionOptions.parse(it)
          } else {
            throw IOException("JsonParser: Expected an object when parsing ReadingSessionOptions. Actual: $it")
          }
        } ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: \'readingSessionOptions\'")
        val resourceProviderOptions = node.get("resourceProviderOptions")?.let {
          if (it is ObjectNode) {
            NativeResourceProviderOptions.parse(it)
          } else {
            throw IOException("JsonParser: Expected an object when parsing NativeResourceProviderOptions. Actual: $it")
          }
        } ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: \'resourceProviderOptions\'")
        // asText is lenient: a number or boolean present under this key becomes its text form, so
        // true becomes "true".
        val ocfHashSignature = node.get("ocfHashSignature")?.asText()
          ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: \'ocfHashSignature\'")
        // asBoolean is lenient too: the text "true" or a non-zero number gives true, while 0,
        // other text or JSON null give false.
        val enableBuiltinEncryptionMethods = node.get("enableBuiltinEncryptionMethods")?.asBoolean()
          ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: \'enableBuiltinEncryptionMethods\'")
        return LoadEpubWithResourceProvider(epubReaderPublicationOptions, readingSessionOptions, resourceProviderOptions, ocfHashSignature, enableBuiltinEncryptionMethods)
      }
    }
  }

  /**
   * Request carrying numeric player and timeline ids, a sync media format, a publication hash
   * signature and a list of reader document indexes, all required.
   */
  class CreateNativeSyncMediaPlayer(
    val playerId: Int,
    val syncMediaTimelineId: Int,
    val syncMediaFormat: SyncMediaFormat,
    val publicationHashSignature: String,
    val readerDocumentIndexes: List<Int>
  ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineCreateNativeSyncMediaPlayerRequest") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("playerId")
      generator.writeNumber(this.playerId)
      generator.writeFieldName("syncMediaTimelineId")
      generator.writeNumber(this.syncMediaTimelineId)
      generator.writeFieldName("syncMediaFormat")
      // There is no start/end object here, unlike the nested options above, so
      // SyncMediaFormat.serialize writes a complete value by itself.
      this.syncMediaFormat.serialize(generator)
      generator.writeFieldName("publicationHashSignature")
      generator.writeString(this.publicationHashSignature)
      // Indexes are written as a number array in list order, and parse restores that same order.
      generator.writeFieldName("readerDocumentIndexes")
      generator.writeStartArray()
      for (value in this.readerDocumentIndexes) {
        generator.writeNumber(value)
      }
      generator.writeEndArray()
    }

    companion object {
      fun parse(node: ObjectNode): CreateNativeSyncMediaPlayer {
        val playerId = node.get("playerId")?.asInt()
          ?: throw IOException("JsonParser: Property missing when parsing CreateNativeSyncMediaPlayer: \'playerId\'")
        val syncMediaTimelineId = node.get("syncMediaTimelineId")?.asInt()
          ?: throw IOException("JsonParser: Property missing when parsing CreateNativeSyncMediaPlayer: \'syncMediaTimelineId\'")
        // The node goes to SyncMediaFormat.parse without an ObjectNode check, matching the bare
        // value that serialize writes. Only an absent key is caught here.
        val syncMediaFormat = node.get("syncMediaFormat")?.let { SyncMediaFormat.parse(it) }
          ?: throw IOException("JsonParser: Property missing when parsing CreateNativeSyncMediaPlayer: \'syncMediaFormat\'")
        val publicationHashSignature = node.get("publicationHashSignature")?.asText()
          ?: throw IOException("JsonParser: Property missing when parsing CreateNativeSyncMediaPlayer: \'publicationHashSignature\'")
        // Each element goes through asInt, so an array [0, "3", "x"] becomes [0, 3, 0].
        val readerDocumentIndexes = node.get("readerDocumentIndexes")?.map { it.asInt() }
          ?: throw IOException("JsonParser: Property missing when parsing CreateNativeSyncMediaPlayer: \'readerDocumentIndexes\'")
        return CreateNativeSyncMediaPlayer(playerId, syncMediaTimelineId, syncMediaFormat, publicationHashSignature, readerDocumentIndexes)
      }
    }
  }
}
