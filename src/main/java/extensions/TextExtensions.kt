package extensions

/** Each word with its first letter upper case and the rest lower case: "fiksi ILMIAH" gives "Fiksi Ilmiah". */
fun String.capitalizeEachLetter(): String =
    split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }
