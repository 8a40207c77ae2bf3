/*
 * Defines the outgoing notifications a native bridge sends to a reading system engine, with one
 * subclass per notification kind, each passing its own type string to the superclass constructor.
 * To serialize, a subclass lets the base class write its part first and then adds its own fields
 * to a Jackson JsonGenerator. Each companion parse rebuilds an instance from an ObjectNode,
 * throwing IOException when a required property is missing or a nested value is not an object.
 * Nested option objects are opened and closed here, and their own serialize writes only their
 * fields.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so every notification kind is one of the four nested classes and a when over them can be
 * exhaustive.
 */
sealed class ReadingSystemEngineOutgoingNotification(type: String) : NativeBridgeMessage(type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class Configuration(
        val escapeXmlInTtsUtterancesOnIos26: Boolean,
        val iOSVersion: String?,
        val licenseOptions: ReadingSystemEngineLicenseOptions,
        val useTouchEventsOnIos: Boolean,
        val webClientOptions: WebClientOptions,
    ) : ReadingSystemEngineOutgoingNotification(type = "IReadingSystemEngineConfigurationNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Base fields are written before the subclass fields, so an object must already be
            // open on the generator when this method is entered.
            super.serialize(generator)
            generator.writeFieldName("escapeXmlInTtsUtterancesOnIos26")
            generator.writeBoolean(escapeXmlInTtsUtterancesOnIos26)
            // A null version is written as an explicit JSON null rather than left out, because
            // parse requires the key to be present.
            if (iOSVersion != null) {
                generator.writeFieldName("iOSVersion")
                generator.writeString(iOSVersion)
            } else {
                generator.writeNullField("iOSVersion")
            }
            generator.writeFieldName("licenseOptions")
            // The nested serialize writes only field entries, so the object braces around
            // licenseOptions are written here.
            generator.writeStartObject()
            licenseOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("useTouchEventsOnIos")
            generator.writeBoolean(useTouchEventsOnIos)
            generator.writeFieldName("webClientOptions")
            generator.writeStartObject()
            webClientOptions.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Configuration {
                // asBoolean coerces instead of rejecting: the text "true" or a nonzero number
                // gives true, and other text gives false.
                val escapeXmlInTtsUtterancesOnIos26Node = node.get("escapeXmlInTtsUtterancesOnIos26")
                    ?: throw IOException("JsonParser: Property missing when parsing Configuration: 'escapeXmlInTtsUtterancesOnIos26'")
                val escapeXmlInTtsUtterancesOnIos26 = escapeXmlInTtsUtterancesOnIos26Node.asBoolean()

                val iOSVersionNode = node.get("iOSVersion")
                    ?: throw IOException("JsonParser: Property missing when parsing Configuration: 'iOSVersion'")
                // The key must exist, but a JSON null maps back to null; a non-text value becomes
                // its text form, so the number 26 gives "26".
                val iOSVersion = if (iOSVersionNode.isNull) null else iOSVersionNode.asText()

                val licenseOptionsNode = node.get("licenseOptions")
                    ?: throw IOException("JsonParser: Property missing when parsing Configuration: 'licenseOptions'")

                // The type is checked here because the nested parse takes an ObjectNode, and an
                // array or scalar would not fit that parameter.
                if (licenseOptionsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReadingSystemEngineLicenseOptions. Actual: $licenseOptionsNode")
                }
                val licenseOptions = ReadingSystemEngineLicenseOptions.parse(licenseOptionsNode)

                val useTouchEventsOnIosNode = node.get("useTouchEventsOnIos")
                    ?: throw IOException("JsonParser: Property missing when parsing Configuration: 'useTouchEventsOnIos'")
                val useTouchEventsOnIos = useTouchEventsOnIosNode.asBoolean()

                val webClientOptionsNode = node.get("webClientOptions")
                    ?: throw IOException("JsonParser: Property missing when parsing Configuration: 'webClientOptions'")

                if (webClientOptionsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing WebClientOptions. Actual: $webClientOptionsNode")
                }
                val webClientOptions = WebClientOptions.parse(webClientOptionsNode)

                return Configuration(
                    escapeXmlInTtsUtterancesOnIos26,
                    iOSVersion,
                    licenseOptions,
                    useTouchEventsOnIos,
                    webClientOptions,
                )
            }
        }
    }

    /**
     * options comes first and defaults to null, so a caller who leaves it out must pass playerId
     * and syncMediaTimelineId by name.
     */
    class CreateSyncMediaPlayer(
        val options: SyncMediaPlayerInitOptions? = null,
        val playerId: Int,
        val syncMediaTimelineId: Int,
    ) : ReadingSystemEngineOutgoingNotification(type = "IReadingSystemEngineCreateSyncMediaPlayerNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // The property is copied into a local so the null check below applies to the value
            // that is then serialized.
            val options = options
            // Unlike iOSVersion, a null options is left out of the output entirely, and parse
            // treats a missing key as null.
            if (options != null) {
                generator.writeFieldName("options")
                generator.writeStartObject()
                options.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(syncMediaTimelineId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CreateSyncMediaPlayer {
                val optionsNode = node.get("options")
                // An explicit JSON null is a NullNode, not a Kotlin null, so it falls into the
                // else branch and throws instead of yielding null.
                val options = if (optionsNode != null) {
                    when (optionsNode) {
                        is ObjectNode -> {
                            SyncMediaPlayerInitOptions.parse(optionsNode)
                        }

                        else -> {
                            throw IOException("JsonParser: Expected an object when parsing SyncMediaPlayerInitOptions. Actual: $optionsNode")
                        }
                    }
                } else {
                    null
                }

                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateSyncMediaPlayer: 'playerId'")
                // asInt does not reject wrong types: a number with a fraction is truncated, so 3.9
                // gives 3, numeric text such as "12" is parsed, and any other text gives 0.
                val playerId = playerIdNode.asInt()

                val syncMediaTimelineIdNode = node.get("syncMediaTimelineId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateSyncMediaPlayer: 'syncMediaTimelineId'")
                val syncMediaTimelineId = syncMediaTimelineIdNode.asInt()

                return CreateSyncMediaPlayer(
                    options,
                    playerId,
                    syncMediaTimelineId,
                )
            }
        }
    }

    /**
     * Carries only the id of the player to remove, written as the single field after the base
     * fields.
     */
    class DestroySyncMediaPlayer(
        val playerId: Int,
    ) : ReadingSystemEngineOutgoingNotification(type = "IReadingSystemEngineDestroySyncMediaPlayerNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): DestroySyncMediaPlayer {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing DestroySyncMediaPlayer: 'playerId'")
                // As with the other integer fields, a value that is not a number falls back to 0
                // instead of failing.
                val playerId = playerIdNode.asInt()

                return DestroySyncMediaPlayer(
                    playerId,
                )
            }
        }
    }

    /**
     * Carries only the publication id; parse requires the key to be present but accepts any node
     * type through asInt.
     */
    class UnloadPublication(
        val publicationId: Int,
    ) : ReadingSystemEngineOutgoingNotification(type = "IReadingSystemEngineUnloadPublicationNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): UnloadPublication {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing UnloadPublication: 'publicationId'")
                val publicationId = publicationIdNode.asInt()

                return UnloadPublication(
                    publicationId,
                )
            }
        }
    }
}
