/*
 * Maps each premium package to its slug, display name and drawable, and finds a package by name or
 * by slug, falling back to FULL_PREMIUM_PACKAGE when nothing matches.
 */
package com.torberio.scoop.domain.model

import app.resources.ids.DrawableResources

enum class PremiumPackageType(
    val slug: String,
    val packageName: String,
    val imageResId: Int,
) {
    FULL_PREMIUM_PACKAGE(
        slug = "full-premium-package",
        packageName = "Premium Package",
        imageResId = DrawableResources.ic_premium_package,
    ),
    NON_FICTION_PACKAGE(
        slug = "non-fiction-premium-package",
        packageName = "Non Fiction Package",
        imageResId = DrawableResources.ic_non_fiction_package,
    ),
    FICTION_PACKAGE(
        slug = "fiction-premium-package",
        packageName = "Fiction Package",
        imageResId = DrawableResources.ic_fiction_package,
    );

    companion object {
        /**
         * The name match ignores case, so "fiction package" gives FICTION_PACKAGE, while an empty
         * or unknown name gives FULL_PREMIUM_PACKAGE.
         */
        fun getTypeByName(name: String) : PremiumPackageType =
            entries.firstOrNull { it.packageName.equals(name, ignoreCase = true) }
                ?: FULL_PREMIUM_PACKAGE

        /**
         * The slug match is exact and case-sensitive, so "Fiction-Premium-Package" falls back to
         * FULL_PREMIUM_PACKAGE.
         */
        fun getTypeBySlug(slug: String) : PremiumPackageType =
            entries.firstOrNull { it.slug == slug }
                ?: FULL_PREMIUM_PACKAGE
    }
}
