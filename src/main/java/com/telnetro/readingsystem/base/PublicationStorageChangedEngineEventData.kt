package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * This event data includes detailed information about a modification to a specific entry in the publication
 * storage.
 */
public class PublicationStorageChangedEngineEventData : EngineEventData {
  /**
   * The key that was modified in the storage. This identifies which specific
   * data entry was changed.
   */
  public val key: String?
  /**
   * The new value associated with the modified key. This represents the updated
   * data that was written to storage.
   */
  public val newValue: String?
  /**
   * The previous value associated with the modified key before the update.
   * This allows tracking what data was replaced.
   */
  public val oldValue: String?
  /**
   * The index of the reader document in the publication spine.
   */
  public val readerDocumentIndexInSpine: Int?
  /**
   * The default locator URL of the reader publication where the storage change occurred.
   * This identifies which publication experienced the storage modification.
   */
  public val readerPublicationDefaultLocatorUrl: String
  /**
   * The type of storage area where the change was made.
   */
  public val storageAreaType: ReaderPublicationStorageAreaType

  /**
   * objectType defaults to the storage-changed kind, so callers normally pass only type and the
   * payload; parse passes on whatever objectType the JSON carries.
   */
  public constructor(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.PUBLICATION_STORAGE_CHANGED_ENGINE_EVENT,
    type: EngineEventDataType,
    key: String?,
    newValue: String?,
    oldValue: String?,
    readerDocumentIndexInSpine: Int?,
    readerPublicationDefaultLocatorUrl: String,
    storageAreaType: ReaderPublicationStorageAreaType
  ) : super(objectType, type) {
    this.key = key
    this.newValue = newValue
    this.oldValue = oldValue
    this.readerDocumentIndexInSpine = readerDocumentIndexInSpine
    this.readerPublicationDefaultLocatorUrl = readerPublicationDefaultLocatorUrl
    this.storageAreaType = storageAreaType
  }

  /**
   * @hidden
   */
  public override fun serialize(generator: JsonGenerator) {
    // Only fields are written here, so the caller must already have opened the JSON object. The
    // base fields are written before this class's own fields.
    super.serialize(generator)

    // Nullable fields are always written, as an explicit JSON null when absent. parse needs this
    // because it throws when one of these properties is missing, even though it accepts null.
    if (key != null) {
      generator.writeFieldName("key");
      generator.writeString(key);
    } else {
      generator.writeNullField("key");
    }

    if (newValue != null) {
      generator.writeFieldName("newValue");
      generator.writeString(newValue);
    } else {
      generator.writeNullField("newValue");
    }

    if (oldValue != null) {
      generator.writeFieldName("oldValue");
      generator.writeString(oldValue);
    } else {
      generator.writeNullField("oldValue");
    }

    if (readerDocumentIndexInSpine != null) {
      generator.writeFieldName("readerDocumentIndexInSpine");
      generator.writeNumber(readerDocumentIndexInSpine);
    } else {
      generator.writeNullField("readerDocumentIndexInSpine");
    }

    generator.writeFieldName("readerPublicationDefaultLocatorUrl");
    generator.writeString(readerPublicationDefaultLocatorUrl);

    generator.writeFieldName("storageAreaType");
    // storageAreaType writes its own value right after the field name, so it must emit exactly one
    // JSON value.
    storageAreaType.serialize(generator);
  }

  /**
   * @hidden
   */
  public companion object {
    /**
     * @hidden
     */
    public fun parse(node: ObjectNode): PublicationStorageChangedEngineEventData {
      val objectTypeNode = node.get("objectType")
      // objectType is the only optional property here; when it is absent, the storage-changed
      // default is used.
      val objectType = if (objectTypeNode != null) EngineEventDataObjectType.parse(objectTypeNode) else EngineEventDataObjectType.PUBLICATION_STORAGE_CHANGED_ENGINE_EVENT

      val typeNode = node.get("type")
        ?: throw IOException("JsonParser: Property missing when parsing PublicationStorageChangedEngineEventData: 'type'")
      val type = EngineEventDataType.parse(typeNode)

      // The property must be present but may be JSON null. Only a missing property raises
      // IOException.
      val keyNode = node.get("key")
        ?: throw IOException("JsonParser: Property missing when parsing PublicationStorageChangedEngineEventData: 'key'")
      // asText turns non-text nodes into their text form, so a number 5 becomes "5".
      val key: String? = if (keyNode.isNull) null else keyNode.asText()

      val newValueNode = node.get("newValue")
        ?: throw IOException("JsonParser: Property missing when parsing PublicationStorageChangedEngineEventData: 'newValue'")
      val newValue: String? = if (newValueNode.isNull) null else newValueNode.asText()

      val oldValueNode = node.get("oldValue")
        ?: throw IOException("JsonParser: Property missing when parsing PublicationStorageChangedEngineEventData: 'oldValue'")
      val oldValue: String? = if (oldValueNode.isNull) null else oldValueNode.asText()

      val readerDocumentIndexInSpineNode = node.get("readerDocumentIndexInSpine")
        ?: throw IOException("JsonParser: Property missing when parsing PublicationStorageChangedEngineEventData: 'readerDocumentIndexInSpine'")
      // Jackson's asInt does not fail on non-numeric input; it yields 0, so text like "abc" parses
      // as index 0.
      val readerDocumentIndexInSpine: Int? = if (readerDocumentIndexInSpineNode.isNull) null else readerDocumentIndexInSpineNode.asInt()

      val readerPublicationDefaultLocatorUrlNode = node.get("readerPublicationDefaultLocatorUrl")
        ?: throw IOException("JsonParser: Property missing when parsing PublicationStorageChangedEngineEventData: 'readerPublicationDefaultLocatorUrl'")
      // A JSON null here is not rejected: asText on a null node gives the four-letter text "null".
      val readerPublicationDefaultLocatorUrl = readerPublicationDefaultLocatorUrlNode.asText()

      val storageAreaTypeNode = node.get("storageAreaType")
        ?: throw IOException("JsonParser: Property missing when parsing PublicationStorageChangedEngineEventData: 'storageAreaType'")
      // The enum's own parse decides how an unknown storage area value is handled.
      val storageAreaType = ReaderPublicationStorageAreaType.parse(storageAreaTypeNode)

      return PublicationStorageChangedEngineEventData(objectType, type, key, newValue, oldValue, readerDocumentIndexInSpine, readerPublicationDefaultLocatorUrl, storageAreaType)
    }
  }
}
