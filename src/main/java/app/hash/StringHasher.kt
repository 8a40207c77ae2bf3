package app.hash

/** Turns a string into a hex digest (StringHash128 is the 128-bit one). */
interface StringHasher {
    fun hash(data: String): String
}
