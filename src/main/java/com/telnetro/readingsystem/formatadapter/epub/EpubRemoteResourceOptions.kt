/*
 * Holds how an EPUB publication treats remote resources: a policy plus a list of whitelist
 * directives, converted to and from JSON with Jackson. serialize writes both fields into an object
 * the caller has opened, and hands each value to the policy enum or to each directive. parse reads
 * the fields back from an ObjectNode and falls back to the constructor's defaults when a field is
 * absent.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Remote resource handling options for EPUB publications.
 * @property policyType Remote resource policy type.
 * @property whitelistDirectives Remote resource whitelisting directives. Used when `policyType` is `WHITELIST`.
 */
data class EpubRemoteResourceOptions(
  val policyType: EpubRemoteResourcePolicyType = EpubRemoteResourcePolicyType.DENY_ALL,
  val whitelistDirectives: List<EpubRemoteResourceWhitelistDirective> = listOf()
) {
  /**
   * Writes fields only, so the caller must call writeStartObject before this and close the object
   * after it.
   */
  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("policyType")
    policyType.serialize(generator)
    generator.writeFieldName("whitelistDirectives")
    generator.writeStartArray()
    for (i in whitelistDirectives) {
      // A directive's serialize writes bare fields, so each one gets its own object here.
      generator.writeStartObject()
      i.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
  }

  companion object {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): EpubRemoteResourceOptions {
      val policyType = node.get("policyType")?.let { EpubRemoteResourcePolicyType.parse(it) } ?: EpubRemoteResourcePolicyType.DENY_ALL
      // A missing key gives an empty list, but any element that is not a JSON object stops the
      // whole parse with IOException.
      val whitelistDirectives = node.get("whitelistDirectives")?.map { i ->
        when (i) {
          is ObjectNode -> EpubRemoteResourceWhitelistDirective.parse(i)
          else -> throw IOException("JsonParser: Expected an object when parsing EpubRemoteResourceWhitelistDirective. Actual: $i")
        }
      } ?: listOf()
      return EpubRemoteResourceOptions(
        policyType = policyType,
        whitelistDirectives = whitelistDirectives
      )
    }
  }
}
