/*
 * Builds and reads the JSON requests that pull results from a search result iterator named by its
 * id: the next result, a given amount, or all that remain. Each nested class hands its type string
 * to NativeBridgeMessage and writes its fields in serialize after the inherited output. Its
 * companion parse rebuilds it from an ObjectNode and throws an IOException when a required key is
 * absent.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Because the class is sealed, a when over these requests covers the three iterator classes with
 * no else branch.
 */
sealed class SearchOutgoingRequest(type: String) : NativeBridgeMessage(type) {
  class IteratorNext(
    val searchResultIteratorId: Int,
  ) : SearchOutgoingRequest("ISearchIteratorNextRequest") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("searchResultIteratorId")
      generator.writeNumber(this.searchResultIteratorId)
    }

    companion object {
      fun parse(node: ObjectNode): IteratorNext {
        val searchResultIteratorId = node["searchResultIteratorId"] ?: throw IOException("JsonParser: Property missing when parsing IteratorNext: 'searchResultIteratorId'")

        return IteratorNext(
          searchResultIteratorId = searchResultIteratorId.asInt()
        )
      }
    }
  }

  class IteratorTake(
    val searchResultIteratorId: Int,
    val amount: Int,
  ) : SearchOutgoingRequest("ISearchIteratorTakeRequest") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("searchResultIteratorId")
      generator.writeNumber(this.searchResultIteratorId)

      generator.writeFieldName("amount")
      // amount is written exactly as given; neither serialize nor parse checks it for zero or a
      // negative value.
      generator.writeNumber(this.amount)
    }

    companion object {
      fun parse(node: ObjectNode): IteratorTake {
        val searchResultIteratorId = node["searchResultIteratorId"] ?: throw IOException("JsonParser: Property missing when parsing IteratorTake: 'searchResultIteratorId'")

        // Like the id, amount goes through Jackson's asInt, so a present but non-numeric value
        // such as "ten" becomes 0 instead of throwing.
        val amount = node["amount"] ?: throw IOException("JsonParser: Property missing when parsing IteratorTake: 'amount'")

        return IteratorTake(
          searchResultIteratorId = searchResultIteratorId.asInt(),
          amount = amount.asInt()
        )
      }
    }
  }

  class IteratorTakeRemaining(
    val searchResultIteratorId: Int,
  ) : SearchOutgoingRequest("ISearchIteratorTakeRemainingRequest") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("searchResultIteratorId")
      generator.writeNumber(this.searchResultIteratorId)
    }

    companion object {
      fun parse(node: ObjectNode): IteratorTakeRemaining {
        val searchResultIteratorId = node["searchResultIteratorId"] ?: throw IOException("JsonParser: Property missing when parsing IteratorTakeRemaining: 'searchResultIteratorId'")

        return IteratorTakeRemaining(
          searchResultIteratorId = searchResultIteratorId.asInt()
        )
      }
    }
  }


  /**
   * Passes straight through to NativeBridgeMessage, so whatever that class writes comes before the
   * fields each subclass adds.
   */
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)

  }
}
