/*
 * Pairs a possibly null processed node with its list of errors.
 */
package app.manifest

internal data class JsonLdProcessorResult(
    val value: JsonLdNode?,
    val errors: List<JsonLdProcessorError>
)
