package com.torberio.scoop.domain.model.premiums.validation

/**
 * Type codes must stay unique. A duplicated code makes getType return VALID.
 */
enum class PackageValidationType(
    val type: Int
) {
    VALID(1),
    DOWNGRADE_INVALID(2),
    SAME_TIER_INVALID(3);

    companion object {
        // Falls back to VALID when no single entry matches the given type
        fun getType(type: Int) =
            entries.singleOrNull { it.type == type } ?: VALID
    }
}
