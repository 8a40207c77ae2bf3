/*
 * Records one schema violation with its path, rule and offending value.
 */
package app.manifest

internal data class JsonLdProcessorError(
    val path: List<*>,
    val schemaId: String,
    val schemaProperty: String,
    val schemaRule: String,
    val value: Any?
)
