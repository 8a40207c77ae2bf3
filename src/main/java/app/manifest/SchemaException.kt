package app.manifest

/** A JSON-LD schema that can't be found or followed. */
class SchemaException(message: String) : Exception(message)
