/*
 * Names the three remote resource policies and maps each one to the exact string used for it in
 * JSON, in both directions.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * EPUB remote resource policy type.
 */
enum class EpubRemoteResourcePolicyType(val value: String) {
  /**
   * Deny all requests.
   */
  DENY_ALL("DENY_ALL"),
  
  /**
   * Only allow a whitelist of origins.
   */
  WHITELIST("WHITELIST"),
  
  /**
   * Allow all origins.
   */
  ALLOW_ALL("ALLOW_ALL");

  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeString(this.value)
  }

  companion object {
    /**
     * Built once on first use and keyed by each constant's value, so parse is a single lookup.
     */
    private val valueMapper: Map<String, EpubRemoteResourcePolicyType> by lazy {
      HashMap<String, EpubRemoteResourcePolicyType>().apply {
        EpubRemoteResourcePolicyType.values().forEach { entry ->
          this[entry.value] = entry
        }
      }
    }

    /**
     * Matching is exact and case-sensitive, and the node is read through asText. A string with no
     * matching constant throws IOException rather than falling back to DENY_ALL.
     */
    @Throws(IOException::class)
    fun parse(node: JsonNode): EpubRemoteResourcePolicyType = valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EpubRemoteResourcePolicyType: '$node'")
  }
}
