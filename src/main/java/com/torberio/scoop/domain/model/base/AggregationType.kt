/*
 * Links each aggregation kind to a keyName and resolves free-text names to a kind.
 */
package com.torberio.scoop.domain.model.base

enum class AggregationType(
    val keyName: String
) {
    CATEGORY("Kategori"),
    AUTHOR("Penulis"),
    PUBLISHER("Penerbit"),
    PRICE("Harga"),
    SUBS_PACKAGE("Paket"),
    PROMO("Promo"),
    LANGUAGE("Bahasa");

    companion object {
        /**
         * Returns the first entry, in declaration order, whose keyName occurs in name ignoring
         * case; "Harga Buku" gives PRICE, and no match gives null.
         */
        fun getType(name: String): AggregationType? {
            entries.forEach {
                if (name.contains(it.keyName, true)) {
                    return it
                }
            }
            return null
        }
    }
}
