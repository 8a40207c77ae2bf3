/*
 * Holds three size settings for the zip resource provider, read from and written to JSON in the
 * same way as ZipEntry. The defaults are decimal products, so chunkCacheSize defaults to
 * 16,000,000 and preferredChunkSize to 100,000.
 */
package com.telnetro.core.io.resourceprovider.zip

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ZipResourceProviderOptions(
    val chunkCacheSize: Int = 16 * 1000 * 1000, // 16MB
    val maxChunkSize: Int = 4 * 100 * 1000, // 400kb
    val preferredChunkSize: Int = 1 * 100 * 1000, // 100kb
) {
    companion object {
        /**
         * Unlike ZipEntry.parse, no key is required. Each absent key falls back to the same
         * literal as the constructor default, so changing a default means editing both places.
         */
        fun parse(node: ObjectNode): ZipResourceProviderOptions {
            return ZipResourceProviderOptions(
                chunkCacheSize = node["chunkCacheSize"]?.asInt() ?: (16 * 1000 * 1000),
                maxChunkSize = node["maxChunkSize"]?.asInt() ?: (4 * 100 * 1000),
                preferredChunkSize = node["preferredChunkSize"]?.asInt() ?: (1 * 100 * 1000),
            )
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("chunkCacheSize")
        generator.writeNumber(this.chunkCacheSize)

        generator.writeFieldName("maxChunkSize")
        generator.writeNumber(this.maxChunkSize)

        generator.writeFieldName("preferredChunkSize")
        generator.writeNumber(this.preferredChunkSize)
    }
}
