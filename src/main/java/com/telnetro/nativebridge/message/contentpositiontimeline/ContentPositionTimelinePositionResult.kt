/*
 * Models the outcome of a timeline position lookup as either an error with a type and message or a
 * success with an integer result. Both variants write a "type" discriminator first and then their
 * own fields. Their parse functions require every field to be present.
 */
package com.telnetro.nativebridge.message.contentpositiontimeline

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class ContentPositionTimelinePositionResult(val type: String) {
  @Throws(IOException::class)
  open fun serialize(generator: JsonGenerator) {
    // The base writes fields only and no enclosing object start or end, so the caller must open
    // and close the object around it.
    generator.writeFieldName("type")
    generator.writeString(type)
  }

  data class Error(val errorType: String, val errorMessage: String) : ContentPositionTimelinePositionResult("error") {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("errorType")
      generator.writeString(errorType)
      generator.writeFieldName("errorMessage")
      generator.writeString(errorMessage)
    }

    companion object {
      @Throws(IOException::class)
      fun parse(node: ObjectNode): Error {
        val errorType: String
        if (node.get("errorType") == null) {
          throw IOException("JsonParser: Property missing when parsing Error: 'errorType'")
        } else {
          // asText does not enforce strings: a number 5 becomes "5" and an explicit JSON null
          // becomes "null".
          errorType = node.get("errorType").asText()
        }

        val errorMessage: String
        if (node.get("errorMessage") == null) {
          throw IOException("JsonParser: Property missing when parsing Error: 'errorMessage'")
        } else {
          errorMessage = node.get("errorMessage").asText()
        }

        return Error(errorType, errorMessage)
      }
    }
  }

  data class Success(val result: Int) : ContentPositionTimelinePositionResult("success") {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("result")
      generator.writeNumber(result)
    }

    companion object {
      @Throws(IOException::class)
      fun parse(node: ObjectNode): Success {
        val result: Int
        if (node.get("result") == null) {
          throw IOException("JsonParser: Property missing when parsing Success: 'result'")
        } else {
          // As with the requests, non-numeric text coerces to 0 instead of failing.
          result = node.get("result").asInt()
        }

        return Success(result)
      }
    }
  }
}
