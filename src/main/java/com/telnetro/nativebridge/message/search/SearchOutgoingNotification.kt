/*
 * Builds and reads the JSON messages that drive a search session: creating and destroying agents,
 * text queries and result iterators, pointing an agent at a query, and running a query over a list
 * of publication document indexes. Each nested class passes a fixed type string up to
 * NativeBridgeMessage. Its instance serialize writes its own fields after the inherited output,
 * and its companion parse rebuilds it from an ObjectNode. Ids tie the messages together:
 * ExecuteQuery names both a queryId and the searchResultIteratorId its results go to, and the
 * Destroy messages later name the same ids.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.view.ReaderPublicationDocumentIndexes
import com.telnetro.readingsystem.base.TextSearchQueryOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Because the class is sealed, every notification is one of the nested classes below, so a when
 * over a SearchOutgoingNotification can be exhaustive without an else branch.
 */
sealed class SearchOutgoingNotification(type: String) : NativeBridgeMessage(type) {
  class CreateAgent(
    val agentId: Int,
  ) : SearchOutgoingNotification("ISearchCreateAgentNotification") {
    /**
     * Writes field name and value pairs only, without opening or closing an object; the caller
     * supplies the braces, as CreateTextQuery and ExecuteQuery do for their nested values.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("agentId")
      generator.writeNumber(this.agentId)
    }

    companion object {
      fun parse(node: ObjectNode): CreateAgent {
        // Only a missing key throws here. A present but non-numeric value still goes through
        // Jackson's asInt, which falls back to 0, so "agentId": null parses as agent 0.
        val agentId = node["agentId"] ?: throw IOException("JsonParser: Property missing when parsing CreateAgent: 'agentId'")

        return CreateAgent(
          agentId = agentId.asInt()
        )
      }
    }
  }

  class DestroyAgent(
    val agentId: Int,
  ) : SearchOutgoingNotification("ISearchDestroyAgentNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("agentId")
      generator.writeNumber(this.agentId)
    }

    companion object {
      fun parse(node: ObjectNode): DestroyAgent {
        val agentId = node["agentId"] ?: throw IOException("JsonParser: Property missing when parsing DestroyAgent: 'agentId'")

        return DestroyAgent(
          agentId = agentId.asInt()
        )
      }
    }
  }

  class AgentSetQuery(
    val agentId: Int,
    val queryId: Int?,
  ) : SearchOutgoingNotification("ISearchAgentSetQueryNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("agentId")
      generator.writeNumber(this.agentId)

      // A null queryId is written as an explicit JSON null rather than left out, because parse
      // below rejects a message whose queryId key is absent.
      if (queryId != null) {
        generator.writeFieldName("queryId")
        generator.writeNumber(this.queryId)
      } else {
        generator.writeNullField("queryId")
      }
    }

    companion object {
      fun parse(node: ObjectNode): AgentSetQuery {
        val agentId = node["agentId"] ?: throw IOException("JsonParser: Property missing when parsing AgentSetQuery: 'agentId'")

        // The key must exist even when it holds null: {"agentId": 3, "queryId": null} parses to a
        // null queryId, while {"agentId": 3} throws.
        val queryId = node["queryId"] ?: throw IOException("JsonParser: Property missing when parsing AgentSetQuery: 'queryId'")

        return AgentSetQuery(
          agentId = agentId.asInt(),
          queryId = if (queryId.isNull) null else queryId.asInt()
        )
      }
    }
  }

  class CreateTextQuery(
    val queryId: Int,
    val queryString: String,
    val options: TextSearchQueryOptions,
  ) : SearchOutgoingNotification("ISearchCreateTextQueryNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("queryId")
      generator.writeNumber(this.queryId)

      generator.writeFieldName("queryString")
      generator.writeString(this.queryString)

      generator.writeFieldName("options")
      // options.serialize writes only fields, so the start and end calls here wrap them into the
      // nested "options" object.
      generator.writeStartObject()
      this.options.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      fun parse(node: ObjectNode): CreateTextQuery {
        val queryId = node["queryId"] ?: throw IOException("JsonParser: Property missing when parsing CreateTextQuery: 'queryId'")

        val queryString = node["queryString"] ?: throw IOException("JsonParser: Property missing when parsing CreateTextQuery: 'queryString'")

        // A JSON null under "options" is a NullNode, not an ObjectNode, so it fails with the
        // "Expected an object" error rather than the missing-property one.
        val options: TextSearchQueryOptions = node["options"]?.let {
          if (it !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing TextSearchQueryOptions. Actual: " + it)
          }
          TextSearchQueryOptions.parse(it)
        } ?: throw IOException("JsonParser: Property missing when parsing CreateTextQuery: 'options'")

        return CreateTextQuery(
          queryId = queryId.asInt(),
          queryString = queryString.asText(),
          options = options
        )
      }
    }
  }

  class DestroyQuery(
    val queryId: Int,
  ) : SearchOutgoingNotification("ISearchDestroyTextQueryNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("queryId")
      generator.writeNumber(this.queryId)
    }

    companion object {
      fun parse(node: ObjectNode): DestroyQuery {
        val queryId = node["queryId"] ?: throw IOException("JsonParser: Property missing when parsing DestroyQuery: 'queryId'")

        return DestroyQuery(
          queryId = queryId.asInt()
        )
      }
    }
  }

  class ExecuteQuery(
    val queryId: Int,
    val searchResultIteratorId: Int,
    val readerPublicationDocumentIndexes: List<ReaderPublicationDocumentIndexes>,
  ) : SearchOutgoingNotification("ISearchExecuteQueryNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("queryId")
      generator.writeNumber(this.queryId)

      generator.writeFieldName("searchResultIteratorId")
      generator.writeNumber(this.searchResultIteratorId)

      generator.writeFieldName("readerPublicationDocumentIndexes")
      // Each element gets its own start and end object because item.serialize writes fields only.
      // An empty list still produces an empty array, so the key is always present for parse.
      generator.writeStartArray()
      for (item in this.readerPublicationDocumentIndexes) {
        generator.writeStartObject()
        item.serialize(generator)
        generator.writeEndObject()
      }
      generator.writeEndArray()
    }

    companion object {
      fun parse(node: ObjectNode): ExecuteQuery {
        val queryId = node["queryId"] ?: throw IOException("JsonParser: Property missing when parsing ExecuteQuery: 'queryId'")

        val searchResultIteratorId = node["searchResultIteratorId"] ?: throw IOException("JsonParser: Property missing when parsing ExecuteQuery: 'searchResultIteratorId'")

        // Elements are parsed in order, and the first non-object element stops the whole parse
        // with an IOException; an empty array gives an empty list.
        val readerPublicationDocumentIndexes: List<ReaderPublicationDocumentIndexes> = node["readerPublicationDocumentIndexes"]?.let {
          it.map { item: JsonNode ->
            if (item !is ObjectNode) {
              throw IOException("JsonParser: Expected an object when parsing ReaderPublicationDocumentIndexes. Actual: " + item)
            }

            ReaderPublicationDocumentIndexes.parse(item)
          }
        } ?: throw IOException("JsonParser: Property missing when parsing ExecuteQuery: 'readerPublicationDocumentIndexes'")

        return ExecuteQuery(
          queryId = queryId.asInt(),
          searchResultIteratorId = searchResultIteratorId.asInt(),
          readerPublicationDocumentIndexes = readerPublicationDocumentIndexes
        )
      }
    }
  }

  class DestroyIterator(
    val searchResultIteratorId: Int,
  ) : SearchOutgoingNotification("ISearchDestroyIteratorNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("searchResultIteratorId")
      generator.writeNumber(this.searchResultIteratorId)
    }

    companion object {
      fun parse(node: ObjectNode): DestroyIterator {
        val searchResultIteratorId = node["searchResultIteratorId"] ?: throw IOException("JsonParser: Property missing when parsing DestroyIterator: 'searchResultIteratorId'")

        return DestroyIterator(
          searchResultIteratorId = searchResultIteratorId.asInt()
        )
      }
    }
  }


  /**
   * Adds no fields of its own, so the super.serialize call in each subclass passes straight
   * through to NativeBridgeMessage before that subclass writes its fields.
   */
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)

  }
}
