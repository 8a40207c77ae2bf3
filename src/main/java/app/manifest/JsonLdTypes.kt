package app.manifest

/** The id (or reference) of a JSON-LD schema, by which the registry finds it. */
data class JsonLdContainer(val uri: String) {
    override fun toString(): String = uri
}

/** The JSON type that a schema expects of a value. */
enum class JsonLdType {
    STRING,
    NUMBER,
    INTEGER,
    BOOLEAN,
    OBJECT,
    ARRAY,
    NULL,
}

/** What happens to properties that a schema does not name. */
enum class ExtraPropertiesPolicy {
    /** They are removed, and a warning is recorded for each. */
    REMOVE_AND_WARN,
}
