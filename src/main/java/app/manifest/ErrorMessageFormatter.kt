package app.manifest

import com.fasterxml.jackson.databind.JsonNode

/**
 * Message of a parse failure: the given text followed by the offending JSON value.
 */
object ErrorMessageFormatter {
    fun format(message: String, actual: JsonNode?): String = message + actual
}
