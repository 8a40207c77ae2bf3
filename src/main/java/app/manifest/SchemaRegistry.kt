/*
 * Resolves schema references to schemas, throwing SchemaException when none is found or when the
 * match is itself a reference.
 */
package app.manifest

import app.manifest.SchemaException

internal class SchemaRegistry {

    private val schemas = mutableMapOf<JsonLdContainer, JsonLdSchema>()

    @Throws(SchemaException::class)
    fun getSchema(ref: JsonLdContainer): JsonLdSchema {
        val schema = schemas[ref] ?: throw SchemaException("Schema not found: $ref")
        if (schema.ref != null) {
            throw SchemaException("Schema ref chain not supported: $ref")
        }
        return schema
    }
}
