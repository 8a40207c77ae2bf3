/*
 * Keeps three private strings: sections, ranges and mappings.
 */
package app.sourcemap

class SourceMapData(
    private val sections: String,
    private val ranges: String,
    private val mappings: String
)
