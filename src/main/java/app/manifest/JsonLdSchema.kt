/*
 * Describes how one JSON-LD node is checked: its type, item and property schemas, required keys
 * and extra-property policy.
 */
package app.manifest

internal data class JsonLdSchema(
    val id: JsonLdContainer? = null,
    val ref: JsonLdContainer? = null,
    val defaultSingleValue: Any? = null,
    val defaultArrayValue: List<Any?>? = null,
    val extraProperties: ExtraPropertiesPolicy = ExtraPropertiesPolicy.REMOVE_AND_WARN,
    val items: JsonLdSchema? = null,
    val properties: Map<String, JsonLdSchema>? = null,
    val required: List<String>? = null,
    val type: JsonLdType? = null,
    val typeCoercionProperty: String? = null
) {
    /**
     * Arrays take the list default; every other type, null included, takes the single default.
     */
    val defaultValue = if (type == JsonLdType.ARRAY) defaultArrayValue else defaultSingleValue
}
