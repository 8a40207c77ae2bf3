/*
 * Defines a closed set of view notification messages, each a subclass that hands a fixed type
 * string to the NativeBridgeMessage constructor. Each subclass pairs an instance serialize with a
 * companion parse. serialize first calls the base serialize and then appends its own fields as
 * name/value pairs. parse rebuilds the subclass from an ObjectNode. Nested values such as document
 * indexes, view options, gesture types and renderer configurations are written and read by their
 * own serialize and parse. Any JSON shape a parse cannot accept is reported by throwing
 * IOException.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderViewGestureType
import com.telnetro.readingsystem.base.ReaderViewOptions
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Because the class is sealed, every subclass is declared in this file, so a when over a
 * ViewOutgoingNotification can be exhaustive. serialize never opens braces for the message itself,
 * so writeFieldName calls only succeed if an object is already open on the generator when
 * serialize is called.
 */
sealed class ViewOutgoingNotification(type: String) : NativeBridgeMessage(type) {

  /**
   * Carries a list of ReaderPublicationDocumentIndexes, written as a JSON array of objects and
   * read back in the same order.
   */
  class SetReaderDocuments(val readerPublicationDocumentIndexes: List<ReaderPublicationDocumentIndexes>) : ViewOutgoingNotification(type = "IViewSetReaderDocumentsNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      // The base serialize runs before any field is written, so whatever it emits comes before
      // this message's fields in the same open object; the other subclasses follow the same order.
      super.serialize(generator)

      generator.writeFieldName("readerPublicationDocumentIndexes")
      generator.writeStartArray()

      for (item in readerPublicationDocumentIndexes) {
      
        // The braces for each element are opened and closed here, around the element's serialize,
        // so that call is expected to write fields only. Two elements produce [{...},{...}].
        generator.writeStartObject()

        // run makes the element the receiver, so the serialize call inside resolves against the
        // element before the enclosing message.
        item.run {
          serialize(generator)
        }

        generator.writeEndObject()
      }

      generator.writeEndArray()
      
    }

    companion object {

      /**
       * Throws when the key is absent. An empty array gives an empty list, and elements keep their
       * JSON order.
       */
      fun parse(node: ObjectNode): SetReaderDocuments { 
      
        val readerPublicationDocumentIndexesNode = node["readerPublicationDocumentIndexes"] ?: throw IOException("JsonParser: Property missing when parsing SetReaderDocuments: 'readerPublicationDocumentIndexes'")

        val readerPublicationDocumentIndexes: MutableList<ReaderPublicationDocumentIndexes> = mutableListOf()

        for (childNode in readerPublicationDocumentIndexesNode) {
          // Each element must be a JSON object. A bare value such as 5 stops the whole parse with
          // an IOException whose message shows that value.
          val childValue = if (childNode is ObjectNode) {
            ReaderPublicationDocumentIndexes.parse(childNode)
          } else {
            throw IOException("JsonParser: Expected an object when parsing ReaderPublicationDocumentIndexes. Actual: $childNode")
          }

          readerPublicationDocumentIndexes.add(childValue)
        }

        return SetReaderDocuments(readerPublicationDocumentIndexes = readerPublicationDocumentIndexes)
      }
    }
  }

  /**
   * Boolean switch stored under the key "enabled"; SetContentSelectionEnabled and
   * SetRefreshOnResizeEnabled use the same key and shape, so only the type string tells these
   * three apart.
   */
  class SetContentDocumentEventHandlersEnabled(val enabled: Boolean) : ViewOutgoingNotification(type = "IViewSetContentDocumentEventHandlersEnabledNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("enabled")
      generator.writeBoolean(enabled)
      
    }

    companion object {

      fun parse(node: ObjectNode): SetContentDocumentEventHandlersEnabled { 
      
        val enabledNode = node["enabled"] ?: throw IOException("JsonParser: Property missing when parsing SetContentDocumentEventHandlersEnabled: 'enabled'")

        
        val enabled: kotlin.Boolean

        // asBoolean coerces rather than validates: JSON true and the text "true" both read as
        // true, and values it cannot convert read as false instead of throwing.
        enabled = enabledNode.asBoolean()

        return SetContentDocumentEventHandlersEnabled(enabled = enabled)
      }
    }
  }

  /**
   * Same one-field boolean layout as SetContentDocumentEventHandlersEnabled, with the same
   * coercion on read.
   */
  class SetContentSelectionEnabled(val enabled: Boolean) : ViewOutgoingNotification(type = "IViewSetContentSelectionEnabledNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("enabled")
      generator.writeBoolean(enabled)
      
    }

    companion object {

      fun parse(node: ObjectNode): SetContentSelectionEnabled { 
      
        val enabledNode = node["enabled"] ?: throw IOException("JsonParser: Property missing when parsing SetContentSelectionEnabled: 'enabled'")

        
        val enabled: kotlin.Boolean

        enabled = enabledNode.asBoolean()

        return SetContentSelectionEnabled(enabled = enabled)
      }
    }
  }

  /**
   * Unlike SetReaderDocuments, no braces are written around each element, so each
   * ReaderViewGestureType's serialize must emit a complete JSON value by itself.
   */
  class SetAllowedGestureTypes(val allowedGestureTypes: List<ReaderViewGestureType>) : ViewOutgoingNotification(type = "IViewSetAllowedGestureTypesNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("allowedGestureTypes")
      generator.writeStartArray()

      for (item in allowedGestureTypes) {
      
        
        // The gesture type is the receiver here, so serialize resolves against it first.
        item.run {
          serialize(generator)
        }
      }

      generator.writeEndArray()
      
    }

    companion object {

      fun parse(node: ObjectNode): SetAllowedGestureTypes { 
      
        val allowedGestureTypesNode = node["allowedGestureTypes"] ?: throw IOException("JsonParser: Property missing when parsing SetAllowedGestureTypes: 'allowedGestureTypes'")

        val allowedGestureTypes: MutableList<ReaderViewGestureType> = mutableListOf()

        for (childNode in allowedGestureTypesNode) {
          // The raw element node of any JSON type is passed on, so shape checking for each gesture
          // is left to ReaderViewGestureType.parse.
          val childValue = ReaderViewGestureType.parse(childNode)

          allowedGestureTypes.add(childValue)
        }

        return SetAllowedGestureTypes(allowedGestureTypes = allowedGestureTypes)
      }
    }
  }

  /**
   * Carries a CSS string written verbatim under "css".
   */
  class AddCustomCss(val css: String) : ViewOutgoingNotification(type = "IViewAddCustomCssNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("css")
      generator.writeString(css)
      
    }

    companion object {

      fun parse(node: ObjectNode): AddCustomCss { 
      
        val cssNode = node["css"] ?: throw IOException("JsonParser: Property missing when parsing AddCustomCss: 'css'")

        
        val css: kotlin.String

        // asText returns a text node's string unchanged and converts scalars to text, so a number
        // node 12 becomes "12" rather than failing.
        css = cssNode.asText()

        return AddCustomCss(css = css)
      }
    }
  }

  /**
   * Wraps a ReaderViewOptions value, written as a nested object under "options".
   */
  class SetViewOptions(val options: ReaderViewOptions) : ViewOutgoingNotification(type = "IViewSetViewOptionsNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("options")

      // The nested object is opened and closed here around the options' serialize, which therefore
      // writes only fields.
      generator.run {
        writeStartObject()
        options.run {
          serialize(generator)
        }
        writeEndObject()
      }
      
    }

    companion object {

      fun parse(node: ObjectNode): SetViewOptions { 
      
        val optionsNode = node["options"] ?: throw IOException("JsonParser: Property missing when parsing SetViewOptions: 'options'")

        
        val options: ReaderViewOptions

        // A non-object value such as an array is rejected with IOException instead of being handed
        // to ReaderViewOptions.parse.
        if (optionsNode is ObjectNode) {
          options = ReaderViewOptions.parse(optionsNode)
        } else {
          throw IOException("JsonParser: Expected an object when parsing ReaderViewOptions. Actual: $optionsNode")
        }

        return SetViewOptions(options = options)
      }
    }
  }

  /**
   * Layer id is sent as a JSON number; DestroyAnnotationLayer uses the same "layerId" key.
   */
  class CreateAnnotationLayer(val layerId: Int) : ViewOutgoingNotification(type = "IViewCreateAnnotationLayerNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("layerId")
      generator.writeNumber(layerId)
      
    }

    companion object {

      fun parse(node: ObjectNode): CreateAnnotationLayer { 
      
        val layerIdNode = node["layerId"] ?: throw IOException("JsonParser: Property missing when parsing CreateAnnotationLayer: 'layerId'")

        
        val layerId: kotlin.Int

        // asInt coerces: 7 gives 7, the text "7" gives 7, 2.9 is truncated to 2, and a value it
        // cannot convert gives 0 instead of throwing. The same holds for every Int field below.
        layerId = layerIdNode.asInt()

        return CreateAnnotationLayer(layerId = layerId)
      }
    }
  }

  /**
   * Mirror of CreateAnnotationLayer with the same single field; only the type string differs.
   */
  class DestroyAnnotationLayer(val layerId: Int) : ViewOutgoingNotification(type = "IViewDestroyAnnotationLayerNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("layerId")
      generator.writeNumber(layerId)
      
    }

    companion object {

      fun parse(node: ObjectNode): DestroyAnnotationLayer { 
      
        val layerIdNode = node["layerId"] ?: throw IOException("JsonParser: Property missing when parsing DestroyAnnotationLayer: 'layerId'")

        
        val layerId: kotlin.Int

        layerId = layerIdNode.asInt()

        return DestroyAnnotationLayer(layerId = layerId)
      }
    }
  }

  /**
   * Single boolean "forced", read with the same asBoolean coercion as the other flags.
   */
  class Refresh(val forced: Boolean) : ViewOutgoingNotification(type = "IViewRefreshNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("forced")
      generator.writeBoolean(forced)
      
    }

    companion object {

      fun parse(node: ObjectNode): Refresh { 
      
        val forcedNode = node["forced"] ?: throw IOException("JsonParser: Property missing when parsing Refresh: 'forced'")

        
        val forced: kotlin.Boolean

        forced = forcedNode.asBoolean()

        return Refresh(forced = forced)
      }
    }
  }

  /**
   * Has no payload; serialize writes only what the base writes.
   */
  class ClearContentSelection : ViewOutgoingNotification(type = "IViewClearContentSelectionNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

    }

    companion object {

      /**
       * Reads nothing from node, so any object yields a new instance.
       */
      fun parse(node: ObjectNode): ClearContentSelection { 

        return ClearContentSelection()
      }
    }
  }

  /**
   * Four integer margins written in the order left, top, right, bottom; SetMargins(10, 0, 10, 20)
   * adds "left":10,"top":0,"right":10,"bottom":20 after the base output.
   */
  class SetMargins(val left: Int, val top: Int, val right: Int, val bottom: Int) : ViewOutgoingNotification(type = "IViewSetMarginsNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("left")
      generator.writeNumber(left)
      generator.writeFieldName("top")
      generator.writeNumber(top)
      generator.writeFieldName("right")
      generator.writeNumber(right)
      generator.writeFieldName("bottom")
      generator.writeNumber(bottom)
      
    }

    companion object {

      fun parse(node: ObjectNode): SetMargins { 
      
        // All four keys are checked before any value is converted, and the first absent key in the
        // order left, top, right, bottom is the one named in the exception.
        val leftNode = node["left"] ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'left'")
        val topNode = node["top"] ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'top'")
        val rightNode = node["right"] ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'right'")
        val bottomNode = node["bottom"] ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'bottom'")

        
        val left: kotlin.Int
        val top: kotlin.Int
        val right: kotlin.Int
        val bottom: kotlin.Int

        left = leftNode.asInt()
        top = topNode.asInt()
        right = rightNode.asInt()
        bottom = bottomNode.asInt()

        return SetMargins(left = left, top = top, right = right, bottom = bottom)
      }
    }
  }

  /**
   * Carries a RendererConfiguration and an optional media query string that defaults to null.
   */
  class AddRenderer(val configuration: RendererConfiguration, val mediaQueryRule: String? = null) : ViewOutgoingNotification(type = "IViewAddRendererNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("configuration")

      // Braces for the configuration are opened here, so the configuration's serialize writes only
      // its fields, including whatever type tag parse later dispatches on.
      generator.run {
        writeStartObject()
        configuration.run {
          serialize(generator)
        }
        writeEndObject()
      }

      // Unlike the html fields further down, a null mediaQueryRule is left out entirely rather
      // than written as null. parse accepts that absence.
      mediaQueryRule?.let {
        generator.writeFieldName("mediaQueryRule")
        generator.writeString(mediaQueryRule)
      }
      
    }

    companion object {

      fun parse(node: ObjectNode): AddRenderer { 
      
        val configurationNode = node["configuration"] ?: throw IOException("JsonParser: Property missing when parsing AddRenderer: 'configuration'")

        
        val configuration: RendererConfiguration

        if (configurationNode is ObjectNode) {
          // The whole configuration node, including its "type" property, is passed to the chosen
          // subtype parser. For example, "type":"FLIP_BOOK" goes to FlipBook.parse, while a tag
          // such as "GRID" falls to the else branch.
          configuration = run {
            val nestedNode = configurationNode
            // The "type" property selects the concrete renderer configuration
            val result = when (val tag = nestedNode["type"].asText()) {
              "STACK" -> RendererConfiguration.Stack.parse(nestedNode)
              "FLIP_BOOK" -> RendererConfiguration.FlipBook.parse(nestedNode)
              "SINGLE_DOCUMENT_SCROLL" -> RendererConfiguration.SingleDocumentScroll.parse(nestedNode)
              "SPREAD_SWIPE" -> RendererConfiguration.SpreadSwipe.parse(nestedNode)
              "SINGLE_PAGE_SWIPE" -> RendererConfiguration.SinglePageSwipe.parse(nestedNode)
              else -> null
            }

            // result is null only when the tag matched no branch, and that case becomes an
            // IOException quoting the tag.
            result ?: throw IOException("JsonParser: Unknown subtype value when parsing RendererConfiguration: '${nestedNode["type"].asText()}'")
          }
        } else {
          throw IOException("JsonParser: Expected an object when parsing RendererConfiguration. Actual: $configurationNode")
        }

        // This is the only optional key in the file: an absent "mediaQueryRule" yields null
        // without an exception.
        val mediaQueryRuleNode = node["mediaQueryRule"]
        val mediaQueryRule: kotlin.String?

        if (mediaQueryRuleNode != null) {
          mediaQueryRule = mediaQueryRuleNode.asText()
        } else {
          mediaQueryRule = null
        }

        return AddRenderer(configuration = configuration, mediaQueryRule = mediaQueryRule)
      }
    }
  }

  /**
   * Identifies a renderer by integer id, read with asInt coercion.
   */
  class RemoveRenderer(val rendererId: Int) : ViewOutgoingNotification(type = "IViewRemoveRendererNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("rendererId")
      generator.writeNumber(rendererId)
      
    }

    companion object {

      fun parse(node: ObjectNode): RemoveRenderer { 
      
        val rendererIdNode = node["rendererId"] ?: throw IOException("JsonParser: Property missing when parsing RemoveRenderer: 'rendererId'")

        
        val rendererId: kotlin.Int

        rendererId = rendererIdNode.asInt()

        return RemoveRenderer(rendererId = rendererId)
      }
    }
  }

  /**
   * rendererId may be null, and serialize then writes an explicit JSON null.
   */
  class SetActiveRenderer(val rendererId: Int?) : ViewOutgoingNotification(type = "IViewSetActiveRendererNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)
      // Both branches write the key, so the output always contains "rendererId", which parse
      // requires.
      if (rendererId != null) {

        generator.writeFieldName("rendererId")
        generator.writeNumber(rendererId)
        
      } else {

        generator.writeNullField("rendererId")
        
      }
    }

    companion object {

      fun parse(node: ObjectNode): SetActiveRenderer { 
      
        // The key must exist even when its value is null: {"rendererId":null} gives null,
        // {"rendererId":4} gives 4, and {} throws IOException.
        val rendererIdNode = node["rendererId"] ?: throw IOException("JsonParser: Property missing when parsing SetActiveRenderer: 'rendererId'")

        
        val rendererId: kotlin.Int?

        rendererId = if (rendererIdNode.isNull) null else rendererIdNode.asInt()

        return SetActiveRenderer(rendererId = rendererId)
      }
    }
  }

  /**
   * Uses the same configuration layout and the same tag dispatch as AddRenderer, so a new
   * RendererConfiguration subtype has to be added to both when blocks to be parsed.
   */
  class SetRendererOptions(val configuration: RendererConfiguration) : ViewOutgoingNotification(type = "IViewSetRendererOptionsNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("configuration")

      generator.run {
        writeStartObject()
        configuration.run {
          serialize(generator)
        }
        writeEndObject()
      }
      
    }

    companion object {

      fun parse(node: ObjectNode): SetRendererOptions { 
      
        val configurationNode = node["configuration"] ?: throw IOException("JsonParser: Property missing when parsing SetRendererOptions: 'configuration'")

        
        val configuration: RendererConfiguration

        // A non-object configuration is rejected before the "type" property is read.
        if (configurationNode is ObjectNode) {
          configuration = run {
            val nestedNode = configurationNode
            // The "type" property selects the concrete renderer configuration
            val result = when (val tag = nestedNode["type"].asText()) {
              "STACK" -> RendererConfiguration.Stack.parse(nestedNode)
              "FLIP_BOOK" -> RendererConfiguration.FlipBook.parse(nestedNode)
              "SINGLE_DOCUMENT_SCROLL" -> RendererConfiguration.SingleDocumentScroll.parse(nestedNode)
              "SPREAD_SWIPE" -> RendererConfiguration.SpreadSwipe.parse(nestedNode)
              "SINGLE_PAGE_SWIPE" -> RendererConfiguration.SinglePageSwipe.parse(nestedNode)
              else -> null
            }

            result ?: throw IOException("JsonParser: Unknown subtype value when parsing RendererConfiguration: '${nestedNode["type"].asText()}'")
          }
        } else {
          throw IOException("JsonParser: Expected an object when parsing RendererConfiguration. Actual: $configurationNode")
        }

        return SetRendererOptions(configuration = configuration)
      }
    }
  }

  /**
   * Pairs a nullable player id with a required initial synchronization method.
   */
  class SetSyncMediaPlayer(val playerId: Int?, val initialSyncMethod: SyncMediaReaderViewSynchronizationMethod) : ViewOutgoingNotification(type = "IViewSetSyncMediaPlayerNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)
      if (playerId != null) {

        generator.writeFieldName("playerId")
        generator.writeNumber(playerId)
        
      } else {

        generator.writeNullField("playerId")
        
      }

      generator.writeFieldName("initialSyncMethod")

      // No braces are written here, so the synchronization method's serialize must produce the
      // entire value for "initialSyncMethod".
      generator.run {
        initialSyncMethod.run {
          serialize(generator)
        }
      }
      
    }

    companion object {

      fun parse(node: ObjectNode): SetSyncMediaPlayer { 
      
        // Both keys must be present before either is converted; playerId may still hold JSON null.
        val playerIdNode = node["playerId"] ?: throw IOException("JsonParser: Property missing when parsing SetSyncMediaPlayer: 'playerId'")
        val initialSyncMethodNode = node["initialSyncMethod"] ?: throw IOException("JsonParser: Property missing when parsing SetSyncMediaPlayer: 'initialSyncMethod'")

        
        val playerId: kotlin.Int?
        val initialSyncMethod: SyncMediaReaderViewSynchronizationMethod

        playerId = if (playerIdNode.isNull) null else playerIdNode.asInt()
        // The raw node is passed on unchecked, leaving shape validation to
        // SyncMediaReaderViewSynchronizationMethod.parse.
        initialSyncMethod = SyncMediaReaderViewSynchronizationMethod.parse(initialSyncMethodNode)

        return SetSyncMediaPlayer(playerId = playerId, initialSyncMethod = initialSyncMethod)
      }
    }
  }

  /**
   * Nullable HTML string. SetContentOnLoading, SetContentOnActiveRendererMissing and
   * SetContentOnLicenseGracePeriodExpired share this exact layout and differ only in their type
   * strings.
   */
  class SetContentOnEmptyPage(val html: String?) : ViewOutgoingNotification(type = "IViewSetContentOnEmptyPageNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)
      // A null html is written as "html":null rather than omitted, keeping the key that parse
      // requires.
      if (html != null) {

        generator.writeFieldName("html")
        generator.writeString(html)
        
      } else {

        generator.writeNullField("html")
        
      }
    }

    companion object {

      fun parse(node: ObjectNode): SetContentOnEmptyPage { 
      
        val htmlNode = node["html"] ?: throw IOException("JsonParser: Property missing when parsing SetContentOnEmptyPage: 'html'")

        
        // The key is required, a JSON null maps to Kotlin null, and any other value goes through
        // asText.
        val html: kotlin.String?

        html = if (htmlNode.isNull) null else htmlNode.asText()

        return SetContentOnEmptyPage(html = html)
      }
    }
  }

  /**
   * Same nullable "html" layout as SetContentOnEmptyPage.
   */
  class SetContentOnLoading(val html: String?) : ViewOutgoingNotification(type = "IViewSetContentOnLoadingNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)
      if (html != null) {

        generator.writeFieldName("html")
        generator.writeString(html)
        
      } else {

        generator.writeNullField("html")
        
      }
    }

    companion object {

      fun parse(node: ObjectNode): SetContentOnLoading { 
      
        val htmlNode = node["html"] ?: throw IOException("JsonParser: Property missing when parsing SetContentOnLoading: 'html'")

        
        val html: kotlin.String?

        html = if (htmlNode.isNull) null else htmlNode.asText()

        return SetContentOnLoading(html = html)
      }
    }
  }

  /**
   * Same nullable "html" layout as SetContentOnEmptyPage.
   */
  class SetContentOnActiveRendererMissing(val html: String?) : ViewOutgoingNotification(type = "IViewSetContentOnActiveRendererMissingNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)
      if (html != null) {

        generator.writeFieldName("html")
        generator.writeString(html)
        
      } else {

        generator.writeNullField("html")
        
      }
    }

    companion object {

      fun parse(node: ObjectNode): SetContentOnActiveRendererMissing { 
      
        val htmlNode = node["html"] ?: throw IOException("JsonParser: Property missing when parsing SetContentOnActiveRendererMissing: 'html'")

        
        val html: kotlin.String?

        html = if (htmlNode.isNull) null else htmlNode.asText()

        return SetContentOnActiveRendererMissing(html = html)
      }
    }
  }

  /**
   * Same nullable "html" layout as SetContentOnEmptyPage.
   */
  class SetContentOnLicenseGracePeriodExpired(val html: String?) : ViewOutgoingNotification(type = "IViewSetContentOnLicenseGracePeriodExpiredNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)
      if (html != null) {

        generator.writeFieldName("html")
        generator.writeString(html)
        
      } else {

        generator.writeNullField("html")
        
      }
    }

    companion object {

      fun parse(node: ObjectNode): SetContentOnLicenseGracePeriodExpired { 
      
        val htmlNode = node["html"] ?: throw IOException("JsonParser: Property missing when parsing SetContentOnLicenseGracePeriodExpired: 'html'")

        
        val html: kotlin.String?

        html = if (htmlNode.isNull) null else htmlNode.asText()

        return SetContentOnLicenseGracePeriodExpired(html = html)
      }
    }
  }

  /**
   * Two independent nullable strings, each always written; html null with buttonText "Retry"
   * serializes as "html":null,"buttonText":"Retry".
   */
  class SetContentOnLoadError(val html: String?, val buttonText: String?) : ViewOutgoingNotification(type = "IViewSetContentOnLoadErrorNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)
      if (html != null) {

        generator.writeFieldName("html")
        generator.writeString(html)
        
      } else {

        generator.writeNullField("html")
        
      }
      if (buttonText != null) {

        generator.writeFieldName("buttonText")
        generator.writeString(buttonText)
        
      } else {

        generator.writeNullField("buttonText")
        
      }
    }

    companion object {

      fun parse(node: ObjectNode): SetContentOnLoadError { 
      
        // Both keys are checked before conversion, html first, so a message lacking both reports
        // 'html'.
        val htmlNode = node["html"] ?: throw IOException("JsonParser: Property missing when parsing SetContentOnLoadError: 'html'")
        val buttonTextNode = node["buttonText"] ?: throw IOException("JsonParser: Property missing when parsing SetContentOnLoadError: 'buttonText'")

        
        val html: kotlin.String?
        val buttonText: kotlin.String?

        html = if (htmlNode.isNull) null else htmlNode.asText()
        // Converted exactly like html: JSON null becomes null, and anything else goes through
        // asText.
        buttonText = if (buttonTextNode.isNull) null else buttonTextNode.asText()

        return SetContentOnLoadError(html = html, buttonText = buttonText)
      }
    }
  }

  /**
   * Boolean flag under "enabled", using the same layout and coercion as
   * SetContentSelectionEnabled.
   */
  class SetRefreshOnResizeEnabled(val enabled: Boolean) : ViewOutgoingNotification(type = "IViewSetRefreshOnResizeEnabledNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

      generator.writeFieldName("enabled")
      generator.writeBoolean(enabled)
      
    }

    companion object {

      fun parse(node: ObjectNode): SetRefreshOnResizeEnabled { 
      
        val enabledNode = node["enabled"] ?: throw IOException("JsonParser: Property missing when parsing SetRefreshOnResizeEnabled: 'enabled'")

        
        val enabled: kotlin.Boolean

        enabled = enabledNode.asBoolean()

        return SetRefreshOnResizeEnabled(enabled = enabled)
      }
    }
  }

  /**
   * Has no payload, like ClearContentSelection; only the type string and the base output are
   * written.
   */
  class SetResponsive : ViewOutgoingNotification(type = "IViewSetResponsiveNotification") {

    override fun serialize(generator: JsonGenerator) { 
    
      super.serialize(generator)

    }

    companion object {

      /**
       * Ignores node and always returns a new instance.
       */
      fun parse(node: ObjectNode): SetResponsive { 

        return SetResponsive()
      }
    }
  }
}
