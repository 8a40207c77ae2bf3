/*
 * Models notifications about an annotation layer as a sealed hierarchy of eight subclasses, each
 * carrying a layerId plus its own data and passing a fixed key string to NativeBridgeMessage. Each
 * subclass pairs a serialize method, which writes its fields to a Jackson JsonGenerator after the
 * base class output, with a companion parse method that rebuilds the instance from an ObjectNode.
 * Parsing throws IOException when a required property is absent or a nested value is not a JSON
 * object, so a caller gets either a fully populated message or an exception.
 */
package com.telnetro.nativebridge.message.annotationlayer

import serialization.JsonWriterHelpers

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import app.manifest.ErrorMessageFormatter

import java.io.IOException

/**
 * Being sealed, a when over the subclasses is exhaustive without an else branch, and the key given
 * by each subclass goes unchanged to the NativeBridgeMessage constructor.
 */
sealed class AnnotationLayerOutgoingNotification(key: String) : NativeBridgeMessage(key) {
  /**
   * Every subclass calls this first, so whatever the base class writes always comes before the
   * subclass fields.
   */
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)
  }

  /**
   * Carries a batch of annotation definitions for one layer, written as an array in list order.
   */
  class CreateViewAnnotations(
    val layerId: Int,
    val viewAnnotationDefs: List<ViewAnnotationDef>
  ) : AnnotationLayerOutgoingNotification("IAnnotationLayerCreateViewAnnotationsNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("layerId")
      generator.writeNumber(layerId)
      generator.writeFieldName("viewAnnotationDefs")
      generator.writeStartArray()
      // An empty list still writes the property, as an empty array.
      viewAnnotationDefs.forEach {
        generator.writeStartObject()
        it.serialize(generator)
        generator.writeEndObject()
      }
      generator.writeEndArray()
    }

    companion object {
      fun parse(node: ObjectNode): CreateViewAnnotations {
        // Jackson get returns null only when the key is absent; an explicit JSON null passes this
        // check and asInt on it yields 0 rather than an error.
        val node0 = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing CreateViewAnnotations: 'layerId'")
        val layerId = node0.asInt()
        val node1 = node.get("viewAnnotationDefs") ?: throw IOException("JsonParser: Property missing when parsing CreateViewAnnotations: 'viewAnnotationDefs'")
        // map iterates the JsonNode's children: array elements in order, an object's field values,
        // and nothing for a scalar, so a number here gives an empty list; [{...}, 5] parses the
        // first element and then throws on 5.
        val viewAnnotationDefs = node1.map {
          if (it is ObjectNode) {
            ViewAnnotationDef.parse(it)
          } else {
            throw IOException(ErrorMessageFormatter.format("JsonParser: Expected an object when parsing ViewAnnotationDef. Actual: ", it))
          }
        }
        return CreateViewAnnotations(
          layerId,
          viewAnnotationDefs
        )
      }
    }
  }

  /**
   * Carries only the layer id; no per-annotation data is needed.
   */
  class DestroyAllViewAnnotations(
    val layerId: Int
  ) : AnnotationLayerOutgoingNotification("IAnnotationLayerDestroyAllViewAnnotationsNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("layerId")
      generator.writeNumber(layerId)
    }

    companion object {
      fun parse(node: ObjectNode): DestroyAllViewAnnotations {
        // Same missing-versus-null rule as the other parsers: only an absent key throws.
        val node0 = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing DestroyAllViewAnnotations: 'layerId'")
        val layerId = node0.asInt()
        return DestroyAllViewAnnotations(
          layerId
        )
      }
    }
  }

  /**
   * Identifies a single annotation within a layer by the pair of layerId and viewAnnotationId.
   */
  class DestroyViewAnnotation(
    val layerId: Int,
    val viewAnnotationId: Int
  ) : AnnotationLayerOutgoingNotification("IAnnotationLayerDestroyViewAnnotationNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("layerId")
      generator.writeNumber(layerId)
      generator.writeFieldName("viewAnnotationId")
      generator.writeNumber(viewAnnotationId)
    }

    companion object {
      fun parse(node: ObjectNode): DestroyViewAnnotation {
        val node0 = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing DestroyViewAnnotation: 'layerId'")
        val layerId = node0.asInt()
        val node1 = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing DestroyViewAnnotation: 'viewAnnotationId'")
        val viewAnnotationId = node1.asInt()
        return DestroyViewAnnotation(
          layerId,
          viewAnnotationId
        )
      }
    }
  }

  /**
   * Like DestroyAllViewAnnotations, it holds only the layer id, but it passes a different key to
   * the base class.
   */
  class RefreshAnnotations(
    val layerId: Int
  ) : AnnotationLayerOutgoingNotification("IAnnotationLayerRefreshAnnotationsNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("layerId")
      generator.writeNumber(layerId)
    }

    companion object {
      fun parse(node: ObjectNode): RefreshAnnotations {
        val node0 = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing RefreshAnnotations: 'layerId'")
        val layerId = node0.asInt()
        return RefreshAnnotations(
          layerId
        )
      }
    }
  }

  /**
   * Options here are required, unlike SetViewAnnotationOptions, whose options may be null.
   */
  class SetDefaultViewAnnotationOptions(
    val layerId: Int,
    val defaultViewAnnotationOptions: ReaderViewAnnotationOptions
  ) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetDefaultViewAnnotationOptionsNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("layerId")
      JsonWriterHelpers.writeIntField(generator, layerId, "defaultViewAnnotationOptions")
      defaultViewAnnotationOptions.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      fun parse(node: ObjectNode): SetDefaultViewAnnotationOptions {
        val node0 = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing SetDefaultViewAnnotationOptions: 'layerId'")
        val layerId = node0.asInt()
        val node1 = node.get("defaultViewAnnotationOptions") ?: throw IOException("JsonParser: Property missing when parsing SetDefaultViewAnnotationOptions: 'defaultViewAnnotationOptions'")
        // Any non-object value, including JSON null or an array, is rejected, so the constructed
        // message never holds null options.
        val defaultViewAnnotationOptions = if (node1 is ObjectNode) {
          ReaderViewAnnotationOptions.parse(node1)
        } else {
          throw IOException(ErrorMessageFormatter.format("JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: ", node1))
        }
        return SetDefaultViewAnnotationOptions(
          layerId,
          defaultViewAnnotationOptions
        )
      }
    }
  }

  /**
   * Layer-wide options use ReaderViewAnnotationLayerOptions rather than the per-annotation
   * ReaderViewAnnotationOptions type.
   */
  class SetLayerOptions(
    val layerId: Int,
    val layerOptions: ReaderViewAnnotationLayerOptions
  ) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetLayerOptionsNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("layerId")
      JsonWriterHelpers.writeIntField(generator, layerId, "layerOptions")
      layerOptions.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      fun parse(node: ObjectNode): SetLayerOptions {
        val node0 = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing SetLayerOptions: 'layerId'")
        val layerId = node0.asInt()
        val node1 = node.get("layerOptions") ?: throw IOException("JsonParser: Property missing when parsing SetLayerOptions: 'layerOptions'")
        // As with the default options, a JSON null or an array throws here instead of producing a
        // message.
        val layerOptions = if (node1 is ObjectNode) {
          ReaderViewAnnotationLayerOptions.parse(node1)
        } else {
          throw IOException(ErrorMessageFormatter.format("JsonParser: Expected an object when parsing ReaderViewAnnotationLayerOptions. Actual: ", node1))
        }
        return SetLayerOptions(
          layerId,
          layerOptions
        )
      }
    }
  }

  /**
   * viewAnnotationOptions is nullable; null is carried through serialize and parse as an explicit
   * JSON null.
   */
  class SetViewAnnotationOptions(
    val layerId: Int,
    val viewAnnotationId: Int,
    val viewAnnotationOptions: ReaderViewAnnotationOptions?
  ) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetViewAnnotationOptionsNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("layerId")
      generator.writeNumber(layerId)
      generator.writeFieldName("viewAnnotationId")
      generator.writeNumber(viewAnnotationId)
      val nonNull0 = viewAnnotationOptions
      // A null value is written as an explicit null field instead of being left out, because parse
      // below requires the key to be present.
      if (nonNull0 == null) {
        generator.writeNullField("viewAnnotationOptions")
      } else {
        generator.writeFieldName("viewAnnotationOptions")
        generator.writeStartObject()
        nonNull0.serialize(generator)
        generator.writeEndObject()
      }
    }

    companion object {
      fun parse(node: ObjectNode): SetViewAnnotationOptions {
        val node0 = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing SetViewAnnotationOptions: 'layerId'")
        val layerId = node0.asInt()
        val node1 = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing SetViewAnnotationOptions: 'viewAnnotationId'")
        val viewAnnotationId = node1.asInt()
        // The key must be present even when its value is null:
        // {"layerId":1,"viewAnnotationId":4,"viewAnnotationOptions":null} yields options of null,
        // but omitting the key throws.
        val node2 = node.get("viewAnnotationOptions") ?: throw IOException("JsonParser: Property missing when parsing SetViewAnnotationOptions: 'viewAnnotationOptions'")
        val node3 = node2
        // The null check must run before the object check, because a NullNode is not an ObjectNode
        // and would otherwise throw.
        val viewAnnotationOptions = if (node3.isNull) {
          null
        } else {
          val node4 = node3
          if (node4 is ObjectNode) {
            ReaderViewAnnotationOptions.parse(node4)
          } else {
            throw IOException(ErrorMessageFormatter.format("JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: ", node4))
          }
        }
        return SetViewAnnotationOptions(
          layerId,
          viewAnnotationId,
          viewAnnotationOptions
        )
      }
    }
  }

  /**
   * Pairs the layer id with a single boolean flag.
   */
  class SetVisible(
    val layerId: Int,
    val visible: Boolean
  ) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetVisibleNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("layerId")
      generator.writeNumber(layerId)
      generator.writeFieldName("visible")
      generator.writeBoolean(visible)
    }

    companion object {
      fun parse(node: ObjectNode): SetVisible {
        val node0 = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing SetVisible: 'layerId'")
        val layerId = node0.asInt()
        val node1 = node.get("visible") ?: throw IOException("JsonParser: Property missing when parsing SetVisible: 'visible'")
        // asBoolean does not validate its input: the text "yes" yields false instead of an error,
        // and only a boolean or the text "true" reliably yields true.
        val visible = node1.asBoolean()
        return SetVisible(
          layerId,
          visible
        )
      }
    }
  }
}
