/*
 * Looks up path, then tries again with one leading slash removed or added.
 */
package app.reader

fun LinkedHashMap<String, Any?>.findByPath(path: String): Any? {
    return this[path]
        ?: if (path.startsWith("/")) this[path.drop(1)] else this["/$path"]
}
