package app.license.model

/**
 * What the licence server grants: a reading session, or none.
 */
enum class ResponseType(val value: String) {
    GRANTED("granted"),
    DENIED("denied"),
    ;

    companion object {
        val mapByValue: Map<String, ResponseType> = values().associateBy { it.value }
    }
}
