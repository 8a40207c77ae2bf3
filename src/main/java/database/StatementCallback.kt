/*
 * A callback that runs one statement for a given text (SlugMappingFunction hands it the slug).
 */
package database

fun interface StatementCallback {
    fun execute(value: String)
}
