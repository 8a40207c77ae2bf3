/*
 * Defines three wait behaviours whose JSON form is a string equal to each constant's name.
 * serialize writes that string, and the companion parse maps text back to a constant through a
 * lookup table.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

 public enum class SyncMediaReaderViewSynchronizationWaitBehavior(public val value: String) {

  WAIT_OUTSIDE_ADJACENT("WAIT_OUTSIDE_ADJACENT"),

  WAIT_OUTSIDE_VISIBLE("WAIT_OUTSIDE_VISIBLE"),

  DONT_WAIT("DONT_WAIT");

  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    generator.writeString(this.value)
  }

  public companion object {
    /**
     * Built once on first use from values(), keyed by each constant's value. Lookups are
     * case-sensitive, so "dont_wait" finds nothing and parse throws.
     */
    private val valueMapper: Map<String, SyncMediaReaderViewSynchronizationWaitBehavior> by lazy {
      val map = HashMap<String, SyncMediaReaderViewSynchronizationWaitBehavior>()
      values().forEach {
        map[it.value] = it
      }
      map
    }

    @Throws(IOException::class)
    public fun parse(node: JsonNode): SyncMediaReaderViewSynchronizationWaitBehavior {
      return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaReaderViewSynchronizationWaitBehavior: '$node'")
    }
  }
}
